/*
 * Builds the top section of one subject tab on the home page. It fills a paper list, an
 * unresolved-error count, an exam countdown, score-estimate papers, a video cover, a recent live
 * session and a row of entry icons. Most blocks come from network requests, and each falls back to
 * a cache when its request fails. The order of steps matters: onCreateView reads the position and
 * registers for EventBus, then onActivityCreated binds views, loads data and wires listeners,
 * because every loader writes lateinit views. Later EventBus messages and onResume re-run single
 * loaders. Loaders leave shared state (subjectId, url, percent, videoVo, videolist) that click
 * handlers read afterwards.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.evdanix.config.AppConfig
import com.evdanix.duiba.luntan.forumhome.ForumHomeActivity
import com.evdanix.library.util.ScreenUtil
import com.evdanix.onlineconfig.api.OnlineConfigAgent
import com.evdanix.qbankbase.core.QbankCourseInfo
import com.evdanix.qbankbase.core.QbankDataRequest
import com.evdanix.qbankbase.bean.ASList
import com.evdanix.qbankbase.bean.BaseModle
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.qbankbase.bean.Subject
import com.evdanix.qbankbase.bean.UserSubjectStatistics
import com.evdanix.qbankbase.ui.qbanklist.QbankSpecialPracticeLiv2Activity
import com.evdanix.qbankbase.util.QbankDateUtil
import com.evdanix.suishenxue.push.ExamCountdownPush
import com.evdanix.teacher.view.NoticeDialog
import com.evdanix.video.bean.UserVideoInfo
import com.evdanix.video.utils.AppConfigHelper
import com.evdanix.xn.XnHelper
import com.evdanix.zhibo.bean.VideoList
import com.evdanix.zhibo.utils.ZhiboUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garvador.app.Tiiku.Duia.KJZ.R
import com.garvador.app.Tiiku.Duia.KJZ.activity.inspiration.InspirationHomeActivity
import com.garvador.app.Tiiku.Duia.KJZ.cache.CacheFactory
import com.garvador.app.Tiiku.Duia.KJZ.adapters.HomeQbankAdapter
import com.garvador.app.Tiiku.Duia.KJZ.adapters.YaTiAdapter
import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplicationLike
import com.garvador.app.Tiiku.Duia.KJZ.base.BaseFragment
import com.garvador.app.Tiiku.Duia.KJZ.bean.MessageEvent
import com.garvador.app.Tiiku.Duia.KJZ.bean.SubjectVo
import com.garvador.app.Tiiku.Duia.KJZ.bean.VideoVo
import com.garvador.app.Tiiku.Duia.KJZ.bean.YaTiBean
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils
import com.garvador.app.Tiiku.Duia.KJZ.utils.DeviceHelper
import com.garvador.app.Tiiku.Duia.KJZ.utils.StorageUtils
import com.garvador.app.Tiiku.Duia.KJZ.utils.DateUtils
import com.garvador.app.Tiiku.Duia.KJZ.utils.DrawableUtils
import com.garvador.app.Tiiku.Duia.KJZ.utils.ImageLoader
import com.garvador.app.Tiiku.Duia.KJZ.utils.LiveNotifier
import com.garvador.app.Tiiku.Duia.KJZ.utils.AppUtils
import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils
import com.garvador.app.Tiiku.Duia.KJZ.utils.LoginUtils
import com.garvador.app.Tiiku.Duia.KJZ.dialog.TipDialog
import com.garvador.app.Tiiku.Duia.KJZ.view.RecyclerViewBanner
import com.ssx.library.utils.SsxUtils
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * One instance serves one page position in the stored subject list. Most branches also depend on
 * AppConfig.appType, which hides or swaps whole modules.
 */
class HomeNTopFragment : BaseFragment() {
    lateinit var mView: View
    /**
     * Holds the last live session given to showLiveData. It stays null until getZhiBo returns one,
     * and the live card and subscribe button both check it before acting.
     */
    var videolist: VideoList? = null
    /**
     * Index of this page in the stored subject list, read from the "position" argument. It selects
     * the subject and is also passed to the video list screen.
     */
    var position: Int = 0
    /**
     * Config value read by initHomeTop for the current sku. When empty, the live entry is hidden
     * and only four icons share the row. The live entry click opens this value.
     */
    var url = ""
    /**
     * Comma-separated config string set by initOnlineConfig. initYatiData splits it to label each
     * score paper.
     */
    var percent = ""
    /**
     * Callback stored by setViewHeightChangeListener. The default lambda does nothing, so it can
     * be read before any listener is set.
     */
    var onViewHeightChangeListener: (Int) -> Unit = {}
    /**
     * Image address from online config for sv_gotospecial. When it is empty, the layout's default
     * drawable stays in place.
     */
    var specialurl: String = ""
    lateinit var v_specialplace: View
    lateinit var sv_gotospecial: SimpleDraweeView
    lateinit var iv_adv: SimpleDraweeView
    /**
     * Question-bank subject id of this tab. It is 0 when the position is past the stored list.
     * Zero hides the question-bank blocks and skips the error and countdown requests.
     */
    var subjectId: Int = 0
    lateinit var rv_yati: RecyclerView//估分
    lateinit var tv_how_todo: TextView//如何高效
    lateinit var tv_subscribe: TextView//预约或者进入直播间
    lateinit var tv_live_time: TextView//直播时间
    lateinit var tv_live_state: TextView//状态
    lateinit var tv_live_num: TextView//预约人数
    //直播
    lateinit var tv_livie_title: TextView
    lateinit var rc_video: RecyclerViewBanner//视频
    lateinit var tv_qbank_all: TextView//题库
    lateinit var tv_video_all: TextView
    lateinit var ll_main: LinearLayout
    lateinit var ll_video_layout: LinearLayout
    lateinit var iv_living_head: SimpleDraweeView//直播图片
    lateinit var rl_qbank_special: RecyclerView
    /**
     * Course opened when iv_adv is tapped. setBannerDate sets it to the first sorted course the
     * user may open, or to the first course when none qualifies.
     */
    var videoVo: VideoVo? = null
    lateinit var rl_exam: RelativeLayout
    lateinit var rl_special: RelativeLayout
    lateinit var rl_test_date: RelativeLayout
    lateinit var rl_replace: RelativeLayout
    lateinit var rl_qbank_error: RelativeLayout
    lateinit var rl_top_video: RelativeLayout//装载视频title+视频
    lateinit var rl_live_title: RelativeLayout//直播title
    lateinit var rl_specialtitle: RelativeLayout
    lateinit var tv_test_date: TextView
    lateinit var tv_qbank_countdate_text: TextView
    lateinit var tv_qbank_error_num: TextView

    lateinit var constraint_live: ConstraintLayout
    lateinit var rl_homevideo: RelativeLayout
    lateinit var rl_homeliving: RelativeLayout
    lateinit var rl_homeqbank: RelativeLayout
    lateinit var rl_homekjb: RelativeLayout

