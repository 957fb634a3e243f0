/*
 * Lets the user ask for help with one question. It takes a Title passed in the intent under
 * "title_send" and renders its type label, plain-text description and choice lines into a header.
 * On submit, it sends the typed question with that text through VideoApi. Before sending, it
 * checks connectivity, a stored comma-separated list of already sent title IDs, a 500 ms
 * double-tap guard and a five-character minimum. The header wording and the role and topic IDs
 * sent both depend on the current SKU code, and the reply goes to SendNewsCallback.
 */
package com.example.duia.olqbank.ui.find;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.resources.R;
import com.example.duia.olqbank.app.CurrentUser;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.api.VideoApi;
import com.example.duia.olqbank.utils.InputUtils;
import com.example.duia.olqbank.utils.NetworkUtils;
import com.example.duia.olqbank.utils.SpUtils;
import com.example.duia.olqbank.ui.BaseActivity;
import com.example.duia.olqbank.view.MyWebView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.HashMap;
import java.util.Map;

public class OlqbankSendQuesActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleNameTV;
    private TextView titleContentTV;
    private String titleType;

    private EditText answerContentET;
    private Button sendBtn;
    private LinearLayout webviewLayout;
    private MyWebView parentTitleWebView;
    /**
     * Plain-text question built in initData and reused by sendNews for the request body, so
     * initData has to run before any submit.
     */
    private String titleContent;
    Title title;
    OlqbankSendQuesActivity mContext;
    /**
     * Static, so the double-tap window is shared by every instance of this activity in the
     * process.
     */
    private static long lastClickTime;
    private RelativeLayout rl_close;

    private Handler serverHandler = new FindActivityHandler(this);

    public OlqbankSendQuesActivity() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_olqbank_send_ques);
        mContext = this;

        initView();
        initData();
        initListener();
    }

    private void initView() {
        titleNameTV = (TextView) findViewById(R.id.tv_title_name);
        webviewLayout = (LinearLayout) findViewById(R.id.webview_parent_layout);
        rl_close = (RelativeLayout) findViewById(R.id.rl_close);
        titleContentTV = (TextView) findViewById(R.id.tv_title);
        answerContentET = (EditText) findViewById(R.id.et_answer_content);
        sendBtn = (Button) findViewById(R.id.btn_submit);
        parentTitleWebView = (MyWebView) findViewById(R.id.webview_title_parent);
    }

    private void initData() {


        // The intent has to carry a Serializable Title under this key, because every later step
        // reads it.
        title = (Title) getIntent().getSerializableExtra("title_send");


        // getTitleType returns null for a code outside 1–13, and string concatenation then renders
        // that as the text null in front of the suffix.
        titleType = getTitleType(title.getType_code()) + "题库试题";
        // Html.fromHtml turns the description's HTML into styled text, which becomes plain text
        // once it is concatenated into a String.
        titleContent = "" + Html.fromHtml(title.getDes()) + "";
        // True/false questions (code 3) get the two verdict lines. Codes 1, 2 and 7 get four
        // option lines, each letter followed directly by its item text. Any other code shows only
        // the description.
        if (title.getType_code() == 3) {
            titleContent = titleContent + "\n" + "正确" + "\n" + "错误";

        } else if (title.getType_code() == 1 || title.getType_code() == 2 || title.getType_code() == 7) {
            titleContent = titleContent + "\n" + "A" + title.getItemA() + "\n" + "B" + title.getItemB() + "\n" + "C"
                    + title.getItemC() + "\n" + "D" + title.getItemD();
        }
        String content = titleType + "\n" + titleContent;
        titleContentTV.setText(content);
        update_titile();
    }

    /**
     * Picks the header from the SKU code: 118, 200 and 201 each name a teacher-help group, and
     * every other code falls back to the accounting-help wording.
     */
    public void update_titile() {
        if (CurrentUser.getCurrentSku().getSkuCode() == 118) {
            titleNameTV.setText("解析看不懂,求助幼儿教师帮");
        } else if (CurrentUser.getCurrentSku().getSkuCode() == 200) {
            titleNameTV.setText("解析看不懂,求助小学教师帮");
        } else if (CurrentUser.getCurrentSku().getSkuCode() == 201) {
            titleNameTV.setText("解析看不懂,求助中学教师帮");
        } else {
            titleNameTV.setText("解析看不懂,求助会计帮");
        }
    }

    private void initListener() {
        sendBtn.setOnClickListener(this);
        rl_close.setOnClickListener(this);
    }

    /**
     * The map is rebuilt on each call. Keys are title type codes and values are the bracketed
     * labels shown in the header and request body.
     */
    private String getTitleType(int key) {
        Map<Integer, String> titleType = new HashMap<Integer, String>();
        titleType.put(1, "[单选题]");
        titleType.put(2, "[多选题]");
        titleType.put(3, "[判断题]");
        titleType.put(4, "[案例分析题]");
        titleType.put(5, "[计算分析题]");
        titleType.put(6, "[填空题]");
        titleType.put(7, "[不定项选择题]");
        titleType.put(8, "[会计分录题]");
        titleType.put(9, "[实务操作题]");
        titleType.put(10, "[简答题]");
        titleType.put(11, "[材料分析题]");
        titleType.put(12, "[教学设计题]");
        titleType.put(13, "[写作题]");
        return titleType.get(key);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // The keyboard is hidden on both buttons before finishing or before the send path runs.
        if (id == R.id.rl_close) {
            InputUtils.hideKeyboard(mContext);
            finish();
        } else if (id == R.id.btn_submit) {
            InputUtils.hideKeyboard(mContext);
            if (!isFastDoubleClick()) {
                clickSendBtn();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Returns true if less than 500 ms have passed since the last accepted click. Only accepted
     * clicks update lastClickTime, so taps at 0, 300 and 600 ms let the first and third through.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private void clickSendBtn() {
        // 点击提交
        boolean isNetWorkAvailable = NetworkUtils.isNetworkConnected(mContext);
        if (isNetWorkAvailable) {
            // The stored value is empty, a single title ID, or IDs joined by commas. A missing or
            // empty value sends at once.
            String str = SpUtils.getString(mContext, "TITLE_ID_SENDED", null);
            if (TextUtils.isEmpty(str)) {
                sendNews();
            } else {
                // IDs are compared as whole strings. With a stored value of "12,40", title 40 is
                // refused, while title 4 is sent because no element equals "4".
                if (str.equals(String.valueOf(title.getId()))) {
                    showToast(getResources().getString(R.string.send_forbidden));
                    dismissProgressDialog();
                } else {
                    if (str.contains(",")) {
                        boolean sended = false;
                        String[] arrays = str.split(",");
                        for (String string : arrays) {
                            if (string.equals(String.valueOf(title.getId()))) {
                                sended = true;
                                showToast(getResources().getString(R.string.send_forbidden));
                                dismissProgressDialog();
                            }
                        }
                        if (!sended) {// 说明这个id没发过, 那么ok
                            sendNews();
                        }
                    } else {
                        // A single stored ID that differs from this title's ID allows sending.
                        sendNews();
                    }
                }
            }
        } else {
            showToast(getResources().getString(R.string.qbank_no_net));
            dismissProgressDialog();
        }
    }

    // 发消息
    private void sendNews() {
        // Trimmed text shorter than 5 characters is rejected before any dialog is shown or any
        // request is made.
        String questionContent = answerContentET.getText().toString().trim();

        if (TextUtils.isEmpty(questionContent) || questionContent.length() < 5) {
            showToast("试着将问题尽可能、清晰、详细的描述出来,至少5个汉字");
            return;
        }

        showProgressDialog();
        // Each newline in the header gets a </br> tag after it in the body sent to the server. For
        // example, "[单选题]题库试题" followed by question Q becomes "[单选题]题库试题\n</br>Q".
        String problemBody = titleType + "\n</br>" + titleContent.replace("\n", "\n</br>");

        // Topic 75 and role 10 stay in force for any SKU code not matched below. Codes 1, 8, 133,
        // 118, 200 and 201 each select their own role and topic pair.
        int topicId = 75;
        int artificialRole = 10;
        if (CurrentUser.getCurrentSku().getSkuCode() == 1) {
            artificialRole = 1;
            topicId = 75;
        } else if (CurrentUser.getCurrentSku().getSkuCode() == 8) {
            artificialRole = 2;
            topicId = 95;
        } else if (CurrentUser.getCurrentSku().getSkuCode() == 133) {
            artificialRole = 10;
            topicId = 179;

        }else if (CurrentUser.getCurrentSku().getSkuCode() == 118) {
            artificialRole = 7;
            topicId = 137;
        } else if (CurrentUser.getCurrentSku().getSkuCode() == 200) {
            artificialRole = 8;
            topicId = 144;
        } else if (CurrentUser.getCurrentSku().getSkuCode() == 201) {
            artificialRole = 9;
            topicId = 151;
        }else {
            Toast.makeText(this,"OlqbankSendQuesActivity沒  =====",Toast.LENGTH_LONG).show();
        }


        // The user ID, role, question text, body and topic are sent as strings, together with the
        // fixed values 1 and 2. The call is enqueued, and SendNewsCallback handles the reply.
        VideoApi.getInstance().
                sendQuestion(String.valueOf(CurrentUser.getUserId()), String.valueOf(artificialRole), questionContent,
                        problemBody, String.valueOf(topicId), String.valueOf(1), String.valueOf(2))
                .enqueue(new SendNewsCallback(this));
    }


}
