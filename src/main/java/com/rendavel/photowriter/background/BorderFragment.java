package com.rendavel.photowriter.background;

import com.rendavel.photowriter.MainActivity;
import com.rendavel.photowriter.fragments.charctersarabic.EFragment;

import java.io.IOException;

/**
 * Pattern page: a tap tiles the pattern over the stage background.
 */
public class BorderFragment extends EFragment {

    public static BorderFragment newInstance(int page, String key) {
        return withArgs(new BorderFragment(), page, key);
    }

    @Override
    protected void onImage(String path) throws IOException {
        ((MainActivity) getActivity()).setBorder(assetBitmap(path));
    }
}
