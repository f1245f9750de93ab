/*
 * Multiplies the overlay's channels into the photo's, through PorterDuff MULTIPLY.
 */
package com.rendavel.photowriter.overly;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

public class Multibl extends BlendTransformation {
    public Multibl(Bitmap overlay) {
        super(overlay, PorterDuff.Mode.MULTIPLY);
    }
}
