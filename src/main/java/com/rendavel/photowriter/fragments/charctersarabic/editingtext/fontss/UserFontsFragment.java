/*
 * Replaces listFonts so the fonts are read from a folder on external storage instead of the
 * assets; the list and taps through setFonts work as in ArabicFontsFragment.
 */
package com.rendavel.photowriter.fragments.charctersarabic.editingtext.fontss;

import android.os.Environment;

import com.rendavel.photowriter.fragments.charctersarabic.EFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's own fonts: the files of external Ketegram/fonts, as absolute paths.
 */
public class UserFontsFragment extends ArabicFontsFragment {

    public static UserFontsFragment newInstance(int page, String key) {
        return EFragment.withArgs(new UserFontsFragment(), page, key);
    }

    /**
     * key is ignored here, and the paths are absolute, unlike the asset-relative paths of the
     * parent.
     */
    @Override
    protected List<String> listFonts(String key) {
        List<String> paths = new ArrayList<String>();
        File[] files = new File(Environment.getExternalStorageDirectory() + "/Ketegram/fonts").listFiles();
        // listFiles gives null when the folder is missing or unreadable, which leaves the list
        // empty; subfolders are skipped below.
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }
}
