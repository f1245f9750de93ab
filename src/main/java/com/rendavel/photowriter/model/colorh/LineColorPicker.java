/*
 * Draws a row of equal-width colour cells and selects the cell under a finger when it lifts.
 * setColors replaces the palette and resets the selection to the first cell. setSelectedColor
 * moves it to the first cell holding that colour, or leaves it alone when none does. Only a touch
 * tells the listener. onDraw and onTouchEvent both divide the view width by the colour count, so a
 * tap lands on the cell drawn under it.
 */
package com.rendavel.photowriter.model.colorh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of colour cells, the selected one drawn taller; a tap selects a cell and reports its
 * colour.
 */
public class LineColorPicker extends View {

    private int[] colors = new int[0];
    private int selected;
    private OnColorChangedListener listener;
    private final Paint paint = new Paint();

    public LineColorPicker(Context context) {
        super(context);
    }

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        selected = 0;
        invalidate();
    }

    public void setSelectedColor(int color) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                selected = i;
                invalidate();
                return;
            }
        }
    }

    public int getColor() {
        return colors[selected];
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / colors.length;
        // Unselected cells lose a quarter of the height at the top and bottom. For example, a 40
        // px tall view draws them from 10 to 30 and the selected cell from 0 to 40.
        float inset = getHeight() / 4f;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            float margin = i == selected ? 0 : inset;
            canvas.drawRect(i * cell, margin, (i + 1) * cell, getHeight() - margin, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && colors.length > 0) {
            // Maps x to a cell index and clamps it to the palette. With width 300 and 5 colours, x
            // 130 gives 130 * 5 / 300 = 2.16, which is cell 2.
            selected = Math.max(0, Math.min(colors.length - 1, (int) (event.getX() * colors.length / getWidth())));
            invalidate();
            if (listener != null) {
                listener.onColorChanged(colors[selected]);
            }
        }
        return true;
    }
}
