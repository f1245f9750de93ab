/*
 * Draws a horizontal track with a filled part and a thumb, and turns touches into a whole value
 * clamped to min..max. A drag maps the finger's x straight to a value. A tap without a drag starts
 * an AnimatorCompat, whose frames come back through AnimationPositionListener into
 * setAnimationPosition. Every change passes through setValue, which clamps, notifies the listener
 * only when the whole value differs, and invalidates. The float position drives drawing and can
 * sit between whole values during a drag or animation, while value is what listeners see.
 */
package com.rendavel.photowriter.discreteseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.rendavel.photowriter.R;
import com.rendavel.photowriter.discreteseekbar.internal.compat.AnimatorCompat;

/**
 * A seek bar of whole values from min to max. A tap animates the thumb to the tapped value, a
 * drag moves it directly.
 */
public class DiscreteSeekBar extends View {

    /**
     * onProgressChanged fires only when the whole value changes; the start and stop calls wrap
     * drags, never taps.
     */
    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private int min;
    private int max;
    private int value;
    /**
     * Thumb position in value units. It is fractional while dragging or animating, and is snapped
     * back to value when a drag ends or the value is set in code.
     */
    private float position;
    private OnProgressChangeListener listener;
    /**
     * Only the latest tap animation is kept, so a new touch down can cancel it.
     */
    private AnimatorCompat animator;
    /**
     * True only after the finger has moved further than touchSlop from the touch down.
     */
    private boolean dragging;
    private float downX;
    private final int touchSlop;
    private final float density;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DiscreteSeekBar, defStyle, 0);
        min = a.getInteger(R.styleable.DiscreteSeekBar_dsb_min, 0);
        max = a.getInteger(R.styleable.DiscreteSeekBar_dsb_max, 100);
        value = a.getInteger(R.styleable.DiscreteSeekBar_dsb_value, 0);
        a.recycle();
        position = value;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFF9E9E9E);
        trackPaint.setStrokeWidth(2 * density);
        progressPaint.setColor(0xFFFFC107);
        progressPaint.setStrokeWidth(4 * density);
    }

    /**
     * Re-runs setValue so the current value is clamped into the new range. For example, value 80
     * after setMax(50) becomes 50 and the listener hears (50, false).
     */
    public void setMin(int min) {
        this.min = min;
        setValue(value, false);
    }

    public void setMax(int max) {
        this.max = max;
        setValue(value, false);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    /** Called on each frame of the tap animation. */
    public void setAnimationPosition(float position) {
        this.position = position;
        setValue(Math.round(position), true);
    }

    /**
     * fromUser false also snaps position to the value, while user paths keep their own fractional
     * position for smooth drawing.
     */
    private void setValue(int newValue, boolean fromUser) {
        newValue = Math.max(min, Math.min(max, newValue));
        if (newValue != value) {
            value = newValue;
            if (listener != null) {
                listener.onProgressChanged(this, value, fromUser);
            }
        }
        if (!fromUser) {
            position = value;
        }
        invalidate();
    }

    private float thumbRadius() {
        return 8 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    /**
     * Maps an x in pixels to a value along the track. Example: with min 0, max 100 and a track
     * from 20 to 220, x 70 gives fraction 0.25 and value 25; x 10 gives a negative fraction, which
     * clamps to 0.
     */
    private float valueAt(float x) {
        float fraction = (x - trackLeft()) / (trackRight() - trackLeft());
        return Math.max(min, Math.min(max, min + fraction * (max - min)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the thumb plus 16dp; at density 2 that is 32 + 32 = 64 px before
        // padding.
        int height = (int) (2 * thumbRadius() + 16 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // When max equals min the division would be by zero, so the thumb stays at the track
        // start.
        float thumbX = max == min ? trackLeft()
                : trackLeft() + (position - min) / (max - min) * (trackRight() - trackLeft());
        canvas.drawLine(trackLeft(), cy, trackRight(), cy, trackPaint);
        canvas.drawLine(trackLeft(), cy, thumbX, cy, progressPaint);
        canvas.drawCircle(thumbX, cy, dragging ? thumbRadius() * 1.5f : thumbRadius(), progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running tap animation so its frames don't keep moving the thumb under
                // the new touch.
                if (animator != null) {
                    animator.cancel();
                }
                downX = event.getX();
                // Keeps a scrolling parent from taking over the gesture while the finger moves
                // along the bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    if (listener != null) {
                        listener.onStartTrackingTouch(this);
                    }
                }
                if (dragging) {
                    position = valueAt(event.getX());
                    setValue(Math.round(position), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    stopTracking();
                } else {
                    // No drag happened, so this was a tap: animate from the current position to
                    // the tapped whole value, reporting each frame as a user change.
                    animator = AnimatorCompat.create(position, Math.round(valueAt(event.getX())), new AnimationPositionListener(this));
                    animator.start();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    stopTracking();
                }
                return true;
        }
        return false;
    }

    /**
     * Snapping position to value puts the thumb exactly on the last whole value reported.
     */
    private void stopTracking() {
        dragging = false;
        position = value;
        invalidate();
        if (listener != null) {
            listener.onStopTrackingTouch(this);
        }
    }

    /**
     * Forwards each animation frame's value to the seek bar so that it can update its animated
     * position.
     */
    static class AnimationPositionListener
      implements AnimatorCompat.AnimationFrameUpdateListener
    {
      final DiscreteSeekBar seekBar;

      AnimationPositionListener(DiscreteSeekBar bar)
      {
        this.seekBar = bar;
      }

      public void onAnimationFrame(float currentValue)
      {
        this.seekBar.setAnimationPosition(currentValue);
      }
    }
}
