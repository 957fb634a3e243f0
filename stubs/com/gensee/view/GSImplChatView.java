/*
 * Stand-in for the Gensee live SDK's chat view (its room and chat servers cannot be reached here):
 * lists the messages sent from this device; a tap on the list asks its host to hide the expression
 * panel (mode 0), and each sent message asks for a new layout (mode 1).
 */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GSImplChatView extends LinearLayout implements View.OnClickListener {
    public interface hideOrShowBtn {
        void setMethod(int mode);
    }

    private hideOrShowBtn listener;

    public GSImplChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setOnClickListener(this);
    }

    public void setHideOrShowBtn(hideOrShowBtn hideOrShowBtn) {
        this.listener = hideOrShowBtn;
    }

    /** Adds text to the list as the user's message. */
    public void sendMsg(String text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        addView(line);
        if (listener != null) {
            listener.setMethod(1);
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.setMethod(0);
        }
    }
}
