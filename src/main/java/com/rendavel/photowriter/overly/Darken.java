/*
 * Keeps the darker of overlay and photo per channel, through PorterDuff DARKEN.
 */
package com.rendavel.photowriter.overly;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

public class Darken extends BlendTransformation {
    public Darken(Bitmap overlay) {
        super(overlay, PorterDuff.Mode.DARKEN);
    }
}
