package com.rendavel.photowriter.filtter2;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;

import com.rendavel.photowriter.overly.BlendTransformation;

/** Lays the filter's own texture, stretched to the photo, over it with the filter's blend mode. */
public abstract class TextureCover extends BlendTransformation {

    protected TextureCover(Context context, int texture, PorterDuff.Mode mode) {
        super(BitmapFactory.decodeResource(context.getResources(), texture), mode);
    }
}
