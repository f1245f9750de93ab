/*
 * The petals texture blended in SCREEN mode, which can only brighten the photo.
 */
package com.rendavel.photowriter.filtter2;

import android.content.Context;
import android.graphics.PorterDuff;

import com.rendavel.photowriter.R;

public class TenderPetals extends TextureCover {
    public TenderPetals(Context context) {
        super(context, R.drawable.texture_petals, PorterDuff.Mode.SCREEN);
    }
}