    lateinit var tv_btn_text3: TextView
    lateinit var sv_homeqbank: SimpleDraweeView
    lateinit var sv_homekjb: SimpleDraweeView
    //直播动画 和 线
    lateinit var v_live_t: View
    lateinit var v_live_line_b: View
    lateinit var v_place: View
    lateinit var ll_qbank_all: LinearLayout
    lateinit var tv_live_all: TextView
    lateinit var tv_home_live_title: TextView
    lateinit var ll_live_all: LinearLayout
    lateinit var tv_home_top_video_title: TextView//视频标题
    lateinit var tv_home_top_qbank_title: TextView//刷题标题

    lateinit var tv_home_top_special_title: TextView//专项练习标题
    lateinit var ll_video_all: LinearLayout
    /**
     * Shows either special papers or chapter papers, depending on appType. Its item click opens
     * the chosen paper.
     */
    lateinit var homeQbankAdapter: HomeQbankAdapter
    /**
     * Feeds the horizontal row of score-estimate papers built in initYatiData or restored from
     * cache.
     */
    lateinit var yaTiAdapter: YaTiAdapter

    /**
     * Replaces the stored callback, so only the most recently set listener is kept.
     */
    fun setViewHeightChangeListener(listener: (Int) -> Unit) {
        this.onViewHeightChangeListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Registering here pairs with the unregister in onDestroyView, so events arrive only while a
     * view exists. The "position" argument is required, because the !! throws when arguments are
     * missing. initSubjectId runs before inflation, so subjectId is ready before onActivityCreated
     * starts the loaders.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        EventBus.getDefault().register(this)
        position = arguments!!.getInt("position")
        initSubjectId()
        mView = inflater?.inflate(R.layout.fragment_home_n_top, container, false)!!
        return mView
    }

