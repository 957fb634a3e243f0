/*
 * Android application delegate that Tinker loads in place of a plain Application. When the base
 * context is attached it installs MultiDex and then Tinker's patch reporters and listeners.
 * onCreate does real work only in the main process: it publishes the Application through static
 * fields and then starts crash reporting, analytics, payment, push, customer-service chat,
 * logging, image, video, live and login modules in a fixed order. Static user and login fields,
 * the activity list and the lifecycle callback share that published Application with other code.
 */
package com.garvador.app.Tiiku.Duia.KJZ.application;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.xiaoneng.uiapi.Ntalker;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.channel.reader.utils.ChannelUtils;
import com.evdanix.base.config.core.ConfigManager;
import com.evdanix.constants.AppConstants;
import com.evdanix.duiba.base_core.global.config.ApiEnvHelper;
import com.evdanix.duiba.base_core.global.config.AppTypeHelper;
import com.evdanix.duiba.base_core.global.config.ApplicationHelper;
import com.evdanix.duiba.base_core.global.config.PushHelper;
import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.duiba.base_core.global.config.UserHelper;
import com.evdanix.living_sdk.base.config.LivingSdk;
import com.evdanix.log.LogManager;
import com.evdanix.nps_sdk.core.NpsManager;
import com.evdanix.onlineconfig.core.OnlineConfigManager;
import com.evdanix.qbankbase.core.QbankCourseInfo;
import com.evdanix.qbankbase.ui.base.QbankLifecycleCallbacks;
import com.evdanix.reportcrash.CrashReporter;
import com.evdanix.signature.SignatureNotInitException;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.specialarea.SpecialAreaDelegate;
import com.evdanix.status.core.StatusManager;
import com.evdanix.video.utils.AppConfigHelper;
import com.evdanix.video.utils.SpUtils;
import com.evdanix.video.utils.VideoConfig;
import com.evdanix.video.utils.VideoHelper;
import com.evdanix.xn.MeiQiaActivity;
import com.evdanix.xn.MeiqiaHelper;
import com.evdanix.xn.WebViewActivity;
import com.evdanix.xn.XnHelper;
import com.evdanix.xntongji.XnTongjiCall;
import com.evdanix.xntongji.XnTongjiUtils;
import com.evdanix.zhibo.util.ZhiboHelper;
import com.example.welcome_banner.WelcomeBannerHelper;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.stetho.Stetho;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.iflytek.cloud.SpeechUtility;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.garvador.app.Tiiku.Duia.KJZ.R;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.PutongWebViewActivity;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.DeviceHelper;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ImageConfigHelper;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PathHelper;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.ssx.library.utils.SkuInfoHelper;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.tinker.TinkerManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.xiaoneng.XiaonengSdkListener;

import duia.base.core.init.DuiaInitializer;
import duia.duiaapp.login.core.helper.LoginSession;
import duia.duiaapp.login.core.helper.LoginUiHelper;
import duia.duiaapp.login.core.model.StyleSettingBean;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pay.clientZfb.paypost.creater.PayCreater;

/**
 * Static fields hold process-wide state, so every instance of this delegate reads and writes the
 * same login, user and activity data.
 */
public class SSXApplicationLike extends DefaultApplicationLike {
    public final static String TAG = "Tinker.SSXApplicationLike";
    /**
     * Set to true by the Tinker result callback whenever a patch result arrives, whether the patch
     * succeeded or not.
     */
    public static boolean haveNewPatch = false;
    /**
     * Both references are assigned only inside the main-process branch of onCreate, so they stay
     * null in other processes and before onCreate runs.
     */
    public static SSXApplicationLike ssxApplicationLike;
    public static Application ssxApplication;
    /**
     * quit finishes every non-null entry and then empties the list.
     */
    public static List<Activity> unDestroyActivityList = new ArrayList<Activity>();
    private String CRE_DUIA;
    private static User userInfo;
    private static boolean isLogin;
    private SpecialAreaDelegate appDelegate;
    public static final String LoginType = "205";

