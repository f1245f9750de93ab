package com.rendavel.photowriter.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.squareup.picasso.Transformation;

import java.util.concurrent.CountDownLatch;

import net.grobas.view.PolygonImageView;

/**
 * The type Shape image.
 */
public class ShapeImage implements Transformation {

    /**
     * Instantiates a new Shape image.
     *
     * @param pimage the pimage
     * @param ctx    the ctx
     */
    public ShapeImage(PolygonImageView pimage, Activity ctx) {
        this.pimage = pimage;
        this.ctx = ctx;
    }

    PolygonImageView pimage;
    Activity ctx;

    @Override
    public Bitmap transform(final Bitmap source) {
        final Bitmap[] b = {null};
        // Picasso calls this on its worker thread: wait until the UI thread has drawn the view.
        final CountDownLatch drawn = new CountDownLatch(1);
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The output size comes from pimage's layout params, not from the source bitmap.
                b[0] = Bitmap.createBitmap(pimage.getLayoutParams().width, pimage.getLayoutParams().height, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b[0]);
                pimage.layout(0, 0, pimage.getLayoutParams().width, pimage.getLayoutParams().height);
                pimage.draw(c);
                drawn.countDown();
            }
        });
        try {
            drawn.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (source != null) {
            // Picasso requires the source to be recycled when a different bitmap is returned.
            source.recycle();
        }
        return b[0];
    }

    @Override
    public String key() {
        // nanoTime makes every key unique, so no two results of this transformation share a cache
        // entry.
        return "ShapeImage" + System.nanoTime();
    }
}
