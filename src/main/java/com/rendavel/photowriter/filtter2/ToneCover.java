/*
 * The tone texture blended in MULTIPLY mode, which can only darken the photo.
 */
package com.rendavel.photowriter.filtter2;

import android.content.Context;
import android.graphics.PorterDuff;

import com.rendavel.photowriter.R;

public class ToneCover extends TextureCover {
    public ToneCover(Context context) {
        super(context, R.drawable.texture_tone, PorterDuff.Mode.MULTIPLY);
    }
}