    /**
     * Reads the first line of /proc/<pid>/cmdline; the kernel separates arguments with NUL bytes,
     * and String.trim strips characters up to U+0020, which removes trailing NULs. For example
     * "com.x.app\0" becomes "com.x.app". Any failure prints the stack trace and returns null, and
     * the reader is closed in finally either way.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
    /**
     * Looks the pid up in ActivityManager's running-process list. Returns null when that list is
     * null or has no entry for the pid.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }
    /**
     * Only onActivityDestroyed does work; the other callbacks are empty so that registration costs
     * nothing for other events.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The check uses exact class equality, so subclasses of these chat and web activities
            // do not trigger the report. On a match it reads the scene, position and time saved in
            // preferences (empty string if absent) and sends a consultation-exit event along with
            // user, group, SKU and version data.
            if((activity.getClass() == MQConversationActivity.class || activity.getClass() == MeiQiaActivity.class || activity.getClass() ==WebViewActivity.class || activity.getClass() == PutongWebViewActivity.class) ){
                String scene=PrefUtils.getString(ssxApplication,"scene","");
                String position=PrefUtils.getString(ssxApplication,"position","");
                String time=PrefUtils.getString(ssxApplication,"time","");
                XnTongjiCall.consultationOut(ssxApplication, AppUtils.getUserId(),scene, position,String.valueOf(time),AppUtils.getNickName(), AppUtils.getGroupId(),AppUtils.getSkuId(), AppUtils.getAppVersion());
            }
        }
    };


    /**
     * Passes Tinker's launch flags, start timestamps and result intent unchanged to
     * DefaultApplicationLike.
     */
    public SSXApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    /**
     * install multiDex before install tinker
     *
     * @param base the application context
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        // Order matters: MultiDex must be installed before Tinker classes from secondary dex files
        // are touched, and both must precede onCreate.
        super.onBaseContextAttached(base);
        MultiDex.install(base);
        DefaultLoadReporter loadReporter = new DefaultLoadReporter(getApplication());
        DefaultPatchReporter listener = new DefaultPatchReporter(getApplication());
        DefaultPatchListener patchListener =  new DefaultPatchListener(getApplication());
        UpgradePatch installCallback = new UpgradePatch();
        // Wires the default load reporter, patch reporter and patch listener, plus UpgradePatch as
        // the install step, into Bugly's Tinker integration. The anonymous listener only records
        // that a result arrived and logs isSuccess.
        Beta.installTinker(this, loadReporter, listener,patchListener, new TinkerManager.TinkerPatchResultListener() {
            @Override
            public void onPatchResult(PatchResult patchResult) {
                haveNewPatch = true;
                if(null!= patchResult){
                    Log.v("Tinker","补丁修复完成isSuccess"+patchResult.isSuccess+"haveNewPatch-"+haveNewPatch);
                }
            }
        }, installCallback);
    }

    @Override
    public void onCreate() {
        // super.onCreate runs in every process. The block below runs only when the current pid's
        // name from ActivityManager equals the package name, so secondary processes skip all SDK
        // setup.
        super.onCreate();
        //如果是主进程就只对主进程做Init
        if (getApplication().getPackageName().equals(getProcessName(getApplication(), android.os.Process.myPid()))) {
            //注册 ActivityLifecycleCallbacks
            getApplication().registerActivityLifecycleCallbacks(new QbankLifecycleCallbacks());
            // These statics are published before AppUtils.init and every later step, because
            // helpers and the lifecycle callback read ssxApplication.
            ssxApplicationLike=this;
            ssxApplication=getApplication();
            //提取工具，初始化
            AppUtils.init(ssxApplication);

            // The channel defaults to "debug" when none can be read, and a "debug" channel marks
            // this device as a Bugly development device before Bugly.init runs.
            String channel = ChannelUtils.getChannel(ssxApplication, "debug");
            Log.e("walllqudao",channel);
            boolean debug=false;
            if(channel.equals("debug"))
                Bugly.setIsDevelopmentDevice(ssxApplication, true);
            else Bugly.setIsDevelopmentDevice(ssxApplication, false);
            Bugly.init(ssxApplication, AppConstants.BUGLY_ID, false);

            // Because the left side is the literal "release", the release crash scene tag is the
            // one applied.
            if("release".equals("test"))  CrashReport.setUserSceneTag(ssxApplication, AppConstants.CRASH_SCENE_TEST);
            else  CrashReport.setUserSceneTag(ssxApplication, AppConstants.CRASH_SCENE_RELEASE);
            // A signature initialisation failure is only logged; startup continues.
            try {
                SignatureUtils.init(ssxApplication, AppConstants.APP_TYPE);
            } catch (SignatureNotInitException e) {
                Log.e("Application ", " erron msg:" + e.toString());
            }
            // Recomputed from the channel here, so Umeng's debug mode and the XnTongjiUtils debug
            // flag follow the channel.
            debug=channel.equals("debug");
            /** youmeng  */
            MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(ssxApplication, "",channel ));
            MobclickAgent.setDebugMode(debug);
            // Crash uploads are allowed only from the main process, or when /proc gave no name;
            // each environment branch below passes this strategy to CrashReport.initCrashReport.
            String processName = getProcessName(android.os.Process.myPid());
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplication());
            strategy.setUploadProcess(processName == null || processName.equals(getApplication().getPackageName()) );

            // Despite its name this call only initialises LivingSdk with the release environment.
            initPermission(channel);
            //支付
            PayCreater.init(new PayCreater.PayBuilder().setApi_env("release")
                    .setAppID("")
                    .setDeviceId(DeviceHelper.getDeviceId(getApplication().getBaseContext()))
                    .build());
            // Copies the environment, context, app type, SKU and login state into the global
            // helper objects.
            initDuiaLibrary();
            PayCreater.init(new PayCreater.PayBuilder().setApi_env("release")
                    .setDeviceId(DeviceHelper.getDeviceId(getApplication().getBaseContext()))
                    .build());

            // Environment codes for later modules. With the literal "release" only the final else
            // runs, so qbankEnv becomes 3, nesEnv stays 0, OnlineConfigManager and StatusManager
            // get 3, and XnTongjiUtils gets mode 1.
            int nesEnv=0;
            int qbankEnv=0;
            if("release".equals("test")){
                nesEnv=2;
                qbankEnv = 1;
                OnlineConfigManager.setEnvironment(1);
                StatusManager.init(ssxApplication,1,ssxApplication.getResources().getString(R.string.ssx_name) + "" + channel);
                CrashReport.initCrashReport(getApplication(), AppConstants.BUGLY_ID, true, strategy);
                XnTongjiUtils.init(ssxApplication,3,AppConstants.APP_TYPE,channel,debug);
            }else if("release".equals("rdtest")){
                qbankEnv=2;
                nesEnv=1;
                OnlineConfigManager.setEnvironment(2);
                StatusManager.init(ssxApplication,2,ssxApplication.getResources().getString(R.string.ssx_name) + "" + channel);
                CrashReport.initCrashReport(getApplication(), AppConstants.BUGLY_ID, false, strategy);
                ConfigManager.init(new ConfigManager.ConfigBuilder()
                        .setEnv("release")
                        .setDebug(true)
                        .setLogEnabled(false)
                        .setCrashEnabled(false)
                        .build());
                XnTongjiUtils.init(ssxApplication,2,AppConstants.APP_TYPE,channel,debug);
            }else{
                qbankEnv = 3;
                OnlineConfigManager.setEnvironment(3);
                StatusManager.init(ssxApplication,3,ssxApplication.getResources().getString(R.string.ssx_name) + "" + channel);
                CrashReport.initCrashReport(getApplication(), AppConstants.BUGLY_ID, false, strategy);
                XnTongjiUtils.init(ssxApplication,1, AppConstants.APP_TYPE,channel, debug);
            }
            //美洽客服以及 渠道统计
            meiqiaInit();
            //小能客服
            xiaoNengInit();
            keDaXunFeiInit();

            // The native libraries must be loaded before any Xlog call, since Xlog works through
            // JNI. The appender writes files prefixed "VideoLog" under external storage at
            // /Android/data/<package>/files/video/videolog/.
            System.loadLibrary("stlport_shared");
            System.loadLibrary("marsxlog");
            Xlog.appenderOpen(0, 0, "", Environment.getExternalStorageDirectory()
                    + "/Android/data/"+ssxApplication.getPackageName()+"/files/video/".concat("videolog/"), "VideoLog", "");
            Xlog.setConsoleLogOpen(true);
            // Routes com.tencent.mars.xlog.Log output to the Xlog instance opened above.
            com.tencent.mars.xlog.Log.setLogImp(new Xlog());
            // LogManager receives the same "/log" path under the package directory for both of its
            // path arguments.
            LogManager.getInstance().init(ssxApplication, PathHelper.getPath(ssxApplication.getApplicationInfo().packageName, "/log"),PathHelper.getPath(ssxApplication.getApplicationInfo().packageName, "/log"));

            //极光推送
            getProcessName(ssxApplication,android.os.Process.myPid());
            // Push setup runs after logging so its failures can be logged; see initJPush for the
            // tag set.
            initJPush();


            /** GrowingIO */
            GrowingIO.startWithConfiguration(ssxApplication,new Configuration().useID().trackAllFragments().setChannel(AnalyticsConfig.getChannel(ssxApplication)));
            // GrowingIO above takes its channel from Umeng's AnalyticsConfig, not the channel
            // string read earlier.
            DuiaInitializer.init(ssxApplication);
            //欢迎页banner广告。
            WelcomeBannerHelper.init(ssxApplication, "release", AppUtils.getServerUrl(), AppConstants.APP_TYPE, AppUtils.isTestUser());
            //图片
            Supplier<MemoryCacheParams> mImagePoolParamsSupplier = new Supplier<MemoryCacheParams>() {
                @Override
                public MemoryCacheParams get() {
                    return buildParams();
                }

                public MemoryCacheParams buildParams() {
                    // Pool limits: 20971520 bytes is 20 MiB of bitmaps across up to 50 entries;
                    // 10485760 bytes is 10 MiB of byte arrays across up to 10 arrays, each at most
                    // 1024000 bytes.
                    final int maxBitmapPoolSizeBytes = 20971520;
                    final int numBitmapsToPool = 50;
                    final int maxByteArrayPoolSizeBytes = 10485760;
                    final int numByteArraysToPool = 10;
                    final int maxByteArraySize = 1024000;
                    return new MemoryCacheParams(
                            maxBitmapPoolSizeBytes,
                            numBitmapsToPool,
                            maxByteArrayPoolSizeBytes,
                            numByteArraysToPool,
                            maxByteArraySize);
                }
            };
            // Fresco is configured from ImageConfigHelper's config.
            Fresco.initialize(ssxApplication,ImageConfigHelper.getConfig(ssxApplication));

            //视频部分
            initVideo();
            // Must follow the environment branch above, which set qbankEnv.
            QbankCourseInfo.setEnvironment(qbankEnv);
            //直播设置
            ZhiboHelper.init(PrefUtils.getInt(ssxApplication,"",1), "release");
            ZhiboHelper.init(2,1);
            ZhiboHelper.init(false);


            //新登录设置
            StyleSettingBean styleSettingBean = new StyleSettingBean();
            // The login module takes resource ids for its main color and profile background, then
            // is initialised with app type, environment, code 2 and LoginType "205".
            styleSettingBean.setMianColor(R.color.maincolor);
            styleSettingBean.setUserInfoBg(R.drawable.duiaapp_me_bg);
            LoginUiHelper.getInstance().init(AppConstants.APP_TYPE, "release", 2, LoginType).setStyle(styleSettingBean);

            // Integer.parseInt throws NumberFormatException if the app id is not numeric, which
            // would abort the rest of onCreate.
            NpsManager.getInstance().init(getApplication().getApplicationContext(),nesEnv, Integer.parseInt(AppUtils.getAppId()));
            if (!"release".equals("release"))
                CrashReporter.getInstance().init(ssxApplication);

            if (PrefUtils.getBoolean(ssxApplication, "", false)) {
                PrefUtils.putBoolean(ssxApplication, "show_xn", true);
            } else {
                PrefUtils.putBoolean(ssxApplication, "", true);
            }
            // MobSDK, statistics mode, Stetho and feedback are set up late, after login and NPS.
            com.mob.MobSDK.init(ssxApplication, AppConstants.MOB_APP_KEY, AppConstants.MOB_APP_SECRET);
            com.statistics.core.StatisticsHelper.setMode(2);
            // the inspector opens the app's databases and preferences: debug builds only
            if ((ssxApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                Stetho.initializeWithDefaults(ssxApplication);
            // Feedback is initialised with the app key and secret from AppConstants.
            FeedbackAPI.init(ssxApplication, AppConstants.FEEDBACK_APP_KEY, AppConstants.FEEDBACK_APP_SECRET);

            // ConfigManager is built with the release environment, debug on, and logging and crash
            // collection off.
            ConfigManager.init(new ConfigManager.ConfigBuilder()
                    .setEnv("release")
                    .setDebug(true)
                    .setLogEnabled(false)
                    .setCrashEnabled(false)
                    .build());
            //监听所有Activity生命周期回调 用于处理
            ssxApplication.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
            // Registering the exit-report callback and initialising SpecialAreaDelegate are the
            // last steps, so the delegate can use every module set up above.
            appDelegate=new SpecialAreaDelegate();
            appDelegate.init(ssxApplication);
        }
    }
    /**
     * iFlytek expects a parameter string of the form "appid=<id>".
     */
    private void keDaXunFeiInit() {
        // 设置你申请的应用appid
        SpeechUtility.createUtility(getApplication(), "appid=" + "YOUR_APP_ID");
    }
    /**
     * Finishing is asynchronous; clearing right after just drops the references, it does not wait
     * for onDestroy.
     */
    public void quit() {
        for (Activity act : unDestroyActivityList ) {
            if (act != null)
                act.finish();
        }
        unDestroyActivityList.clear();
    }

    /**
     * Clears the static login state shared by all instances; isLogin then returns false and
     * getUserInfo null.
     */
    public void logout() {
        userInfo = null;
        isLogin = false;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public User getUserInfo() {
        return userInfo;
    }

    /**
     * userInfo is static, so writing it through this changes it for every caller.
     */
    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Configures the video module: enable flag, SD-card mode, server type and base URLs, then
     * playback and download options, and finally hands the built config to AppConfigHelper.
     */
    private void initVideo() {


        // Passes 1 when video is enabled and 0 otherwise.
        AppConfigHelper.getInstance().init(getApplication(),VideoHelper.isEnabled()?1:0);
        VideoConfig videoConfig = new VideoConfig();
        // The SD-card preference defaults to true, so a fresh install uses mode 1.
        videoConfig.setSdCardMode(PrefUtils.getBoolean(ssxApplication, "is_choose_SDCard", true) ? 1 : 0);
        videoConfig.attach(ssxApplication);

        // With the literal "release" this branch runs: server type 1 and the HTTPS production
        // URLs; the other branches use types 2 and 3.
        if ("release".equals("release")) {
            videoConfig.setServerType(1);

            AppConfigHelper.initUrls(ssxApplication,
                    "https://ketang.api.example/video/",
                    null,
                    "http://tu.example",
                    "https://ketang.api.example/" ,
                    "https://ketang.api.example/video/");


        } else if ("release".equals("rdtest")) {

            videoConfig.setServerType(2);
            AppConfigHelper.initUrls(ssxApplication,
                    "http://ketang.api.rd.example/video/",
                    null,
                    "http://tu.example",
                    "http://ketang.api.rd.example/" ,
                    "http://ketang.api.rd.example/video/");

        } else {

            videoConfig.setServerType(3);
            AppConfigHelper.initUrls(ssxApplication,
                    "http://ketang.api.test.example/video/",
                    null,
                    "http://tu.so.example",
                    "http://ketang.api.test.example/" ,
                    "http://ketang.api.test.example/video/");

        }
        videoConfig.setFlag(PrefUtils.getBoolean(ssxApplication,"is_choose_SDCard",true));
        videoConfig.setAppType(AppConstants.APP_TYPE);
        videoConfig.setOfflineEnabled(false);
        videoConfig.setDownloadEnabled(false);
        videoConfig.setAutoPlay(true);
        videoConfig.setFlag(PrefUtils.getBoolean(ssxApplication,"is_start_cache",false));
        // The config is built only after all setters, so the settings above take effect here.
        AppConfigHelper.getInstance().setConfig(videoConfig.build());
        // Stores the app type in the video module's own preferences for use outside this config.
        SpUtils.put(ssxApplication, "video_apptype", AppConstants.APP_TYPE);
        AppConfigHelper.setShareUrl(ssxApplication, ssxApplication.getString(R.string.share_picurl));
    }

    private void initPermission(String channel) {
        if (!TextUtils.isEmpty(channel) && !channel.equals("debug")){
        }
        // LivingSdk is always initialised with the release environment, whatever the channel is.
        LivingSdk.init(getApplication(), new LivingSdk.LivingConfigBuilder().setEnv("release").build());
    }

    /**
     * Starts JPush with logging off, keeps only the latest notification in the shade, and
     * registers a tag set built from the SKU, the environment, login state and push helpers.
     */
    private void initJPush() {
        JPushInterface.setDebugMode(false); 	// 关闭日志
        JPushInterface.init(ssxApplication);     		// 初始化 JPush
        JPushInterface.setLatestNotificationNumber(ssxApplication, 1);//设置通知栏最多显示一条消息
        // A HashSet drops duplicate tags, so repeated adds collapse to one entry.
        final Set<String> set = new HashSet<String>();
        set.add("");

        //环境
        if ("release".equals("test")) {
            set.add("dev");
            set.add("");
        }
        boolean isCPA = AppUtils.isTestUser();
        int skuId = PrefUtils.getInt(ssxApplication, "", 1);
        // Both branches add the same SKU tags. With skuId 7 in release they include "7",
        // "OPEN_LIVE_7" and "OPEN_LIVECC_7"; the test environment adds "_dev" variants instead.
        if (isCPA) {
            set.add("" + skuId);

            set.add("");
            if ("release".equals("test")) {
                set.add("" + skuId+"_dev");
                set.add("");
                set.add("OPEN_LIVE_" + skuId + "_dev");
                set.add("OPEN_LIVECC_" + skuId + "_dev");
            } else {
                set.add("OPEN_LIVE_" + skuId);
                set.add("OPEN_LIVECC_" + skuId);
            }
        }
        else {
            set.add("" + skuId);
            set.add("");
            if ("release".equals("test")) {
                set.add("" + skuId+"_dev");
                set.add("");
                set.add("OPEN_LIVE_" + skuId + "_dev");
                set.add("OPEN_LIVECC_" + skuId + "_dev");
            } else {
                set.add("OPEN_LIVE_" + skuId);
                set.add("OPEN_LIVECC_" + skuId);
            }
        }
        //接收话题评论
        if (PushHelper.Companion.getIS_RECEIVER_TOPIC_REPLY_PUSH() && LoginSession.getInstance().isLogin() ){
            // Topic-reply tags are added only when that push option is on and a user is logged in.
            set.addAll(PushHelper.Companion.getTopicReplyJPushTags());
        }

        // Quality-topic tags are added in every case.
        set.addAll(PushHelper.Companion.getQualityTopicJpushTag());
        // JPush setTags replaces the device's previous tag set; the callback ignores the result
        // code.
        JPushInterface.setTags(ssxApplication, set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String alias, Set<String> tags) {
            }
        });
    }

    /**
     * AppUtils reports missing values as "-1" for group and SKU and "0" for app id; each is turned
     * into an empty string before it is passed to MeiqiaHelper.
     */
    private void meiqiaInit() {
        String channel = ChannelUtils.getChannel(ssxApplication, "debug");
        String cpa=AppUtils.getGroupId();
        if(cpa.equals("-1")) cpa="";
        String skuId=String.valueOf(AppUtils.getSkuId());
        if(skuId.equals("-1")) skuId="";
        String _UID=AppUtils.getAppId();
        if(_UID.equals("0")) _UID="";

        MeiqiaHelper.init(ssxApplication,AppConstants.APP_TYPE+"",AppUtils.getTitle()+""+channel,_UID,cpa,skuId,"");
    }
    /**
     * 小能客服初始化
     */
    private void xiaoNengInit() {
        // When Xn chat is enabled only the user id (the app id) is set; otherwise XnHelper is
        // initialised with empty values.
        boolean isCPA = AppUtils.isXnEnabled();
        if (isCPA) {
            XnHelper.setUserId(ssxApplication, "" + AppUtils.getAppId());
        }
        else {
            XnHelper.init(ssxApplication,"","");
        }
        // 初始化 NTalker 相关信息
        Ntalker.getInstance().setSDKListener(XiaonengSdkListener.create(ssxApplication));
        // Bar colors are ARGB ints: 0xFF35D48F is an opaque green background and 0xFFFFFFFF is
        // opaque white title text. The close button is hidden and the back icon shown.
        Bundle bundle = new Bundle();
        //自己定义顶部栏背景颜色对应的scrheme色值
        bundle.putInt("barlayoutcolor",0xFF35D48F);
        //自己定义顶部栏背景颜色的文字  对应的scrheme色值
        bundle.putInt("bartitlecolor",0xFFFFFFFF);
        //设置是否要右上角的关闭按钮，true为开启 false为关闭
        bundle.putBoolean("bbtvisible" , false);
        //设置左上角图标是否显示，true为显示 false为不显示
        bundle.putBoolean("baroverimgvisible" , true);
        XnHelper.setBarOptions(bundle);
    }

    @Override
    public void onTerminate() {
        // Unregisters the exit-report callback before the superclass runs; Android calls
        // onTerminate only in emulated processes.
        ssxApplication.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        super.onTerminate();
    }

    /**
     * Fills the global helper objects that other modules read.
     */
    private void initDuiaLibrary() {
        //{ApiEnvHelper}
        ApiEnvHelper.INSTANCE.setAPI_ENV("release");
        //{ApplicationHelper}
        ApplicationHelper.Companion.setMAppContext(ssxApplication);
        //{AppTypeHelper}
        AppTypeHelper.INSTANCE.setAPP_TYPE(AppConstants.APP_TYPE);
        //{SkuHelper}
        if (SkuInfoHelper.getSkuInfo(ssxApplication) != null && SkuInfoHelper.getSkuInfo(ssxApplication).getSkuName() != null) {
            // SKU values are written only when the SKU info and its name are non-null; otherwise
            // the helper keeps its previous values.
            SkuHelper.INSTANCE.setSKU_ID_CURRENT(SkuInfoHelper.getCurrentSkuId());
            SkuHelper.INSTANCE.setGROUP_ID(SkuInfoHelper.getSkuInfo(ssxApplication).getGroupId());
            SkuHelper.INSTANCE.setSKU_NAME(SkuInfoHelper.getSkuInfo(ssxApplication).getSkuName());
        }

        // A logged-in user supplies id, password (an empty string when blank) and VIP status for
        // the current SKU; otherwise the helper is reset to id 0, an empty password and non-VIP.
        if (LoginSession.getInstance().isLogin()) {
            //{ UserHelper }
            UserHelper.INSTANCE.setUSERID(LoginSession.getInstance().getUserId());
            //{ UserHelper }
            if (TextUtils.isEmpty(LoginSession.getInstance().getUser().password)) {
                UserHelper.INSTANCE.setPASSWORD("");
            } else {
                UserHelper.INSTANCE.setPASSWORD(LoginSession.getInstance().getUser().password);
            }
            //{ UserHelper }
            boolean vip = LoginSession.getInstance().isSkuVip((long) SkuInfoHelper.getCurrentSkuId());
            UserHelper.INSTANCE.setUSER_IS_SKUVIP(vip);
        } else {
            //{ UserHelper }
            UserHelper.INSTANCE.setUSERID(0);
            //{ UserHelper }
            UserHelper.INSTANCE.setPASSWORD("");
            //{ UserHelper }
            UserHelper.INSTANCE.setUSER_IS_SKUVIP(false);
        }
    }

}
