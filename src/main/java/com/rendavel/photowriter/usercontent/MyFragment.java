package com.rendavel.photowriter.usercontent;

import android.net.Uri;
import android.os.Environment;

import com.rendavel.photowriter.fragments.charctersarabic.EFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A user sticker page: the image files of external Ketegram/content/<category>.
 */
public class MyFragment extends EFragment {

    public static MyFragment newInstance(String title, String category) {
        return withArgs(new MyFragment(), 0, category);
    }

    /**
     * Picasso loads a file only from a file:// uri; the rows get those.
     */
    @Override
    protected List<String> listImages(String category) {
        List<String> uris = new ArrayList<String>();
        File[] files = new File(Environment.getExternalStorageDirectory() + "/Ketegram/content/" + category).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    uris.add(Uri.fromFile(file).toString());
                }
            }
        }
        return uris;
    }

    /**
     * setImageTo loads "Ketegram/content/" paths as files, so it gets the plain path back.
     */
    @Override
    protected void onImage(String uri) throws IOException {
        super.onImage(Uri.parse(uri).getPath());
    }
}
