package com.rendavel.photowriter.overly;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.squareup.picasso.Transformation;

/**
 * Draws the overlay, stretched to the photo's size, over a copy of the photo with one PorterDuff
 * mode. The overlay is kept: the caller reuses it for the next mode.
 */
public abstract class BlendTransformation implements Transformation {

    private final Bitmap overlay;
    private final PorterDuff.Mode mode;

    protected BlendTransformation(Bitmap overlay, PorterDuff.Mode mode) {
        this.overlay = overlay;
        this.mode = mode;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(mode));
        new Canvas(result).drawBitmap(overlay, null, new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return getClass().getName() + System.identityHashCode(overlay);
    }
}
