/*
 * A profile-completion screen: the user sets a nickname, password and mobile number, proves the
 * number with an SMS code, then submits. Fields are prefilled from preferences in initData and
 * from UserManager's user in refreshUserInfo, which also shows the avatar from a local file when
 * offline or from the user's picture URL when online. The get-code button is enabled only while
 * the trimmed mobile text has at least 11 characters. Submit validates locally, shows progress and
 * asks the server to check the code, handing the typed values to RegisterCallback. startCountdown
 * runs a 120-second animator that onDestroy cancels.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.login;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiClient;
import com.garvador.app.Tiiku.Duia.KJZ.application.SSXApplication;
import com.garvador.app.Tiiku.Duia.KJZ.base.BaseActivity;
import com.garvador.app.Tiiku.Duia.KJZ.bean.User;
import com.garvador.app.Tiiku.Duia.KJZ.utils.BitmapHelper;
import com.garvador.app.Tiiku.Duia.KJZ.utils.CommonUtil;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PathUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.SpUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.ToastUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.UserManager;
import com.garvador.app.Tiiku.Duia.KJZ.view.CircleImageView;
import com.garvador.app.Tiiku.Duia.KJZ.view.ClearEditText;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import java.io.File;

public class PerfectActivity extends BaseActivity implements TextWatcher {


    private static final File photoDir = new File(PathUtils.getPhotoDir() + "/");

    private TextView backTitle, barTitle;
    private TextView rightText;
    private ImageView rightIcon;
    private LinearLayout rootLayout;
    private LinearLayout backButton;
    private CircleImageView photoView;
    private ClearEditText nameEdit, passwordEdit;
    private EditText mobileEdit;
    private EditText codeEdit;
    Button getCodeButton;
    /**
     * Read from the "fromre" intent extra in initData; false when the extra is absent.
     */
    boolean fromRegister = false;

    /**
     * Stays null until the first onResume, so it doubles as the flag that makes refreshUserInfo
     * run only once per instance.
     */
    User user;
    /**
     * Parsed from the "User_id" preference in refreshUserInfo, 0 when the key is missing, and sent
     * with the code check on submit.
     */
    int userId;
    private PopupWindow popupWindow = null;
    /**
     * Null until startCountdown first runs; each call replaces it with a new animator.
     */
    private ValueAnimator countdownAnimator;
    Handler handler = new PerfectHandler(this);

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_dateperfect);
        Log.e("tag++++++++++", "微信登录资料完善");
    }

    @Override
    public void onInitDone() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // the fields are filled from the stored user once; a later resume keeps what was typed
        if (user == null) refreshUserInfo();
    }

    @Override
    public void findViews() {
        backTitle = (TextView) this.findViewById(R.id.back_title);
        barTitle = (TextView) this.findViewById(R.id.bar_title);
        rightText = (TextView) this.findViewById(R.id.tv_bar_right);
        rightIcon = (ImageView) this.findViewById(R.id.iv_bar_right);
        backButton = (LinearLayout) this.findViewById(R.id.action_bar_back);
        nameEdit = (ClearEditText) this.findViewById(R.id.perfect_name);
        passwordEdit = (ClearEditText) this.findViewById(R.id.perfect_pass);
        mobileEdit = (EditText) this.findViewById(R.id.perfect_mobile);
        photoView = (CircleImageView) this.findViewById(R.id.perfect_photo);
        rootLayout = (LinearLayout) findViewById(R.id.rl_ll_per);
        codeEdit = (EditText) this.findViewById(R.id.perfect_mobilecode);
        getCodeButton = (Button) findViewById(R.id.bt_getcode);
    }

    @Override
    public void initData() {
        barTitle.setText("完善资料");
        backTitle.setText("返回");
        rightText.setText("确定");
        rightText.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.INVISIBLE);
        // refreshUserInfo sets these same three fields from the user object, so whichever of the
        // two runs last decides what is shown.
        String username = SpUtils.getString(this, "User_username", "");
        String phone = UserManager.getUser().getMobile();
        nameEdit.setText(username);
        mobileEdit.setText(phone);
        passwordEdit.setText(SpUtils.getString(this, "User_password", ""));

        // Writes is_login as false to the application-wide preferences, not to this activity's.
        SpUtils.put(SSXApplication.instance, "is_login", false);
        fromRegister = getIntent().getBooleanExtra("fromre", false);

    }

    /**
     * Needs findViews to have run, because it writes to photoView and the edit fields. Each getter
     * on the user must return non-null, since toString is called on every result.
     */
    private void refreshUserInfo() {
        user = UserManager.getUser();
        String nickName = user.getUsername().toString();
        String password = user.getPassword().toString();
        String mobileNumber = user.getMobile().toString();
        // The screen signs the user out until the profile is complete, so the id is read as kept.
        userId = Integer.valueOf(SpUtils.getString(this, "User_id", "0"));
        UserManager.getCacheFileName();
        String photoLocalPath = PathUtils.getAvatarPath(userId);
        // Offline, the avatar comes from the file at the per-user path; a null bitmap (file
        // missing or unreadable) falls back to the default drawable.
        if (!CommonUtil.isNetworkAvailable(this)) {
            Bitmap photo = BitmapHelper.loadBitmap(photoLocalPath);
            if (photo == null) {
                photoView.setImageResource(
                        R.drawable.touxiang2x);
            } else {
                photoView.setImageBitmap(photo);
            }
        } else {
            // Online, BitmapUtils fetches and displays the picture URL and reports to
            // AvatarLoadCallback.
            String photoUrl = user.getPicUrl();
            BitmapUtils bitmapUtils = BitmapHelper.getBitmapUtils(this);
            bitmapUtils.closeCache();
            bitmapUtils.display(photoView, photoUrl,new AvatarLoadCallback(this));
        }
        nameEdit.setText(nickName);
        passwordEdit.setText(password);
        mobileEdit.setText(mobileNumber);
    }

    @Override
    public void setListeners() {
        // All clicks go to onClick below; the text watcher on mobileEdit drives afterTextChanged.
        backButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        mobileEdit.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.tv_bar_right:
                // Checks run in this order and stop at the first failure: network, non-empty
                // nickname, mobile of exactly 11 characters, non-empty code, password of at least
                // 6 characters, password not all whitespace. Six spaces pass the length check but
                // are rejected by the trim check.
                if (!CommonUtil.isNetworkAvailable(this)) {
                    ToastUtils.showToast(PerfectActivity.this, "世界上最远的距离就是没有网，检查设置！");
                    break;
                }
                String mobile = mobileEdit.getText().toString();
                String nickname = nameEdit.getText().toString();
                String passwordString = passwordEdit.getText().toString();
                String code = codeEdit.getText().toString();
                if (nickname.equals("")) {
                    ToastUtils.showToast(PerfectActivity.this, "昵称不能为空");
                    break;
                }
                if (mobile.length()!=11) {
                    ToastUtils.showToast(PerfectActivity.this, "请输入正确格式的手机号");
                    break;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(PerfectActivity.this, "请输入验证码");
                    break;
                }
                if (passwordString.length() < 6) {
                    ToastUtils.showToast(PerfectActivity.this, "请输入6位以上密码");
                    break;
                }
                if (passwordString.trim().equals("") || passwordString.trim() == null) {
                    ToastUtils.showToast(PerfectActivity.this, "密码不能为空格");
                    break;
                }
                // Progress is shown before the request starts; RegisterCallback gets the mobile,
                // nickname and password as typed, while the code and userId go only to
                // checkMobileCode.
                showProgress("上传中");
                CommonUtil.hideKeyboard(this);
                ApiClient.getService().checkMobileCode(userId,
                        mobile, code).enqueue(
                        new RegisterCallback(this, mobile, nickname, passwordString));
                break;
            case R.id.bt_getcode:

                // Sending a code needs a nickname and an 11-character mobile; a wrong length also
                // clears any code already typed.
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    Toast.makeText(this, "请先输入昵称", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (mobileEdit.getText().toString().length() != 11) {
                    Toast.makeText(this, "手机号错误，请重新输入", Toast.LENGTH_SHORT).show();
                    codeEdit.setText("");
                    break;
                } else {
                    String mobile01 = mobileEdit.getText().toString();
                    String nicknames = nameEdit.getText().toString();
                    // The request is only queued here and startCountdown is not called from this
                    // method.
                    ApiClient.getService().sendMobileCode(mobile01).
                            enqueue(new SendCodeCallback(this));
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Shows the sent toast, then runs the countdown whose values go to CountdownUpdateListener and
     * whose end goes to CountdownEndListener.
     */
    final void startCountdown() {
        Toast.makeText(this, "验证码已经发送", Toast.LENGTH_SHORT).show();
        // counts from 120 down to 0 over two minutes
        countdownAnimator = ValueAnimator.ofInt(120, 0);
        countdownAnimator.setDuration(120000L);
        countdownAnimator
                .addUpdateListener(new CountdownUpdateListener(this));
        countdownAnimator.addListener(new CountdownEndListener(this));
        // Linear timing makes the value fall evenly, one per second: 30 s in, it reads 90.
        // ValueAnimator's default accelerate-decelerate curve would make the steps uneven.
        countdownAnimator.setInterpolator(new LinearInterpolator());
        countdownAnimator.start();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the action-bar back button and simply finishes.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the animator so its listeners stop receiving updates after the activity
        // is gone.
        if (countdownAnimator != null) countdownAnimator.cancel();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses the trimmed length: 10 digits gives a gray, disabled button, and 11 enables it.
        // Until the first text change, the button keeps the state set by the layout.
        if (mobileEdit.getText().toString().trim().length() < 11) {
            getCodeButton.setEnabled(false);
            getCodeButton.setBackgroundResource(R.drawable.bg_mobilecodegray);
        } else {
            getCodeButton.setEnabled(true);
            getCodeButton.setBackgroundResource(R.drawable.bg_mobilecode);
        }
    }

}
