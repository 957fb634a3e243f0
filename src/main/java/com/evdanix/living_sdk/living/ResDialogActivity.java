/*
 * Collects a comment in an EditText. A tap on the root goes to ResDialogClickListener, and
 * keyboard changes reported by InputMethodLayout go to ResDialogKeyboardListener.
 */
package com.evdanix.living_sdk.living;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.View.InputMethodLayout;

/**
 * The comment entry: a tap outside the input closes the keyboard, and when the keyboard closes
 * the text is handed back ("content" in the result).
 */
public class ResDialogActivity extends Activity {
    EditText et_comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.living_activity_res_dialog);
        et_comment = (EditText) findViewById(R.id.et_comment);
        InputMethodLayout root = (InputMethodLayout) findViewById(R.id.res_dialog_root);
        root.setOnClickListener(new ResDialogClickListener(this));
        root.setOnkeyboarddStateListener(new ResDialogKeyboardListener(this));
    }

    /**
     * Reads the input and sets it as the RESULT_OK result under "content" in one step, so no
     * result exists until this runs. Each call replaces the earlier result, and the result is only
     * delivered once the activity finishes.
     */
    String getText() {
        String text = et_comment.getText().toString();
        setResult(RESULT_OK, new Intent().putExtra("content", text));
        return text;
    }
}
