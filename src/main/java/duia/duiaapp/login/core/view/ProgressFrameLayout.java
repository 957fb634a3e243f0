/*
 * The spinner is created on the first show call and added as the last child; every later call sets
 * each child's visibility again.
 */
package duia.duiaapp.login.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A frame that shows either a centred progress spinner (showLoading) or its own children
 * (showContent).
 */
public class ProgressFrameLayout extends FrameLayout {
    private ProgressBar progress;

    public ProgressFrameLayout(Context context) {
        super(context);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        show(true);
    }

    public void showContent() {
        show(false);
    }

    private void show(boolean loading) {
        if (progress == null) {
            progress = new ProgressBar(getContext());
            addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child is visible when it is the spinner and loading is true, or is not the spinner
            // and loading is false; children added later keep their own visibility until the next
            // call.
            child.setVisibility((child == progress) == loading ? VISIBLE : GONE);
        }
    }
}
