package com.rendavel.photowriter.views.edittextcustem;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * An EditText whose text size is the largest, up to the one last asked for, at which its text
 * fits its box.
 */
public class AutoResizeEditText extends AppCompatEditText {

    private static final float MIN_TEXT_SIZE = 8;
    private float maxTextSize;

    public AutoResizeEditText(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    public AutoResizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    public AutoResizeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit();
    }

    private void fit() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float low = MIN_TEXT_SIZE;
        float high = maxTextSize;
        while (high - low > 0.5f) {
            float mid = (low + high) / 2;
            if (fits(mid, width, height)) {
                low = mid;
            } else {
                high = mid;
            }
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, fits(high, width, height) ? high : low);
    }

    /** The layout wraps the text at the box width, so only the height can overflow. */
    private boolean fits(float size, int width, int height) {
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        StaticLayout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // A line is at least the text size tall, also where the measuring ignores the size.
        int textHeight = Math.max(layout.getHeight(), (int) Math.ceil(layout.getLineCount() * size));
        return textHeight <= height;
    }
}
