package com.rendavel.photowriter.background;

import com.rendavel.photowriter.fragments.charctersarabic.EFragment;

/**
 * A sticker page: the images of an assets folder, a tap adds one to the stage.
 */
public class StickersFragment extends EFragment {

    public static StickersFragment newInstance(int page, String key) {
        return withArgs(new StickersFragment(), page, key);
    }
}
