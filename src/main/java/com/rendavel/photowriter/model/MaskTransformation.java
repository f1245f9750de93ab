package com.rendavel.photowriter.model;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

import com.rendavel.photowriter.overly.BlendTransformation;

/** Keeps the photo only where the mask is opaque. */
public class MaskTransformation extends BlendTransformation {
    public MaskTransformation(Bitmap mask) {
        super(mask, PorterDuff.Mode.DST_IN);
    }
}
