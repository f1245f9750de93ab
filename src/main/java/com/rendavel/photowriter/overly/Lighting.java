/*
 * Keeps the lighter of overlay and photo per channel, through PorterDuff LIGHTEN.
 */
package com.rendavel.photowriter.overly;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

public class Lighting extends BlendTransformation {
    public Lighting(Bitmap overlay) {
        super(overlay, PorterDuff.Mode.LIGHTEN);
    }
}
