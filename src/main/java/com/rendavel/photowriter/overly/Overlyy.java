/*
 * Blends the overlay onto the photo with PorterDuff OVERLAY, which depends on the photo's
 * brightness.
 */
package com.rendavel.photowriter.overly;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

public class Overlyy extends BlendTransformation {
    public Overlyy(Bitmap overlay) {
        super(overlay, PorterDuff.Mode.OVERLAY);
    }
}
