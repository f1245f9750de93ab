/*
 * The sea texture blended in OVERLAY mode, multiplying into darks and screening into lights.
 */
package com.rendavel.photowriter.filtter2;

import android.content.Context;
import android.graphics.PorterDuff;

import com.rendavel.photowriter.R;

public class SeaCover extends TextureCover {
    public SeaCover(Context context) {
        super(context, R.drawable.texture_sea, PorterDuff.Mode.OVERLAY);
    }
}
