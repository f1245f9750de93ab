/*
 * The fa1 texture blended in SCREEN mode, which can only brighten the photo.
 */
package com.rendavel.photowriter.filtter2;

import android.content.Context;
import android.graphics.PorterDuff;

import com.rendavel.photowriter.R;

public class FaOneCover extends TextureCover {
    public FaOneCover(Context context) {
        super(context, R.drawable.texture_fa1, PorterDuff.Mode.SCREEN);
    }
}
