package com.rendavel.photowriter.fragments.charctersarabic.editingtext.mask;

import android.view.View;

import com.rendavel.photowriter.MainActivity;
import com.rendavel.photowriter.fragments.charctersarabic.EFragment;

import java.io.IOException;

/**
 * Mask page: a tap blends the mask over the photo and shows the blend bar.
 */
public class MaskFragment extends EFragment {

    public static MaskFragment newInstance(int page, String key) {
        return withArgs(new MaskFragment(), page, key);
    }

    @Override
    protected void onImage(String path) throws IOException {
        MainActivity activity = (MainActivity) getActivity();
        activity.setBitmapOverBitmap(assetBitmap(path));
        activity.blend_view(View.VISIBLE);
    }
}