    /**
     * Falls back to 0 when the position has no subject. For example, with three stored subjects,
     * position 3 gives 0. The id is also pushed to QbankCourseInfo so question-bank screens opened
     * later use this tab's subject.
     */
    private fun initSubjectId() {
        subjectId = if (position < StorageUtils.getSubgectList(mContext).size)
            (StorageUtils.getSubgectList(mContext)[position] as SubjectVo).tikuSubjectId
        else
            0
        QbankCourseInfo.setSubjectId(subjectId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Dispatches on event.what. Codes with no branch, including 1005 which this fragment itself
     * posts, are ignored, and 1014 is explicitly a no-op.
     */
    @Subscribe
    fun onEvent(event: MessageEvent) {
        when (event.what) {
            1000//切换班次
            -> {
                //更新视频
                initVideoData()
                // For appType 12, the icon swap is applied again after the video refresh.
                if (AppConfig.appType == 12)
                    parseLingGanTopIcon()
            }
            // The subject is resolved again before the question bank and countdown reload, so both
            // requests use the new id. Calling them before initSubjectId would load the old
            // subject.
            1004
            -> {
                initSubjectId()
                initQbankData()
                initDayNum()
            }
            // Re-reads the config url and entry switches, then recomputes icon visibility and
            // widths.
            1010 ->
                initHomeTop()

            1014 -> {
            }
            // Fetches the recent live session again and redraws or hides the live card.
            1017 ->
                getZhiBo()
        }
    }

    /**
     * The order is required: initData and initListener read lateinit views, which would throw
     * UninitializedPropertyAccessException unless initView had bound them first.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
        initListener()
    }


    /**
     * Binds every lateinit view and applies the shared title style to section headings. Any view
     * not bound here would throw when a loader or listener first reads it.
     */
    private fun initView() {
        rl_exam = mView.findViewById<RelativeLayout>(R.id.rl_exam)
        v_place = mView.findViewById(R.id.v_place)
        rl_replace = mView.findViewById(R.id.rl_replace)
        tv_video_all = mView.findViewById<TextView>(R.id.tv_video_all)
        AppUtils.applyTitleStyle(tv_video_all)
        tv_qbank_all = mView.findViewById<TextView>(R.id.tv_qbank_all)
        AppUtils.applyTitleStyle(tv_qbank_all)
        tv_home_top_video_title = mView.findViewById<TextView>(R.id.tv_home_top_video_title)
        AppUtils.applyTitleStyle(tv_home_top_video_title)
        tv_home_top_qbank_title = mView.findViewById<TextView>(R.id.tv_home_top_qbank_title)
        AppUtils.applyTitleStyle(tv_home_top_qbank_title)

        iv_adv = mView.findViewById(R.id.iv_adv)
        ll_video_layout = mView.findViewById(R.id.ll_video_layout)
        rl_top_video = mView.findViewById(R.id.rl_top_video)

        rl_test_date = mView.findViewById(R.id.rl_test_date)
        tv_qbank_countdate_text = mView.findViewById(R.id.tv_qbank_countdate_text)
        ll_main = mView.findViewById(R.id.ll_main)
        tv_test_date = mView.findViewById(R.id.tv_test_date)
        tv_how_todo = mView.findViewById(R.id.tv_how_todo)
        AppUtils.applyTitleStyle(tv_how_todo)
        ll_video_all = mView.findViewById(R.id.ll_video_all)
        rc_video = mView.findViewById(R.id.rc_video)
        rv_yati = mView.findViewById(R.id.rv_yati)
        rl_homevideo = mView.findViewById(R.id.rl_homevideo)
        rl_homeliving = mView.findViewById(R.id.rl_homeliving)
        rl_homeqbank = mView.findViewById(R.id.rl_homeqbank)
        rl_homekjb = mView.findViewById(R.id.rl_homekjb)
        rl_special = mView.findViewById(R.id.rl_special)

        tv_btn_text3 = mView.findViewById<TextView>(R.id.tv_btn_text3)
        sv_homeqbank = mView.findViewById<SimpleDraweeView>(R.id.sv_homeqbank)
        sv_homekjb = mView.findViewById<SimpleDraweeView>(R.id.sv_homekjb)
        tv_home_top_special_title = mView.findViewById<TextView>(R.id.tv_home_top_special_title)
        AppUtils.applyTitleStyle(tv_home_top_special_title)

        ll_qbank_all = mView.findViewById(R.id.ll_qbank_all)

        rl_qbank_error = mView.findViewById(R.id.rl_qbank_error)
        tv_qbank_error_num = mView.findViewById(R.id.tv_qbank_error_num)

        rl_qbank_special = mView.findViewById(R.id.rl_qbank_special)
        // The paper list is vertical and has nested scrolling off, so it scrolls with the outer
        // page. Auto-measure lets it size to its content.
        var layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.isAutoMeasureEnabled = true
        rl_qbank_special.layoutManager = layoutManager
        rl_qbank_special.setHasFixedSize(true)
        rl_qbank_special.isNestedScrollingEnabled = false
        homeQbankAdapter = HomeQbankAdapter()
        rl_qbank_special.adapter = homeQbankAdapter
        rl_qbank_special.isFocusable = false

        // A new manager is created for the score row because one layout manager cannot serve two
        // RecyclerViews. Only the variable is reused.
        layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_yati.layoutManager = layoutManager
        yaTiAdapter = YaTiAdapter()
        rv_yati.adapter = yaTiAdapter

        // The cover is 90% of screen width, and its height is 0.57 of that. On a 1080 px screen
        // the width is 972 and the height is 554.
        val videoLayoutParams = iv_adv.layoutParams
        videoLayoutParams.width = (ScreenUtil.getScreenWidth(mContext) * 0.9f).toInt()
        videoLayoutParams.height = (videoLayoutParams.width * 0.57f).toInt()
        iv_adv.layoutParams = videoLayoutParams

        rl_specialtitle = mView.findViewById(R.id.rl_specialtitle)
        sv_gotospecial = mView.findViewById(R.id.sv_gotospecial)
        v_specialplace = mView.findViewById<View>(R.id.v_specialplace)

        ll_live_all = mView.findViewById(R.id.ll_live_all)
        iv_living_head = mView.findViewById(R.id.iv_living_head)
        tv_livie_title = mView.findViewById(R.id.tv_livie_title)
        tv_live_time = mView.findViewById(R.id.tv_live_time)
        tv_live_state = mView.findViewById(R.id.tv_live_state)
        tv_live_num = mView.findViewById(R.id.tv_live_num)
        tv_subscribe = mView.findViewById(R.id.tv_subscribe)
        v_live_t = mView.findViewById(R.id.v_live_t)
        rl_live_title = mView.findViewById(R.id.rl_live_title)
        constraint_live = mView.findViewById(R.id.constraint_live)
        v_live_line_b = mView.findViewById(R.id.v_live_line_b)

        tv_live_all = mView.findViewById(R.id.tv_live_all)
        AppUtils.applyTitleStyle(tv_live_all)
        tv_home_live_title = mView.findViewById(R.id.tv_home_live_title)

        AppUtils.applyTitleStyle(tv_home_live_title)

        // For appType 12, the question-bank and exam views are hidden and the icons swapped as
        // soon as the views are bound.
        if (AppConfig.appType == 12) {
            parseLingGanTopIcon()
        }
    }

    /**
     * Hides the paper list and the exam row, relabels the third entry and swaps two entry icons
     * for local drawables. When the stored ssx_sku is 753, it also hides rl_homeqbank. initHomeTop
     * never touches rl_homeqbank for appType 12, so that hide persists. It is called from initView
     * and from event 1000.
     */
    fun parseLingGanTopIcon() {
        hideQbank()
        rl_exam.visibility = View.GONE
        tv_btn_text3.text = "灵感"
        sv_homekjb.setImageURI(DrawableUtils.getResUri(R.drawable.home_sjj_luntan))
        sv_homeqbank.setImageURI(DrawableUtils.getResUri(R.drawable.home_sjj_linggan))
        //不显示更多题库按钮
        if (PrefUtils.getInt(mContext, "ssx_sku", 1) == 753) {
            rl_homeqbank.visibility = View.GONE
        }
    }

    /**
     * initOnlineConfig runs first because initYatiData reads the percent string it sets.
     * initHomeTop sets url before calling initEntrance, which reads it.
     */
    private fun initData() {
        initOnlineConfig()
        initDayNum()
        initQbankData()
        initHomeTop()
        getZhiBo()
        //估分
        initYatiData()
        showSpecial()
    }

    /**
     * Refreshes the score papers and the live card each time the fragment resumes. On the first
     * start, they run again right after initData.
     */
    override fun onResume() {
        super.onResume()
        initYatiData()
        getZhiBo()
    }

    /**
     * 刷题模块
     */
    private fun initQbankData() {
        // For appType 12 nothing is loaded here; parseLingGanTopIcon hides these views instead.
        if (AppConfig.appType == 12) {

        } else {
            // A real subject shows the list container and placeholder. Then appType 19 loads
            // special papers and every other type loads chapter papers. The video block is
            // reloaded in both branches.
            if (subjectId != 0) {
                v_place.visibility = View.VISIBLE
                rl_replace.visibility = View.VISIBLE
                Log.e("bbbbbbbbbbb", "visibility" + subjectId)
                if (AppConfig.appType == 19)
                    getSpecialTest()/*专项练习*/
                else
                    getChapterList()
                initVideoData()
            } else {
                hideQbank()
                Log.e("bbbbbbbbbbb", "gone" + subjectId)
                initVideoData()
            }
            // Error counts are only requested for a real subject, so rl_qbank_error keeps its
            // previous state when the subject is 0. A failed request hides the row.
            if (subjectId != 0)
                QbankDataRequest().getSubjectList(this, PrefUtils.getInt(mContext, "ssx_sku", 1), subjectId, 0,
                        object : Observer<BaseModle<ASList<Subject>>> {
                            override fun onSubscribe(d: Disposable) {}
                            override fun onError(e: Throwable) {
                                rl_qbank_error.visibility = View.GONE
                            }
                            override fun onComplete() {}
                            // Sums wrongNum over the modules of the first entry only. For example,
                            // modules with 2, 0 and 3 show "未解决错题数 5". Null data, an empty list,
                            // null modules or a total of 0 hide the row.
                            override fun onNext(modle: BaseModle<ASList<Subject>>) {
                                var errorNum = 0
                                if (modle.data != null && modle.data.`as`.size > 0 && modle.data.`as`[0] != null
                                        && modle.data.`as`[0].modules != null) {
                                    for (module in modle.data.`as`[0].modules) {
                                        errorNum += module.wrongNum
                                    }
                                }
                                if (errorNum > 0) {
                                    rl_qbank_error.visibility = View.VISIBLE
                                    tv_qbank_error_num.text = "未解决错题数 " + errorNum
                                } else {
                                    rl_qbank_error.visibility = View.GONE
                                }
                            }
                        })
        }
    }

    /**
     * 估分模块
     */
    private fun initYatiData() {
        if (AppConfig.appType == 12) {

        } else {
            // The request is sent even when subjectId is 0. The server answer alone decides
            // whether the row shows.
            QbankDataRequest().getYatiPaperList(this, PrefUtils.getInt(mContext, "ssx_sku", 1), subjectId, object : Observer<BaseModle<PaperList>> {
                override fun onSubscribe(d: Disposable) {
                }

                // Falls back to the JSON that the last successful onNext stored for this user
                // under "yati" plus the user key. Gson returns null for a missing entry, so a
                // missing or empty cache hides the row.
                override fun onError(e: Throwable) {
                    /*缓存读取*/
                    val mlist = ArrayList<YaTiBean>()
                    val cacheData = StorageUtils.getACache().getAsString("yati" + SsxUtils.getUserKey())
                    val list = Gson().fromJson<List<YaTiBean>>(cacheData, object : TypeToken<List<YaTiBean>>() {}.type)
                    if (list != null && list.size > 0) {
                        yaTiAdapter.setNewData(list)
                    } else {
                        rv_yati.visibility = View.GONE
                    }
                }

                override fun onComplete() {
                }

                // Turns each paper into a YaTiBean, copying name, counts, number, do-id and state.
                // Each bean is also marked with whether WeChat is available.
                override fun onNext(modle: BaseModle<PaperList>) {
                    val mlist = ArrayList<YaTiBean>()

                    var percentList: List<String> = ArrayList()
                    if (!TextUtils.isEmpty(percent)) {
                        percentList = percent.split(",")
                    }
                    if (modle.data?.paperList != null && modle.data.paperList.size > 0) {
                        rv_yati.visibility = View.VISIBLE
                        var i = 0
                        for (p in modle.data.paperList) {
                            val bean = YaTiBean()
                            bean.title = p.paperName
                            bean.subjectNum = p.paramC
                            bean.pointNum = p.paramD.toString() + ""
                            bean.id = p.paperNumber
                            bean.paperDoId = p.paperDoId
                            bean.state = p.pagerState
                            bean.haswx = SsxUtils.hasWx(context)
                            // Percentages from online config are used only when more than two are
                            // given; paper i then takes entry i. Otherwise, and for papers past the
                            // list, a paper shows "80%".
                            if (percentList.size > 2 && i < percentList.size) {
                                bean.percent = percentList[i] + "%"
                            } else {
                                bean.percent = "80%"
                            }
                            mlist.add(bean)
                            i++
                        }

                        // The cache is replaced with the list just shown, so onError can show the
                        // same papers offline. The key includes the user key, so users do not
                        // share entries.
                        yaTiAdapter.setNewData(mlist)
                        StorageUtils.getACache().remove("yati" + SsxUtils.getUserKey())
                        StorageUtils.getACache().put("yati" + SsxUtils.getUserKey(), Gson().toJson(mlist))
                    } else {
                        // An empty answer hides the row but leaves the earlier cache in place.
                        rv_yati.visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * Hides only the paper list, its header container and the placeholder. The error row and
     * countdown are left unchanged.
     */
    private fun hideQbank() {
        rl_qbank_special.visibility = View.GONE
        rl_replace.visibility = View.GONE
        v_place.visibility = View.GONE
    }

    /**
     * 专项练习列表
     */
    private fun getSpecialTest() {
        // Shows every special paper, with no cap, and saves the list per sku and subject. onError
        // restores that saved list. If nothing was saved, the list keeps whatever state it had.
        QbankDataRequest().getSpecialPaperList(this, PrefUtils.getInt(activity, "ssx_sku", 1), subjectId, object : Observer<BaseModle<PaperList>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(modle: BaseModle<PaperList>) {
                if (modle.data?.paperList != null && modle.data.paperList.size > 0) {
                    qbankSpecialHeightChange(modle.data.paperList)
                    homeQbankAdapter.setNewData(modle.data.paperList)
                    StorageUtils.savePaperList(mContext, modle.data.paperList, PrefUtils.getInt(activity, "ssx_sku", 1), subjectId)
                } else {
                    hideQbank()
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                com.tencent.mars.xlog.Log.e("HomeNTopFragment", "题库专项列表获取异常" + PrefUtils.getInt(activity, "ssx_sku", 1) + "_" + subjectId)
                val list = StorageUtils.getPaperList(mContext, PrefUtils.getInt(activity, "ssx_sku", 1), subjectId)
                if (list != null) {
                    qbankSpecialHeightChange(list)
                    homeQbankAdapter.setNewData(list)
                }
            }

            override fun onComplete() {}
        })
    }

    /**
     * 阶段练习列表
     */
    private fun getChapterList() {
        // Shows at most six chapter papers. For example, 10 papers from the server become papers 0
        // to 5. The capped list is also what gets saved, so the offline fallback shows the same
        // six.
        QbankDataRequest().getChapterPaperList(this, PrefUtils.getInt(activity, "ssx_sku", 1), subjectId, object : Observer<BaseModle<PaperList>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(modle: BaseModle<PaperList>) {
                if (modle.data?.paperList != null && modle.data.paperList.size > 0) {
                    val list: List<PaperList.PaperListItem> = if (modle.data.paperList.size > 6) {
                        modle.data.paperList.subList(0, 6)
                    } else {
                        modle.data.paperList
                    }
                    qbankSpecialHeightChange(list)
                    homeQbankAdapter.setNewData(list)
                    StorageUtils.savePaperList(mContext, list, PrefUtils.getInt(activity, "ssx_sku", 1), subjectId)
                } else {
                    hideQbank()
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                com.tencent.mars.xlog.Log.e("HomeNTopFragment", "题库章节列表获取异常" + PrefUtils.getInt(activity, "ssx_sku", 1) + "_" + subjectId)
                val list = StorageUtils.getPaperList(mContext, PrefUtils.getInt(activity, "ssx_sku", 1), subjectId)
                if (list != null) {
                    qbankSpecialHeightChange(list)
                    homeQbankAdapter.setNewData(list)
                }
            }

            override fun onComplete() {}
        })
    }

    /**
     * 显示题库列表
     */
    private fun qbankSpecialHeightChange(list: List<PaperList.PaperListItem>) {
        rl_qbank_special.visibility = View.VISIBLE
    }

    /**
     * 考试日期倒计时
     */
    private fun initDayNum() {
        // Subject 0 shows the default text and hides the day count without any request. On
        // failure, the statistics that parseExamDate saved earlier for this sku and subject are
        // used.
        if (subjectId == 0) {
            tv_qbank_countdate_text.text = mContext.getString(R.string.home_exam_default)
            rl_test_date.visibility = View.GONE
        } else {
            QbankDataRequest().getUserSubjectStatistics(this, PrefUtils.getInt(activity, "ssx_sku", 1), subjectId, object : Observer<BaseModle<UserSubjectStatistics>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(modle: BaseModle<UserSubjectStatistics>) {
                    parseExamDate(modle.data)
                }

                override fun onError(e: Throwable) {
                    com.tencent.mars.xlog.Log.e("HomeNTopFragment", "题库考试日期接口异常取缓存" + PrefUtils.getInt(activity, "ssx_sku", 1) + "_" + subjectId)
                    val examData = StorageUtils.getSubjectStatistics(mContext, PrefUtils.getInt(activity, "ssx_sku", 1), subjectId)
                    parseExamDate(examData)
                }

                override fun onComplete() {}
            })
        }
    }

    /**
     * Missing data, or any failure while formatting, lands in the catch, which shows the default
     * text and hides the count. Sources are tried in priority order: the accurate date, then the
     * user date, then the common date. The latter two add 14 days; if daysBetween gives 20 for the
     * user date, the count is 34.
     */
    private fun parseExamDate(data: UserSubjectStatistics?) {
        try {
            val accurateExamDate = data?.accurateExamDate!!
            val userExamDate = data.userExamDate
            val comExamDate = data.comExamDate
            val diffdateNum: Int
            // 24*60*60*1000 is 86,400,000 ms, one day. The accurate date therefore still wins
            // until a full day after it has passed.
            if (accurateExamDate != 0L && System.currentTimeMillis() < accurateExamDate + 24 * 60 * 60 * 1000) {
                diffdateNum = QbankDateUtil.daysBetween(Date(), Date(accurateExamDate))
            } else if (userExamDate != 0L && userExamDate != -100L) {
                diffdateNum = QbankDateUtil.daysBetween(Date(), Date(userExamDate)) + 14
            } else if (comExamDate != 0L) {
                diffdateNum = QbankDateUtil.daysBetween(Date(), Date(comExamDate)) + 14
            } else {
                diffdateNum = 0
                tv_test_date.text = "0"
            }
            var textExamDate = diffdateNum

            // On the exam day itself, the -1 marker overrides any computed count, and the "today"
            // text is shown.
            if (accurateExamDate != 0L && DateUtils.isSameDay(Date(accurateExamDate), Date(System.currentTimeMillis()))) {
                textExamDate = -1
            }
            // The formatted date string acts as a once-a-day marker, compared with and stored
            // under "exampushtime".
            val simple = SimpleDateFormat("yyyy-MM-dd")
            val sysDate = simple.format(Date(System.currentTimeMillis()))


            if (textExamDate > 0) {
                tv_test_date.text = textExamDate.toString()

                rl_test_date.visibility = View.VISIBLE
                tv_qbank_countdate_text.text = mContext.getString(R.string.home_exam_day)
                //发送倒计时通知
                if (sysDate != PrefUtils.getString(mContext, "exampushtime", "") && textExamDate >= 29) {
                    for (i in textExamDate downTo  29) {
                        if (textExamDate >= 100 && i == 100) {
                            ExamCountdownPush.pushFor100Days(textExamDate - 100)
                            PrefUtils.put(mContext, "exampushtime", sysDate)
                            break
                        } else if (textExamDate >= 60 && i == 60) {
                            ExamCountdownPush.pushFor60Days(textExamDate - 60)
                            PrefUtils.put(mContext, "exampushtime", sysDate)
                            break
                        } else if (textExamDate >= 30 && i == 30) {
                            ExamCountdownPush.pushFor30Days(textExamDate - 30)
                            PrefUtils.put(mContext, "exampushtime", sysDate)
                            break
                        } else if (i == 29) {
                            break
                        }
                    }
                }
            } else if (textExamDate == -1) {
                //考试当天
                tv_qbank_countdate_text.text = mContext.getString(R.string.home_exam_today)
                rl_test_date.visibility = View.GONE
            } else {
                tv_qbank_countdate_text.text = mContext.getString(R.string.home_exam_default)
                rl_test_date.visibility = View.GONE
            }
            // Saves whatever statistics were shown, including ones read from cache. This gives the
            // onError path in initDayNum something to read next time. A null input throws earlier,
            // so it is never saved.
            StorageUtils.saveSubjectStatistics(mContext, data, PrefUtils.getInt(activity, "ssx_sku", 1), subjectId)

        } catch (e: Exception) {
            e.printStackTrace()
            tv_qbank_countdate_text.text = mContext.getString(R.string.home_exam_default)
            rl_test_date.visibility = View.GONE
        }

    }

    /**
     * 视频模块
     */
    private fun initVideoData() {
        Log.e("aaaaaaaa", "setvideo--------" + subjectId)
        var JsonVideo = ""
        if (AppConfig.appType == 8) {
            if (CacheFactory.getACache(mContext).getAsString("CourseListVo" + StorageUtils.getSku(activity).id) != null) {
                JsonVideo = CacheFactory.getACache(mContext).getAsString("CourseListVo" + StorageUtils.getSku(activity).id)
            } else {
                JsonVideo = ""
            }
        } else {
            if (CacheFactory.getACache(mContext).getAsString("CourseListVo" + PrefUtils.getInt(activity, "ssx_sku", 1)) != null) {
                JsonVideo = CacheFactory.getACache(mContext).getAsString("CourseListVo" + PrefUtils.getInt(activity, "ssx_sku", 1))
            }
        }
        if (!TextUtils.isEmpty(JsonVideo)) {
            val followsList = Gson().fromJson<Any>(JsonVideo, object : TypeToken<MutableList<VideoVo>>() {}.type) as MutableList<VideoVo>

            //判断需要显示 视频列表
            val subject = StorageUtils.getSubgectList(mContext).getOrNull(position)

            // Only courses whose appSubjectId matches the subject at this page position are kept.
            // A null appSubjectId never matches, nor does any course when the position is past the
            // subject list (subject 0), which hides the video block.
            val newFollowsList = followsList.filter {
                it.appSubjectId != null && it.appSubjectId.equals(subject?.subjectId)
            }

            if (rc_video.rvBannerData != null && rc_video.rvBannerData.size > 0) {
                // The course ids are joined into one string so the banner is rebuilt only when the
                // list changes. Ids 12 and 15 give ",12, 15", and the comparison depends on order.
                val mNewVideo: String = newFollowsList.indices.joinToString(prefix = ",") {
                    newFollowsList[it].courseId.toString()
                }
                val mOldVideo: String = rc_video.rvBannerData.indices.joinToString(prefix = ",") {
                    (rc_video.rvBannerData[it] as VideoVo).courseId.toString()
                }
                if (mNewVideo != mOldVideo) {
                    setBannerDate(newFollowsList)
                }
            } else {
                setBannerDate(newFollowsList)
            }
        }
    }

    /**
     * Sorts the list in place by VideoVo's own ordering. Then it clears and hides the banner and
     * uses the single cover image instead. The cover shows the first course whose
     * userPermissionCode is not 2. When every course has code 2, or the list is empty, the whole
     * video layout is hidden.
     */
    private fun setBannerDate(newFollowsList: List<VideoVo>) {
        Collections.sort(newFollowsList)
        if (newFollowsList.size >= 1) {
            videoVo = newFollowsList[0]
            rc_video.visibility = View.GONE
            iv_adv.visibility = View.VISIBLE
            rc_video.rvBannerData = ArrayList()
            var targetVideoVo: VideoVo? = null
            for (value in newFollowsList) {
                if (value.userPermissionCode != 2) {
                    videoVo = value
                    targetVideoVo = value
                    break
                }

            }
            if (targetVideoVo != null) {
                ll_video_layout.visibility = View.VISIBLE
                ImageLoader.loadResizedImage(mContext, iv_adv, targetVideoVo.coverUrl, R.drawable.ssx_video,
                        ScreenUtil.dip2px(mContext, 320f), ScreenUtil.dip2px(mContext, 185f))
            } else {
                ll_video_layout.visibility = View.GONE
            }
        } else {
            ll_video_layout.visibility = View.GONE
        }
    }

    /**
     * Question-bank screens open through implicit intents. Each action is the package name plus a
     * path, with a qbank URI on port 8888 and a host taken from resources, so matching activities
     * must declare that action and data.
     */
    private fun initListener() {
        /**查看更多题库*/
        ll_qbank_all.setOnClickListener {
            val host = mContext.resources.getString(R.string.qbank_scheme_host)
            val action = context!!.packageName + "home"
            val uri = Uri.parse("qbank://$host:8888/home")
            val intent = Intent(action, uri)
            startActivity(intent)
        }

        /** 查看更多视频*/
        ll_video_all.setOnClickListener { v ->
            val intent = Intent()
            intent.action = "duia.com.ssx.teacher." + activity!!.packageName
            intent.putExtra("appType", AppConfig.appType)
            if (AppConfig.appType == 8) {
                intent.putExtra("skuId", StorageUtils.getSku(activity).id)
                PrefUtils.putInt(context, "ssx_visku", StorageUtils.getSku(activity).id)
            } else {
                intent.putExtra("skuId", StorageUtils.getSku(activity).skuId)
            }

            if (AppConfig.appType == 8)
                intent.putExtra("type", StorageUtils.getSku(activity).categoryTeacher)
            else
                intent.putExtra("type", 1)
            intent.putExtra("position", position)
            startActivity(intent)
        }

        // The subject id is set again so the opened screen uses this tab's subject, even if
        // another tab set a different one since. Without login, a tip dialog appears instead.
        // appType 19 opens the special-practice screen and other types open the chapter screen,
        // each given the paper number and name.
        homeQbankAdapter.setOnItemClickListener { adapter, v, position ->
            QbankCourseInfo.setSubjectId(subjectId)
            if (AppUtils.isLogin()) {
                val item = adapter.getItem(position) as PaperList.PaperListItem
                val host = mContext.resources.getString(R.string.qbank_scheme_host)
                val qbankIntent: Intent
                if (AppConfig.appType == 19) {
                    val action = context!!.packageName + "qbankspeciallev2"
                    val uri = Uri.parse("qbank://$host:8888/qbankspeciallev2")
                    qbankIntent = Intent(action, uri)
                } else {
                    val action = context!!.packageName + "qbankchaptertestlev2"
                    val uri = Uri.parse("qbank://$host:8888/qbankchaptertestlev2")
                    qbankIntent = Intent(action, uri)
                }
                qbankIntent.putExtra(QbankSpecialPracticeLiv2Activity.PAPER_NUM_KEY, item.paperNumber)
                qbankIntent.putExtra(QbankSpecialPracticeLiv2Activity.PAPER_NAME_KEY, item.paperName)
                startActivity(qbankIntent)
            } else {
                TipDialog(mContext).show()
            }
        }

        /*刷新回调*/
        rc_video.setOnSwitchRvBannerListener { position, simpleDraweeView -> ImageLoader.loadResizedImage(mContext, simpleDraweeView, (rc_video.rvBannerData.get(position) as VideoVo).coverUrl, R.drawable.ssx_video, (ScreenUtil.getScreenWidth(context) * 0.9f).toInt(), (ScreenUtil.getScreenWidth(context) * 0.8f * 0.57f).toInt()) }
        /*视频*/
        rc_video.setOnRvBannerClickListener { position ->
            jumpToVideo(rc_video.rvBannerData.get(position) as VideoVo)
        }

        // rl_exam and tv_how_todo send the same analytics event and post MessageEvent 1005 for
        // another subscriber. onEvent here has no branch for it.
        rl_exam.setOnClickListener {
            MobclickAgent.onEvent(activity, "Home_zixun", "首页规划师（如何高效）")
            EventBus.getDefault().post(MessageEvent(1005, null))
        }

        // Both this entry and ll_live_all open the consult chat from the tapped view's context.
        rl_special.setOnClickListener { v -> XnHelper.startChat(v.context) }

        tv_how_todo.setOnClickListener {
            MobclickAgent.onEvent(activity, "Home_zixun", "首页规划师（如何高效）")
            EventBus.getDefault().post(MessageEvent(1005, null))
        }
        // Needs a network connection, otherwise a toast is shown. The subject id is pushed only
        // when nonzero, so a 0 does not overwrite a subject set elsewhere.
        rl_qbank_error.setOnClickListener {
            if (AppUtils.isNetworkAvailable(activity as Context)) {
                if (subjectId != 0)
                    QbankCourseInfo.setSubjectId(subjectId)
                val host = mContext.resources.getString(R.string.qbank_scheme_host)
                val action = context!!.packageName + "errorlist"
                val uri = Uri.parse("qbank://$host:8888/errorlist")
                val intent = Intent(action, uri)
                startActivity(intent)
            } else {
                ToastUtils.show(activity as Context, "请连接网络查看错题数～", Toast.LENGTH_SHORT)
            }
        }
        //广告图片点击事件
        iv_adv.setOnClickListener { v -> if (videoVo != null) jumpToVideo(videoVo!!) }
        // Builds the same video-list intent as ll_video_all.
        rl_homevideo.setOnClickListener {
            val intent = Intent()
            intent.action = "duia.com.ssx.teacher." + activity!!.packageName
            intent.putExtra("appType", AppConfig.appType)
            if (AppConfig.appType == 8) {
                intent.putExtra("skuId", StorageUtils.getSku(activity).id)
                PrefUtils.putInt(context, "ssx_visku", StorageUtils.getSku(activity).id)
            } else {
                intent.putExtra("skuId", StorageUtils.getSku(activity).skuId)
            }

            if (AppConfig.appType == 8)
                intent.putExtra("type", StorageUtils.getSku(activity).categoryTeacher)
            else
                intent.putExtra("type", 1)
            intent.putExtra("position", position)
            startActivity(intent)
        }
        // Opens the config url. The row is visible only when that url is non-empty, as set in
        // initHomeTop.
        rl_homeliving.setOnClickListener { v -> DeviceHelper.openWebPage(context, url, false, PrefUtils.getInt(activity as Context, "ssx_sku", 1).toString(), 1) }
        // appType 12 opens the inspiration screen in a new task; other types open the
        // question-bank home.
        rl_homeqbank.setOnClickListener { v ->
            if (AppConfig.appType == 12) {
                val mIntent = Intent(activity, InspirationHomeActivity::class.java)
                mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(mIntent)
            } else {
                val host = mContext.resources.getString(R.string.qbank_scheme_host)
                val action = context!!.packageName + "home"
                val uri = Uri.parse("qbank://$host:8888/home")
                val intent = Intent(action, uri)
                startActivity(intent)
            }
        }
        // This forum entry is visible only when the stored sku has a nonzero groupId.
        rl_homekjb.setOnClickListener {
            val intent = Intent(activity as Context, ForumHomeActivity::class.java)
            startActivity(intent)
        }

        tv_subscribe.setOnClickListener {
            YuYueZhiBo()
        }

        ll_live_all.setOnClickListener { v -> XnHelper.startChat(v.context) }

        sv_gotospecial.setOnClickListener { }

        // Opens the session only while it is live (states 1). Any pending notification for that
        // session id is cancelled first.
        constraint_live.setOnClickListener { v ->
            if (videolist != null && videolist!!.states == 1) {
                LiveNotifier.cancelNotification(videolist!!.id)
                LiveNotifier.openLive(mContext, videolist)
            }

        }
    }

    /**
     * A userPermissionCode of 2 marks a restricted course and leads to a dialog instead of
     * playback. VIP users are offered another app, opened through its fixed package name if
     * installed, otherwise through its store page. Non-VIP users are offered a consult chat.
     */
    private fun jumpToVideo(item: VideoVo) {
        val videoInfo = UserVideoInfo()
        val isVip = item.userPermissionCode == 2

        if (isVip) {
            MobclickAgent.onEvent(mContext, "vip_video_displaytimes")
            var noticeDialog = NoticeDialog()
            if (AppUtils.isVip()) {
                noticeDialog.setDialogTitle(context!!.getString(R.string.video_vip_dialog_title))
                .setDialogContent(context!!.getString(R.string.video_vip_dialog_content))
                .setDialogRight(context!!.getString(R.string.video_vip_dialog_right))
                .setCancelOnClickListener { noticeDialog.dismiss() }
                .setSureOnClickListener {
                    MobclickAgent.onEvent(context, "vip_video_clickintent")
                    // 是否已安装该应用
                    val packageManager = activity!!.packageManager
                    // Scans installed packages for the fixed package name.
                    // getLaunchIntentForPackage below relies on it having been found.
                    val packList: List<PackageInfo?> = packageManager!!.getInstalledPackages(0)
                    var isDuiaAppExist = false
                    for (i in packList.indices) {
                        val pInfo = packList[i]
                        if (pInfo != null) {
                            if (pInfo.packageName == "com.evdanix.duiaapp") {
                                isDuiaAppExist = true
                            }
                        }
                    }
                    if (isDuiaAppExist) {
                        //存在直接跳转
                        val intent: Intent = activity!!.packageManager.getLaunchIntentForPackage("com.evdanix.duiaapp")!!
                        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                    } else {
                        //去安卓市场下载
                        val uri = Uri.parse("market://details?id=com.evdanix.duiaapp")
                        val duidaIntent = Intent(Intent.ACTION_VIEW, uri)
                        duidaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(duidaIntent)
                    }
                }
                    .show(fragmentManager, "notice")
            } else {
                noticeDialog
                    .setDialogTitle(context!!.getString(R.string.video_vip_dialog_title))
                    .setDialogContent(context!!.getString(R.string.video_novip_dialog_content))
                    .setDialogRight(context!!.getString(R.string.video_novip_dialog_right))
                    .setCancelOnClickListener { noticeDialog.dismiss() }
                    .setSureOnClickListener {
                        // The consult position and info are set, with a fresh serial number,
                        // before the chat opens so the chat carries this source.
                        val service: String = LoginUtils.getSerialNumber()
                        LoginUtils.setConsultPosition("video_index", "c_vip_video", service)
                        XnHelper.setSourceType(0)
                        LoginUtils.setXnConsultInfo(0, "报班咨询", "video_index", "c_vip_video", service)
                        XnHelper.startChat(activity as Context)
                        MobclickAgent.onEvent(mContext, "vip_video_clicktimes")
                    }
                    .show(fragmentManager, "notice")
            }
        } else {
            // Logged-in users pass their id and password to the player; guests pass user id 0.
            if (AppUtils.isLogin()) {
                videoInfo.setUserId(AppUtils.getUser().id)
                videoInfo.setPassword(AppUtils.getUser().password)
            } else {
                videoInfo.setUserId(0)
            }
            videoInfo.setSkuId(item.sku)
            videoInfo.setRskuId(StorageUtils.getSku(activity).skuId)
            videoInfo.setCourseId(item.courseId)
            // The broadcast action uses the parent fragment's activity package. This fragment must
            // therefore be hosted inside a parent fragment, or the !! throws.
            videoInfo.setBroadCastAction(parentFragment!!.activity!!.packageName + ".video")
            videoInfo.setVipUser(AppUtils.isVip())
            videoInfo.setLoginOfDownload(true)
            videoInfo.setIsAllowDownload(true)
            videoInfo.setShowChapterName(true)
            videoInfo.setDicCodeId(-1)
            // The flag is true for VIP users. For others it is false only when the "ssx_topic"
            // preference is nonzero.
            if (videoInfo.isVipUser) {
                videoInfo.setDeleteBaoban(true)
            } else {
                if (PrefUtils.getInt(parentFragment!!.activity as Context, "ssx_topic", 0) != 0) {
                    videoInfo.setDeleteBaoban(false)
                } else {
                    videoInfo.setDeleteBaoban(true)
                }
            }
            videoInfo.setDeleteShare(false)
            videoInfo.setDeleteXiaoNeng(false)
            videoInfo.setWebViewType(1)
            videoInfo.setIsToListActivity(1)

            // The crash-report scene tag is set before the player starts, so crashes during
            // playback carry it.
            CrashReport.setUserSceneTag(mContext, AppConfig.sceneTag)
            AppConfigHelper.getInstance().startVideo(parentFragment!!.activity as Context, videoInfo, 0)
        }
    }

    /**
     * Each entry's visibility comes from its own source: the config url for the live entry, the
     * sku groupId for the forum, and subjectId for the question bank, except for appType 12.
     * initEntrance runs last because it reads url.
     */
    private fun initHomeTop() {
        url = OnlineConfigAgent.getInstance().getConfigParams(activity as Context, "baobanurl_" + PrefUtils.getInt(activity as Context, "ssx_sku", 1))
        if (TextUtils.isEmpty(url)) {
            rl_homeliving.visibility = View.GONE
        } else {
            rl_homeliving.visibility = View.VISIBLE
        }
        val bigVo = StorageUtils.getSku(mContext)
        if (bigVo.groupId != 0) {
            rl_homekjb.visibility = View.VISIBLE
        } else {
            rl_homekjb.visibility = View.GONE
        }
        if (AppConfig.appType == 12) {
            //不显示更多题库
        } else {
            if (subjectId != 0) {
                rl_homeqbank.visibility = View.VISIBLE
            } else {
                rl_homeqbank.visibility = View.GONE
            }
        }
        initEntrance()
    }

    /**
     * 显示隐藏入口icon
     */
    private fun initEntrance() {
        //专题库
        if (!SsxUtils.isSpecialOpen(SSXApplicationLike.ssxApplication as Context)) {
            // Shown only when the special feature switch is on. showSpecial reads the same switch
            // for its block.
            rl_special.visibility = View.GONE
        } else {
            rl_special.visibility = View.VISIBLE
        }

        // 五个入口都显示时各占屏宽的1/5，否则占1/4
        if (StorageUtils.getSku(mContext).groupId != 0 && !TextUtils.isEmpty(url)
                && SsxUtils.isSpecialOpen(SSXApplicationLike.ssxApplication as Context)) {
            // The five-way case requires forum, live and special to be enabled; question-bank
            // visibility does not count. On a 1080 px screen each icon gets 216 px, or 270 px with
            // four. Integer division drops remainders, so 1079/4 gives 269.
            val videoLayoutParams = rl_homevideo.layoutParams as LinearLayout.LayoutParams
            videoLayoutParams.width = AppUtils.getScreenWidth(mActivity) / 5
            rl_homevideo.layoutParams = videoLayoutParams
            val livingLayoutParams = rl_homeliving.layoutParams as LinearLayout.LayoutParams
            livingLayoutParams.width = AppUtils.getScreenWidth(mActivity) / 5
            rl_homeliving.layoutParams = livingLayoutParams
            val studyLayoutParams = rl_homeqbank.layoutParams as LinearLayout.LayoutParams
            studyLayoutParams.width = AppUtils.getScreenWidth(mActivity) / 5
            rl_homeqbank.layoutParams = studyLayoutParams
            val kjbLayoutParams = rl_homekjb.layoutParams as LinearLayout.LayoutParams
            kjbLayoutParams.width = AppUtils.getScreenWidth(mActivity) / 5
            rl_homekjb.layoutParams = kjbLayoutParams
            val specialLayoutParams = rl_special.layoutParams as LinearLayout.LayoutParams
            specialLayoutParams.width = AppUtils.getScreenWidth(mActivity) / 5
            rl_special.layoutParams = specialLayoutParams
        } else {
            val videoLayoutParams = rl_homevideo.layoutParams as LinearLayout.LayoutParams
            videoLayoutParams.width = AppUtils.getScreenWidth(mActivity) / 4
            rl_homevideo.layoutParams = videoLayoutParams
            val livingLayoutParams = rl_homeliving.layoutParams as LinearLayout.LayoutParams
            livingLayoutParams.width = AppUtils.getScreenWidth(mActivity) / 4
            rl_homeliving.layoutParams = livingLayoutParams
            val studyLayoutParams = rl_homeqbank.layoutParams as LinearLayout.LayoutParams
            studyLayoutParams.width = AppUtils.getScreenWidth(mActivity) / 4
            rl_homeqbank.layoutParams = studyLayoutParams
            val kjbLayoutParams = rl_homekjb.layoutParams as LinearLayout.LayoutParams
            kjbLayoutParams.width = AppUtils.getScreenWidth(mActivity) / 4
            rl_homekjb.layoutParams = kjbLayoutParams
            val specialLayoutParams = rl_special.layoutParams as LinearLayout.LayoutParams
            specialLayoutParams.width = AppUtils.getScreenWidth(mActivity) / 4
            rl_special.layoutParams = specialLayoutParams
        }

    }

    /**
     * Shows the four live views and stores the session for the click handlers. States 0 is
     * reservable, 1 is live, and any other value or null shows ended. For states 0, a stored
     * subscription switches both labels to "已预约".
     */
    private fun showLiveData(list: VideoList?) {
        v_live_t.visibility = View.VISIBLE
        rl_live_title.visibility = View.VISIBLE
        constraint_live.visibility = View.VISIBLE
        v_live_line_b.visibility = View.VISIBLE
        videolist = list
        ImageLoader.loadImage(mContext, iv_living_head, list?.livePicUrl, R.drawable.usericon)
        tv_livie_title.text = list?.title
        tv_live_time.text = "" + list?.startTime + "--" + list?.endTime
        if (list != null && list.states == 0) {
            tv_live_state.text = "预约中"
            tv_subscribe.text = "预约"
        } else if (list != null && list.states == 1) {
            tv_live_state.text = "正在直播"
            tv_subscribe.text = "直播中"
        } else {
            tv_live_state.text = "已结束"
            tv_subscribe.text = "已结束"
        }
        if (list != null && list.states == 0) {
            if (ZhiboUtils.isSubscribed(list.id.toString())) {
                tv_subscribe.text = "已预约"
                tv_live_state.text = "已预约"
            } else {
                tv_subscribe.text = "预约"
            }
        }
        tv_live_num?.text = "" + list?.trueSubscribeNum.toString() + "人已预约"
    }

    /**
     * 预约
     */
    private fun YuYueZhiBo() {
        if (videolist != null && videolist!!.states == 0) {
            if (ZhiboUtils.isSubscribed(videolist?.id.toString())) {
                showToast("您已经预约过该课程")
            } else {
                ZhiboUtils.subscribe(videolist)
                ZhiboUtils.subscribeNotifier.notifyChanged()
                showToast("预约成功")
                tv_subscribe.text = "已预约"
                tv_live_state.text = "已预约"
                tv_live_num?.text = "" + (videolist?.trueSubscribeNum!! + 1) + "人已预约"
            }
        }
    }

    /**
     * 直播
     */
    private fun getZhiBo() {
        // A null result hides the four live views. A non-null result is handed to showLiveData.
        ZhiboUtils.getRecentLive(mContext, object : ZhiboUtils.LiveCallback {
            override fun onLiveResult(list: VideoList?, sku: Int) {
                if (list != null) {
                    Log.e("liveingsssss", "获取近期直播成功")
                    showLiveData(list)

                } else {
                    v_live_t.visibility = View.GONE
                    rl_live_title.visibility = View.GONE
                    constraint_live.visibility = View.GONE
                    v_live_line_b.visibility = View.GONE
                }
            }
        }, bindToLifecycle())

    }

    /**
     * 专项
     */
    private fun showSpecial() {
        // The title, image and spacer of the special block are shown or hidden together.
        if (SsxUtils.isSpecialOpen(SSXApplicationLike.ssxApplication as Context)) {
            rl_specialtitle.visibility = View.VISIBLE
            sv_gotospecial.visibility = View.VISIBLE
            v_specialplace.visibility = View.VISIBLE
        } else {
            rl_specialtitle.visibility = View.GONE
            sv_gotospecial.visibility = View.GONE
            v_specialplace.visibility = View.GONE
        }
    }

    /**
     * Both keys end with the ssx_sku value, so sku 5 reads "percent5" and "xuequ5". They are read
     * only from initData, so events do not refresh them.
     */
    private fun initOnlineConfig() {
        percent = OnlineConfigAgent.getInstance().getConfigParams(activity as Context, "percent" + PrefUtils.getInt(activity as Context, "ssx_sku", 1))
        specialurl = OnlineConfigAgent.getInstance().getConfigParams(activity as Context, "xuequ" + PrefUtils.getInt(activity as Context, "ssx_sku", 1))
        if (!TextUtils.isEmpty(specialurl)) {
            ImageLoader.loadImage(mContext, sv_gotospecial, specialurl, R.drawable.gotospecial)
        }

    }


}
