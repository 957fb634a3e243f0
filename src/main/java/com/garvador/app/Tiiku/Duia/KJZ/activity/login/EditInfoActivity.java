/*
 * Lets a logged-in user edit the nickname, email or mobile and password stored in SpUtils, and
 * replace their avatar. Fields are prefilled from SpUtils, and the top-bar confirm button submits
 * them through ThirdLoginRequest.updateOneInfo. infoHandler receives that reply and, on success,
 * writes the edited values back to SpUtils. Tapping the avatar opens a chooser that starts the
 * gallery or the camera, then the system crop screen. onActivityResult chains these by request
 * code, then handleCropResult saves the crop as photos.jpg and uploads it, with avatarHandler
 * refreshing the picture. onDestroy posts a LogintoPersonBean carrying the "index" extra.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.util.LogUtils;
import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplication;
import com.garvador.app.Tiiku.Duia.KJZ.base.BaseActivity;
import com.garvador.app.Tiiku.Duia.KJZ.bean.LogintoPersonBean;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;
import com.garvador.app.Tiiku.Duia.KJZ.request.ThirdLoginRequest;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ActivityNavigator;
import com.garvador.app.Tiiku.Duia.KJZ.utils.BitmapHelper;
import com.garvador.app.Tiiku.Duia.KJZ.utils.CommonUtil;
import com.garvador.app.Tiiku.Duia.KJZ.utils.FileUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ImageUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PathUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.SpUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.UserManager;
import com.garvador.app.Tiiku.Duia.KJZ.view.CircleImageView;
import com.garvador.app.Tiiku.Duia.KJZ.view.ClearEditText;
import com.garvador.app.Tiiku.Duia.KJZ.view.EmailAutoCompleteTextView;
import com.garvador.app.Tiiku.Duia.KJZ.view.LoadingDialog;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EditInfoActivity extends BaseActivity
{
    private ClearEditText usernameEdit;
    private EmailAutoCompleteTextView emailEdit;
    private ClearEditText passwdEdit;
    LinearLayout loadingLayout;
    private TextView confirmTv;
    private Button quitBt;
    private RelativeLayout rootLayout;

    /**
     * Holds the last avatar shown: set by the network load callbacks and by a successful crop, and
     * redrawn by avatarHandler after an upload succeeds.
     */
    Bitmap avatarBitmap;
    CircleImageView headImage;


    /**
     * Read from the "index" intent extra on each resume, -1 when absent, and passed back in the
     * event posted from onDestroy.
     */
    private int index;

    private boolean isLogin;
    /**
     * Filled by loadAvatar only when logged in; while it stays 0, handleCropResult skips the
     * upload and shows the failure toast.
     */
    int userId;
    /**
     * Assigned only by loadAvatar for a logged-in user; the submit branch of onClick reads its
     * picture URL so the update keeps the current avatar.
     */
    private User user;
    private LoadingDialog loadingDialog;

    // 相册请求标志
    private static final int GALLERY_REQUEST_CODE = 60;
    // 相机请求标志
    private static final int CAMERA_REQUEST_CODE = 50;
    // 剪切请求标志
    private static final int CUT_PHOTO_REQUEST_CODE = 70;
    // 相机拍照存储目录
    private static final File photoDir = new File(PathUtils.getPhotoDir()+"/");
    // 相机拍照临时文件
    private File tempFile;
    // 相机拍照临时文件Path
    private String tempPath;
    // 相机拍照文件（最终图片）
    private File finalFile;
    // 相机拍照Uri
    private Uri photoUri;
    // 裁剪图片Path
    private String cropPath;
    private int createNum;

    private TextView barTitle;
    private TextView backTitle;
    private TextView rightTv;
    private ImageView rightIv;
    private LinearLayout backLayout;
    /**
     * Null until the quit button is first pressed; onBackPressed checks it so back closes this
     * popup before anything else.
     */
    PopupWindow quitPopup = null;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_edit_info);
    }

    @Override
    public void initVariables() {

    }

    /**
     * Runs on every return to the foreground, including after the gallery, camera or crop screens,
     * so the avatar is reloaded each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EditInfoActivity");  //统计页面
        MobclickAgent.onResume(this);
        loadAvatar();
        Intent intent = getIntent();
        index = intent.getIntExtra("index",-1);

    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EditInfoActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initView() {
        quitBt = (Button) findViewById(R.id.quit_bt);
        barTitle = (TextView) findViewById(R.id.bar_title);
        backTitle = (TextView) findViewById(R.id.back_title);
        rightTv = (TextView) findViewById(R.id.tv_bar_right);
        rightIv = (ImageView) findViewById(R.id.iv_bar_right);
        backLayout = (LinearLayout) findViewById(R.id.action_bar_back);
        headImage = (CircleImageView) findViewById(R.id.ed_up_headtu);
        loadingLayout = (LinearLayout) findViewById(R.id.going);
        loadingDialog = new LoadingDialog(EditInfoActivity.this);

        usernameEdit = (ClearEditText) findViewById(R.id.username);
        emailEdit = (EmailAutoCompleteTextView) findViewById(R.id.email);
        passwdEdit = (ClearEditText) findViewById(R.id.passwd);
        confirmTv  =(TextView) findViewById(R.id.edit_queren_up);

        rootLayout = (RelativeLayout) findViewById(R.id.rl_all);

    }

    @Override
    public void initData() {
        barTitle.setText("个人信息");
        backTitle.setText("个人中心");
        rightTv.setText("确定");
        rightIv.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.VISIBLE);

        // Prefills the form from SpUtils; infoHandler writes the same keys back after a successful
        // update, so the next visit shows the edited values.
        usernameEdit.setText(SpUtils.getString(EditInfoActivity.this, "User_username", ""));
        String email = SpUtils.getString(EditInfoActivity.this, "User_email", "");
        // Mobile-login accounts see their stored mobile number in this field, which is locked so
        // it cannot be edited.
        if (UserManager.isMobileLogin()) {
            emailEdit.setText(SpUtils.getString(EditInfoActivity.this, "User_mobile", ""));
            emailEdit.setFocusable(false);
            emailEdit.setEnabled(false);
        } else {
            // A stored value without "@" is not shown, leaving the field blank so an email can be
            // entered; the submit check relies on this blank.
            if (email.contains("@")) {
                emailEdit.setText(SpUtils.getString(EditInfoActivity.this, "User_email", ""));
            } else {
                emailEdit.setText("");
            }
        }

        passwdEdit.setText(SpUtils.getString(EditInfoActivity.this, "User_password", ""));
    }

    @Override
    public void initListener() {
        quitBt.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        headImage.setOnClickListener(this);
    }

    private void showQuitDialog(){
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_quit, null);
        TextView popup_confirm_tv = (TextView) contentView.findViewById(R.id.pop_confirm_tv);
        TextView popup_concel_tv = (TextView) contentView.findViewById(R.id.pop_concel_tv);
        // A full-screen popup placed at the top-left of rootLayout, so its layout covers the whole
        // screen.
        quitPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        quitPopup.showAtLocation(rootLayout, Gravity.NO_GRAVITY,0,0);
        popup_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming logs out, opens LoginActivity, closes the popup and finishes this
                // screen so back cannot return to it.
                UserManager.logout(EditInfoActivity.this);
                CommonUtil.hideKeyboard(EditInfoActivity.this);
                ActivityNavigator.startActivity(EditInfoActivity.this, LoginActivity.class, false);
                quitPopup.dismiss();
                finish();
            }
        });
        popup_concel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitPopup.dismiss();
            }
        });
    }

    /**
     * Back first closes the quit popup, then the loading dialog, and leaves the screen only when
     * neither is showing.
     */
    @Override
    public void onBackPressed() {
        if (quitPopup != null && quitPopup.isShowing()) {
            quitPopup.dismiss();
        } else {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.quit_bt :
                showQuitDialog();
                break;
            case R.id.tv_bar_right:
                // The submit path checks the network and then the inputs, and returns with a toast
                // at the first failure before any request is made.
                if (!CommonUtil.isNetworkAvailable(this)) {
                    ToastUtils.showToast(EditInfoActivity.this,
                            getResources().getString(R.string.ssx_no_net));
                    return;
                }
                String username = usernameEdit.getText().toString();
                String email = emailEdit.getText().toString();
                String passwd = passwdEdit.getText().toString();

                if(username.equals("")){
                    ToastUtils.showToast(EditInfoActivity.this, "昵称不能为空");
                    return;
                }

                // The length check runs before the blank check, so six spaces pass here and are
                // rejected by the next test.
                if(passwd.length() < 6){
                    ToastUtils.showToast(EditInfoActivity.this, "请输入6位以上密码");
                    return;
                }

                // A password made only of whitespace is refused, and the field is set back to the
                // same text.
                if (passwd.trim().equals("")||passwd.trim() == null) {
                    ToastUtils.showToast(EditInfoActivity.this, "密码不能为空格");
                    passwdEdit.setText(passwd);
                    return;
                }

                String currentname = SpUtils.getString(EditInfoActivity.this, "User_username", "");
                String currentpasswd = SpUtils.getString(EditInfoActivity.this, "User_password", "");
                String currentEmail = SpUtils.getString(EditInfoActivity.this, "User_email", "");
                // Skips the request when nothing changed. If the stored email lacks "@", the field
                // was prefilled blank, so it must still be empty. For example, stored "abc",
                // unchanged name and password and a blank field finish at once. Otherwise the
                // field must equal the stored email.
                if (!currentEmail.contains("@")) {
                    if (username.equals(currentname)
                            && passwd.equals(currentpasswd) && email.equals("")) {
                        CommonUtil.hideKeyboard(EditInfoActivity.this);
                        finish();
                        return;
                    }
                } else {
                    if (username.equals(currentname)
                            && passwd.equals(currentpasswd) && email.equals(currentEmail)) {
                        CommonUtil.hideKeyboard(EditInfoActivity.this);
                        finish();
                        return;
                    }
                }

                showProgress("修改中");
                CommonUtil.hideKeyboard(EditInfoActivity.this);


                // The uid comes from the stored "User_id" string, defaulting to "0";
                // Integer.valueOf throws NumberFormatException if that string is not a number.
                int uid = Integer.valueOf(SpUtils.getString(SSXApplication.instance, "User_id", "0"));
                // Runs asynchronously; the result reaches infoHandler, which closes the progress
                // dialog and on success saves the fields and finishes.
                new ThirdLoginRequest()
                        .updateOneInfo(uid,
                                email, username, passwd, user.getPicUrl(), infoHandler);

                break;
            // Tapping this view only moves the cursor to the end of the nickname.
            case R.id.edit_queren_up:
                String name = usernameEdit.getText().toString();
                usernameEdit.setSelection(name.length());
                break;

            case R.id.ed_up_headtu: {
                showPhotoChooser();
            }
                break;


            case R.id.action_bar_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the avatar source: offline uses the file at PathUtils.getAvatarPath(userId), online
     * loads user.getPicUrl(), and a logged-out user gets the default drawable.
     */
    private void loadAvatar(){

        isLogin = UserManager.isLogin();
        if (isLogin) {
            user = UserManager.getUser();
            user.getUsername();
            user.getRegistDate();

            userId = user.getId();
            String logourl = UserManager.getLogoUrl();
            String url = PathUtils.getAvatarPath(userId);
            if (!CommonUtil.isNetworkAvailable(EditInfoActivity.this)) {
                // BitmapHelper.loadBitmap returns null when no readable file exists, which selects
                // the default drawable below.
                Bitmap bm= BitmapHelper.loadBitmap(url);
                if (bm==null) {
                    headImage.setImageResource(R.drawable.touxiang2);
                } else {
                    headImage.setImageBitmap(bm);
                }
            } else {
                String logo = user.getPicUrl();
                BitmapUtils bitmapUtils = BitmapHelper.getBitmapUtils(this);
                bitmapUtils.closeCache();
                // The callback keeps the loaded bitmap in avatarBitmap as well as drawing it, so
                // avatarHandler can show it again later.
                bitmapUtils.display(headImage, logo, new BitmapLoadCallBack<ImageView>() {
                    @Override
                    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
                                                BitmapLoadFrom from) {
                        EditInfoActivity.this.avatarBitmap = bitmap;
                        headImage.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
                        // On load failure the default drawable is decoded and kept as
                        // avatarBitmap, so later redraws show the default, not a stale image.
                        EditInfoActivity.this.avatarBitmap = BitmapFactory.
                                decodeResource(getResources(), R.drawable.touxiang2);
                        headImage.setImageBitmap(avatarBitmap);
                    }
                });
            }
        } else {
            // Logged out: only the view changes; user and userId keep whatever they held before.
            Bitmap sampleBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.touxiang2);
            headImage.setImageBitmap(sampleBitmap);
        }

    }

    /**
     * 显示照片选择菜单
     */
    private void showPhotoChooser() {

        View view = LayoutInflater.from(this).inflate(
                R.layout.photo_choose_dialog, null);

        TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
        tvCancle.getPaint().setFakeBoldText(true);
        // Built as a bottom sheet: y is set to the screen height and width to MATCH_PARENT, and
        // tapping outside cancels it.
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();

        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Button btnPhotoAlbum = (Button) view.findViewById(R.id.btn_pics);
        btnPhotoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice starts its activity and then dismisses the dialog; the picked image
                // comes back through onActivityResult.
                pickFromGallery();
                // 将Dialog隐藏
                dialog.dismiss();
            }
        });
        Button btnPhotoCamera = (Button) view.findViewById(R.id.btn_paizhao);
        btnPhotoCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                takePhoto();
                // 将Dialog隐藏
                dialog.dismiss();
            }
        });
        Button btnPhotoCancel = (Button) view.findViewById(R.id.btn_cancle);
        btnPhotoCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 将Dialog隐藏
                dialog.dismiss();
            }
        });
    }

    /**
     * 从相册获得照片
     */
    final void pickFromGallery() {
        // Picks from external image media; the chosen content Uri arrives in data.getData() under
        // GALLERY_REQUEST_CODE.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // 启动系统相册
        startActivityForResult(pickIntent, GALLERY_REQUEST_CODE);
    }

    /**
     * 拍照并存储
     */
    final void takePhoto() {
        // The camera writes into tempFile because EXTRA_OUTPUT is set; tempPath is kept for
        // onActivityResult and saved in onSaveInstanceState, since the activity may be recreated
        // while the camera is open.
        Intent takePhoteIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 路径不存在则创建该路径
        if (!photoDir.exists())
            photoDir.mkdirs();
        // 根据当前时间创建相机拍摄的照片的临时文件
        tempFile = new File(photoDir, createPhotoName());
        tempPath = tempFile.getAbsolutePath();
        photoUri = Uri.fromFile(tempFile);
        takePhoteIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // 启动系统照相
        startActivityForResult(takePhoteIntent, CAMERA_REQUEST_CODE);
    }

    /**
     * Crop was asked to write a file rather than return data, so the bitmap is read from cropPath;
     * the extras bundle only gates whether that happens.
     */
    private void handleCropResult(Intent data) {
        // 获取返回数据
        Bundle bundle = data.getExtras();
        // 若返回数据不为null，保存至该路径，并返回显示
        if (bundle != null) {
            Bitmap bitmap = decodeBitmap(cropPath);
            if (bitmap == null) {
                avatarBitmap = null;

            } else {
                avatarBitmap = bitmap;
                // The crop is re-saved as photos.jpg in the photo directory, and that file is what
                // gets uploaded.
                BitmapHelper.saveBitmap(bitmap, PathUtils.getPhotoDir(), "photos.jpg");
                final File uploadfile = new File(PathUtils.getPhotoDir(), "photos.jpg");
                // Upload needs a logged-in userId (non-zero) and a network; otherwise a failure
                // toast shows, though avatarBitmap already holds the new crop.
                if (userId != 0 && CommonUtil.isNetworkAvailable(EditInfoActivity.this)) {
                    // Reloads the saved file to confirm it can be read before uploading; a null
                    // result shows the failure toast instead.
                    Bitmap  result = ImageUtils.loadImageSync("file://" + PathUtils.getPhotoDir() + "/photos.jpg");
                    if (result == null) {
                        ToastUtils.showToast(EditInfoActivity.this, "--头像上传失败--");
                    } else {
                        // The loading layout is hidden again by avatarHandler whichever reply
                        // arrives.
                        loadingLayout.setVisibility(View.VISIBLE);
                        new ThirdLoginRequest().updateHeaderImage(userId, uploadfile, avatarHandler);
                    }
                }else{
                    ToastUtils.showToast(EditInfoActivity.this, "--头像上传失败--");
                }
            }
        }
    }

    /**
     * Returns null when the file cannot be opened (FileNotFoundException is an IOException) or the
     * stream cannot be decoded; try-with-resources closes the stream either way.
     */
    static public Bitmap decodeBitmap(String path){
        Bitmap bitmap = null;
        try (FileInputStream in = new FileInputStream(path)) {
            bitmap = BitmapFactory .decodeStream(in);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 裁剪图片
     *
     */
    private void cropImage(Uri uri) {
        // Makes the output directory, then fixes cropPath, which handleCropResult later decodes,
        // so the crop screen's output must land at that path.
        FileUtils.makeDirs(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/duiaSSX/photo/");
        cropPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/duiaSSX/photo/photo.png";
        Uri outputUri = Uri.parse("file:///sdcard//duiaSSX/photo/"
                + "photo" + ".png");

        // 裁剪图片Intent
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后图片大小
        intent.putExtra("outputX", 480);
        intent.putExtra("outputY", 480);
        // 若直接返回数据，则注释掉此行
        intent.putExtra("output", outputUri);
        intent.putExtra("outputFormat", CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", false);
        // 若直接返回数据则改为true
        intent.putExtra("return-data", false);
        // 启动系统裁剪
        startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
    }

    /**
     * Chains the photo flow by request code: camera or gallery results go to cropImage, and crop
     * results go to handleCropResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                // 拍照返回的Request
                if (resultCode != RESULT_CANCELED) {
                    Log.i("createnum", "" + createNum);

                    // 裁剪图片
                    cropImage(Uri.fromFile(new File(tempPath)));
                } else {
                    return;
                }
                break;
            case CUT_PHOTO_REQUEST_CODE:
                // 裁剪图片返回的Request
                Log.i("CUT_PHOTO", "" + resultCode);
                // The crop result code is only logged; a non-null intent is enough to try decoding
                // cropPath.
                if (data != null) {
                    handleCropResult(data);
                }
                break;
            case GALLERY_REQUEST_CODE:
                // 相册返回的Request
                if (data != null && data.getData() != null) {
                    LogUtils.e("从相册获取图像----data.getData():" + data.getData());
                    // 裁剪图片
                    cropImage(data.getData());
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 用当前时间给取得的图片命名
     */
    private String createPhotoName() {
        String fileName = "";
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        fileName = dateFormat.format(date) + ".jpg";
        return fileName;
    }

    /**
     * Keeps tempPath and finalFile across recreation; onRestoreInstanceState reads them back under
     * the same keys.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        System.out.println("onSaveInstanceState");
        outState.putString("temppath", tempPath);
        outState.putSerializable("finalfile", finalFile);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        System.out.println("onRestoreInstanceState");
        tempPath = savedInstanceState.getString("temppath");
        finalFile = (File) savedInstanceState.getSerializable("finalfile");
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * msg.what 0 is a failure, toasting the Integer code in msg.obj unless it was cleared. 1 is
     * success: the edited fields are saved and the screen finishes. Code 10002 is cleared for
     * mobile-login users, so no toast appears for them.
     */
    private Handler infoHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Integer code = (Integer)msg.obj;
            if (code != null && (code == 10002) && UserManager.isMobileLogin()) {
                code = null;
            }
            switch(msg.what)
            {
                case 0 :
                    if(code != null){
                        ToastUtils.showToast(EditInfoActivity.this, String.valueOf(code));
                    }
                    break;
                case 1 :
                    String username =  usernameEdit.getText().toString();
                    String email =  emailEdit.getText().toString();
                    String passwd = passwdEdit.getText().toString();
                    SpUtils.putString(EditInfoActivity.this, "User_username", username);
                    SpUtils.putString(EditInfoActivity.this, "User_email", email);
                    SpUtils.putString(EditInfoActivity.this, "User_password", passwd);
                    finish();
                    break;
            }
            // Runs for every message, so the progress dialog closes and the keyboard hides even
            // when what is neither 0 nor 1.
            dismissLoading();
            CommonUtil.hideKeyboard(EditInfoActivity.this);
        }

    };

    /**
     * msg.what 0 toasts the String in msg.obj; 1 shows the new avatarBitmap at once and then calls
     * loadAvatar to fetch the stored picture.
     */
    private Handler avatarHandler = new  Handler(){
        @Override
        public void handleMessage(Message msg) {
            loadingLayout.setVisibility(View.GONE);
            String  result =(String) msg.obj;

            switch(msg.what)
            {
                case 0 :
                    ToastUtils.showToast(EditInfoActivity.this, result);
                    break;
                case 1:
                    headImage.setImageBitmap(avatarBitmap);
                    loadAvatar();
                    break;
            }
        }
    };

    /**
     * Posted on every destroy however the screen was left, including after logout from the quit
     * popup, always with islogin true.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogintoPersonBean bean = new LogintoPersonBean();
        bean.setIslogin(true);
        bean.setCurrentindex(index);
        EventBus.getDefault().post(bean);
    }
}
