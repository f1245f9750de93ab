package com.rendavel.photowriter.fragments.charctersarabic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendavel.photowriter.MainActivity;
import com.rendavel.photowriter.R;
import com.rendavel.photowriter.adapter.MaskAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.lucasr.twowayview.ItemClickSupport;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * A row of images: by default the files of assets folder "key", a tap adds the image to the stage.
 * Subclasses change where the images come from (listImages) or what a tap does (onImage).
 */
public class EFragment extends Fragment {

    static final String ASSET = "file:///android_asset/";
    /**
     * Click positions index into this list; it holds what the adapter got, in the same order.
     */
    List<String> items = new ArrayList<String>();

    public static EFragment newInstance(int page, String key) {
        return withArgs(new EFragment(), page, key);
    }

    /**
     * Stores the page number and key under "someInt" and "someTitle", like ColorFragment.
     */
    public static <T extends Fragment> T withArgs(T fragment, int page, String key) {
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.font_list, container, false);
        TwoWayView mRecyclerView = (TwoWayView) rootView.findViewById(R.id.list);
        MaskAdapter adapter = new MaskAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);

        items = listImages(getArguments().getString("someTitle"));
        for (int i = 0; i < items.size(); i++) {
            adapter.addItem(items.get(i), i);
        }

        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View child, int position, long id) {
                try {
                    onImage(items.get(position));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        return rootView;
    }

    /**
     * The uris (as Picasso loads them) of the images to show.
     */
    protected List<String> listImages(String key) {
        return listAssets(getActivity(), key, ASSET + key + "/");
    }

    /**
     * The files of assets folder key, each after prefix; none when the folder can't be read.
     */
    public static List<String> listAssets(Context context, String key, String prefix) {
        List<String> paths = new ArrayList<String>();
        try {
            for (String file : context.getAssets().list(key)) {
                paths.add(prefix + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return paths;
    }

    protected void onImage(String path) throws IOException {
        ((MainActivity) getActivity()).setImageTo(path);
    }

    /**
     * Decodes an image listed by listImages from the assets.
     */
    protected Bitmap assetBitmap(String path) throws IOException {
        InputStream in = getActivity().getAssets().open(path.substring(ASSET.length()));
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        in.close();
        return bitmap;
    }
}
