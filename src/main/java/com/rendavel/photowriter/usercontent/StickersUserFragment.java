/*
 * Builds a sticker browser with one tab per subfolder of the content directory on external
 * storage. onCreateView first fills categories with the subfolder names, then buildFragments turns
 * each name into a page fragment in the same order. Both lists go to MyFragmentPageAdapter, and
 * SlidingTabLayout binds its tabs to the pager. A hidden check icon is still wired so that
 * pressing it asks MainActivity to close any open views.
 */
package com.rendavel.photowriter.usercontent;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.rendavel.photowriter.MainActivity;
import com.rendavel.photowriter.R;
import com.rendavel.photowriter.views.CustomViewPager;
import com.rendavel.photowriter.views.SlidingTabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StickersUserFragment extends Fragment {
    private CustomViewPager pager;
    SlidingTabLayout tabs;
    /**
     * Subfolder names; index i here is also the index of fragment i and tab i.
     */
    ArrayList<String> categories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_emjoi, container, false);
        // Recreated on every onCreateView, so rebuilding the view does not append duplicate
        // categories.
        categories=new ArrayList<>();

        String youFilePath= Environment.getExternalStorageDirectory().toString()
                +"/Ketegram/content/";

        File[] files =new File(youFilePath).listFiles();
        // listFiles() returns null when the folder does not exist yet
        if (files != null) {
            for (File aFile :files)
            {
                // Only directories become categories, and plain files are skipped. Tab order
                // follows listFiles, which gives no guaranteed order.
                if (aFile.isDirectory()){
                    categories.add(aFile.getName());
                }
            }
        }

        ImageView check = (ImageView) rootView.findViewById(R.id.check_image);
        // The icon starts hidden, but its touch listener below is still attached.
        check.setVisibility(View.GONE);
        check.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // close view open on screen
                switch (event.getAction()) {
                    // The listener returns true for DOWN and UP so the press stays with this icon.
                    // Any other action returns false.
                    case MotionEvent.ACTION_DOWN:
                        ((MainActivity) getActivity()).clossAll();
                        return true;
                    case MotionEvent.ACTION_UP:
                        return true;
                }
                return false;
            }
        });

        check.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_check).color(
                Color.WHITE).sizeDp(24));

        // Initialize the pager
        pager = (CustomViewPager) rootView.findViewById(R.id.pager);
        pager.setPagingEnabled(false);

        // Initilize the tabs
        tabs = (SlidingTabLayout) rootView.findViewById(R.id.tabs);

        // This must run after categories is filled above. Otherwise it returns an empty list and
        // the pager has no pages.
        List<Fragment> fragments = buildFragments();
        MyFragmentPageAdapter mPageAdapter = new MyFragmentPageAdapter(getActivity(), getChildFragmentManager(), fragments,categories);
        pager.setAdapter(mPageAdapter);

        tabs.setDistributeEvenly(true);
        tabs.setViewPager(pager);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Every tab position gets the same indicator color.
                return getResources().getColor(R.color.md_amber_500);
            }

        });

        return rootView;
    }

    private List<Fragment> buildFragments() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        for (int i=0;i<categories.size();i++) {
            Bundle b = new Bundle();
            b.putInt("position", i);
            b.putString("name", categories.get(i));
            // Each page fragment receives its category name as the second argument. With no
            // subfolders the loop never runs and there are no pages.
            fragments.add(MyFragment.newInstance("hghfhf", categories.get(i)));
        }
        return fragments;
    }


}
