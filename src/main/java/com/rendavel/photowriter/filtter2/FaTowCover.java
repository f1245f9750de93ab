/*
 * The fa2 texture blended in OVERLAY mode, multiplying into darks and screening into lights.
 */
package com.rendavel.photowriter.filtter2;

import android.content.Context;
import android.graphics.PorterDuff;

import com.rendavel.photowriter.R;

public class FaTowCover extends TextureCover {
    public FaTowCover(Context context) {
        super(context, R.drawable.texture_fa2, PorterDuff.Mode.OVERLAY);
    }
}
