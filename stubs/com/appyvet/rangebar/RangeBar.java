// Stand-in written for this project (the library is not served): a bar of ticks 0..20 with two
// pins; the pin nearer the finger moves to the touched tick and the listener gets both pins.
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    /**
     * The tick range is fixed at 0 to 20 in this stub, whereas the library lets XML attributes and
     * setters choose where the ticks start and end.
     */
    private static final int TICKS = 20;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mPinRadius;
    private int mLeft = 0;
    private int mRight = TICKS;
    private OnRangeBarChangeListener mListener;

    public RangeBar(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only the View constructor, so no bar, pin or tick settings are read
     * from XML here; the library reads its own attributes at this point.
     */
    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mPinRadius = 8 * density;
        mBarPaint.setColor(Color.GRAY);
        mBarPaint.setStrokeWidth(2 * density);
        mPinPaint.setColor(0xFF3F51B5);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (mPinRadius * 4), heightMeasureSpec));
    }

    private float tickX(int index) {
        return mPinRadius + index * (getWidth() - 2 * mPinRadius) / TICKS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(tickX(0), y, tickX(TICKS), y, mBarPaint);
        for (int i = 0; i <= TICKS; i++) {
            canvas.drawLine(tickX(i), y - mPinRadius / 2, tickX(i), y + mPinRadius / 2, mBarPaint);
        }
        canvas.drawCircle(tickX(mLeft), y, mPinRadius, mPinPaint);
        canvas.drawCircle(tickX(mRight), y, mPinRadius, mPinPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        int tick = Math.round((event.getX() - mPinRadius) * TICKS / (getWidth() - 2 * mPinRadius));
        tick = Math.max(0, Math.min(TICKS, tick));
        int left = mLeft;
        int right = mRight;
        // Choosing the nearer pin (the left one only when strictly nearer or passed) keeps left <= right.
        if (tick < mLeft || Math.abs(tick - mLeft) < Math.abs(tick - mRight)) {
            mLeft = tick;
        } else {
            mRight = tick;
        }
        if (left != mLeft || right != mRight) {
            invalidate();
            if (mListener != null) {
                mListener.onRangeChangeListener(this, mLeft, mRight, String.valueOf(mLeft), String.valueOf(mRight));
            }
        }
        return true;
    }
}
