/*
 * The fa3 texture blended in MULTIPLY mode, which can only darken the photo.
 */
package com.rendavel.photowriter.filtter2;

import android.content.Context;
import android.graphics.PorterDuff;

import com.rendavel.photowriter.R;

public class FaThreeCover extends TextureCover {
    public FaThreeCover(Context context) {
        super(context, R.drawable.texture_fa3, PorterDuff.Mode.MULTIPLY);
    }
}
