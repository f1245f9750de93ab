/*
 * Adds the overlay's channels to the photo's, through PorterDuff ADD.
 */
package com.rendavel.photowriter.overly;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

public class Add extends BlendTransformation {
    public Add(Bitmap overlay) {
        super(overlay, PorterDuff.Mode.ADD);
    }
}
