/*
 * A Picasso Transformation that copies the bitmap's pixels into an array, runs each one through
 * the subclass's filterRGB with its x and y, and writes the results into a new ARGB_8888 bitmap.
 * width and height are set before the loop so that filterRGB can read them.
 */
package com.rendavel.photowriter.filtter2;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/** A filter that maps each pixel on its own through filterRGB. */
public abstract class PointFilter implements Transformation {

    protected boolean canFilterIndexColorModel;
    /** Size of the picture being filtered, for rules that depend on the position. */
    protected int width, height;

    /**
     * rgb is packed ARGB, and the result must be packed the same way; rgb and clamp help build it.
     */
    public abstract int filterRGB(int x, int y, int rgb);

    @Override
    public Bitmap transform(Bitmap source) {
        width = source.getWidth();
        height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = filterRGB(x, y, pixels[y * width + x]);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        // Picasso expects a transformation that returns a new bitmap to recycle the source itself.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return toString();
    }

    @Override
    public String toString() {
        return getClass().getName();
    }

    static int clamp(float v) {
        // Truncates, so 12.9 becomes 12.
        return v < 0 ? 0 : v > 255 ? 255 : (int) v;
    }

    /**
     * a is alpha already in its top byte, as rgb & 0xff000000 gives it, so it is not shifted.
     */
    static int rgb(int a, float r, float g, float b) {
        return a | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }
}
