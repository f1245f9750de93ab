/*
 * Lightens the photo by screening the overlay onto it with PorterDuff SCREEN.
 */
package com.rendavel.photowriter.overly;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

public class Screen extends BlendTransformation {
    public Screen(Bitmap overlay) {
        super(overlay, PorterDuff.Mode.SCREEN);
    }
}
