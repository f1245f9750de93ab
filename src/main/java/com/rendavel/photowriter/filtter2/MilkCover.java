/*
 * The milk texture drawn over the photo in SRC_OVER mode, covering it by the texture's own alpha.
 */
package com.rendavel.photowriter.filtter2;

import android.content.Context;
import android.graphics.PorterDuff;

import com.rendavel.photowriter.R;

public class MilkCover extends TextureCover {
    public MilkCover(Context context) {
        super(context, R.drawable.texture_milk, PorterDuff.Mode.SRC_OVER);
    }
}
