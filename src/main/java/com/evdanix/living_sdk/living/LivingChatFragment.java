/*
 * Builds the chat view, wires the input bar's listeners, and leaves every layout change to
 * ChatInputHandler by posting message codes. A tap on the collapsed row asks for the expanded
 * layout with the keyboard. The expression button toggles the panel, hides the keyboard and lets
 * message 4 recompute the state. The send button passes trimmed text to the chat view. setKeyBoard
 * keeps keyState and the input's background in step with each keyboard request.
 */
package com.evdanix.living_sdk.living;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.evdanix.living_sdk.R;
import com.gensee.view.GSImplChatView;

/**
 * The live chat: the messages (the live SDK's chat view) and the input bar, collapsed to one row
 * until the user opens it, then with the input, the expression panel and the send button. Its
 * states run through the handler hand (4, 5, 6, 7, 9).
 */
public class LivingChatFragment extends Fragment implements View.OnClickListener {
    /**
     * Created with the fragment, so Handler's no-argument constructor binds it to the looper of
     * the thread that constructs the fragment.
     */
    Handler hand = new ChatInputHandler(this);
    View view;
    View viewpageexpressionlinear;
    /**
     * True asks message 5 for the expanded layout. Message 4 recomputes it from the expression
     * panel.
     */
    boolean mKeyBoardState;
    /**
     * Holds the last value passed to setKeyBoard. While it is true, message 5 expands regardless
     * of mKeyBoardState and message 9 never collapses the row.
     */
    boolean keyState;
    /**
     * Set by a tap on the collapsed row so that the next expanded layout brings up the keyboard.
     */
    boolean isShowKeyBord;
    ImageButton sendbutton;
    ImageButton expressionbuttton;
    View space_height;
    View chat_edittext_rl1;
    View chat_edittext_rl;
    View shuru_re;
    ViewGroup.LayoutParams shuruEditLayout;
    EditText et_text;
    LivingSDKActivity activity;
    private GSImplChatView chatView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (LivingSDKActivity) getActivity();
        view = inflater.inflate(R.layout.living_fragment_chat, container, false);
        viewpageexpressionlinear = view.findViewById(R.id.viewpageexpressionlinear);
        space_height = view.findViewById(R.id.space_height);
        chat_edittext_rl1 = view.findViewById(R.id.chat_edittext_rl1);
        chat_edittext_rl = view.findViewById(R.id.chat_edittext_rl);
        shuru_re = view.findViewById(R.id.shuru_re);
        // Kept so that message 5 can restore these params every time it expands the row.
        shuruEditLayout = shuru_re.getLayoutParams();
        et_text = (EditText) view.findViewById(R.id.et_text);
        chatView = (GSImplChatView) view.findViewById(R.id.chat_view);
        chatView.setHideOrShowBtn(new ChatViewButtonListener(this));
        et_text.setOnFocusChangeListener(new ChatInputFocusListener(this));
        et_text.addTextChangedListener(new ChatInputTextWatcher(this));
        chat_edittext_rl1.setOnClickListener(this);
        view.findViewById(R.id.tv_chat_name).setOnClickListener(this);
        // Found here too, so a restored input text finds sendbutton before message 5 runs.
        sendbutton = (ImageButton) view.findViewById(R.id.sendbutton);
        expressionbuttton = (ImageButton) view.findViewById(R.id.expressionbuttton);
        sendbutton.setOnClickListener(this);
        expressionbuttton.setOnClickListener(this);
        // Message 5 lays out the collapsed bar.
        hand.sendEmptyMessage(5);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat_edittext_rl1) {
            mKeyBoardState = true;
            isShowKeyBord = true;
            hand.sendEmptyMessage(5);
        } else if (id == R.id.expressionbuttton) {
            // Example: the panel is visible, so it becomes GONE. setKeyBoard(false) then clears
            // keyState before message 4 runs, so message 4 sets mKeyBoardState false and message 5
            // collapses the row.
            viewpageexpressionlinear.setVisibility(viewpageexpressionlinear.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            setKeyBoard(false);
            hand.sendEmptyMessage(4);
        } else if (id == R.id.sendbutton) {
            // Example: "  hi " is sent as "hi", while a field of only spaces is neither sent nor
            // cleared.
            String text = et_text.getText().toString().trim();
            if (text.length() > 0) {
                setKeyBoard(false);
                // Clearing the field fires ChatInputTextWatcher, which switches the send icon
                // back.
                et_text.setText("");
                chatView.sendMsg(text);
            }
        } else if (id == R.id.tv_chat_name) {
            activity.showNameDialog(ChatNameDialogActivity.class);
        }
    }

    /** Shows or hides the keyboard of the chat input, with the input's highlight. */
    void setKeyBoard(boolean show) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            imm.showSoftInput(et_text, 0);
        } else {
            imm.hideSoftInputFromWindow(et_text.getWindowToken(), 0);
        }
        keyState = show;
        hand.sendEmptyMessage(show ? 6 : 7);
    }
}
