/*
 * The constructor builds three children and places them with RelativeLayout rules: the image fills
 * the height at the left, the title is centred at 18 sp, and the right text fills the height,
 * centred vertically. Each setter resolves colour resource ids through getResources().getColor and
 * returns this, so calls chain, e.g. setBgColor(..).setMiddleTv(..).setLeftImageView(..). Setters
 * can run in any order and again later; each replaces the earlier text, colour and listener.
 */
package duia.duiaapp.login.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The login module's title bar: a back image on the left, the title in the middle and a text
 * button on the right, each set up by a chained call.
 */
public class TitleView extends RelativeLayout {
    private final ImageView leftImage;
    private final TextView middleText;
    private final TextView rightText;

    public interface OnTitleClickListener {
        void onClick(View view);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftImage = new ImageView(context);
        middleText = new TextView(context);
        rightText = new TextView(context);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(leftImage, left);
        LayoutParams middle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        middle.addRule(CENTER_IN_PARENT);
        middleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(middleText, middle);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        rightText.setGravity(Gravity.CENTER_VERTICAL);
        addView(rightText, right);
    }

    public TitleView setBgColor(int colorRes) {
        // colorRes must be a resource id, not an ARGB value; an id that does not resolve makes
        // getColor throw Resources.NotFoundException.
        setBackgroundColor(getResources().getColor(colorRes));
        return this;
    }

    public TitleView setMiddleTv(String text, int colorRes) {
        middleText.setText(text);
        middleText.setTextColor(getResources().getColor(colorRes));
        return this;
    }

    /** textSize in sp, margin (from the right edge) in dp. */
    public TitleView setRightTv(String text, int colorRes, int textSize, int margin, final OnTitleClickListener listener) {
        rightText.setText(text);
        rightText.setTextColor(getResources().getColor(colorRes));
        // The margin is changed on the LayoutParams given in the constructor; e.g. 12 at density
        // 3.0 becomes 36 px.
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        ((LayoutParams) rightText.getLayoutParams()).rightMargin =
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, getResources().getDisplayMetrics());
        // listener is called on every tap with no null check, so a null listener makes the tap
        // throw.
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
        return this;
    }

    public TitleView setLeftImageView(int drawableRes, final OnTitleClickListener listener) {
        leftImage.setImageResource(drawableRes);
        // As with the right text, listener is called unchecked and must not be null.
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
        return this;
    }
}
