/*
 * The ballrena texture blended in LIGHTEN mode, which keeps the lighter of texture and photo in
 * each channel.
 */
package com.rendavel.photowriter.filtter2;

import android.content.Context;
import android.graphics.PorterDuff;

import com.rendavel.photowriter.R;

public class BallrenaCover extends TextureCover {
    public BallrenaCover(Context context) {
        super(context, R.drawable.texture_ballrena, PorterDuff.Mode.LIGHTEN);
    }
}
