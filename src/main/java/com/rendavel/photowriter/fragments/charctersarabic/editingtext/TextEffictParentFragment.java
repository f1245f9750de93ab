/*
 * Hosts the text color controls: a check icon that calls clossAll on the host MainActivity when
 * touched, and a two-page pager holding ColorFragment and AlphaFragment under sliding tabs.
 * onCreateView builds the pager with the child fragment manager, attaches MyPagerAdapter, links
 * the tabs to the pager and gives every tab an amber indicator. The host activity must be a
 * MainActivity for the touch cast to succeed.
 */
package com.rendavel.photowriter.fragments.charctersarabic.editingtext;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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

public class TextEffictParentFragment extends Fragment{

    private Resources res;
    private MyPagerAdapter pagerAdapter;
    private CustomViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_emjoi, container, false);

        res = getResources();

        ImageView check = (ImageView)rootView.findViewById(R.id.check_image);
        check.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The action fires on ACTION_DOWN rather than on a click. Returning true keeps the
                // rest of the gesture coming to this listener, and ACTION_UP is consumed as well.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        ((MainActivity)getActivity()).clossAll();
                        return true;
                    case MotionEvent.ACTION_UP:
                        return true;
                }
                return false;
            }
        });
        check.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_check).color(Color.WHITE).sizeDp(24));
        // Locate the ViewPager
        pager = (CustomViewPager) rootView.findViewById(R.id.pager);
        pager.setPagingEnabled(false);

        // The child fragment manager ties both pages to this fragment's lifecycle rather than the
        // activity's.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(),getActivity());

        // Bind the title indicator to the adapter
        pager.setAdapter(pagerAdapter);

        SlidingTabLayout tabs = (SlidingTabLayout) rootView.findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true);
        pager.setAdapter(pagerAdapter);

        tabs.setViewPager(pager);

        // Returns amber for every position, so the indicator color never changes between tabs.
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.md_amber_500);
            }
        });

        return rootView;
    }

    /**
     * NUM_ITEMS, the cases in getItem and the length of TITEL_ITEMS must stay in step, or
     * getPageTitle would index past the array.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        private static int NUM_ITEMS = 2;

        /**
         * Static, so each new adapter overwrites the titles for all instances with strings from
         * its own context.
         */
        private static String[] TITEL_ITEMS;
        Context ctx;

        public MyPagerAdapter(FragmentManager fragmentManager,FragmentActivity actx) {
            super(fragmentManager);
            ctx = actx;
            TITEL_ITEMS = new String[]{ctx.getString(R.string.color_background_tabs), ctx.getString(R.string.alpha_color_tab)};
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when a page is not already held by the fragment
            // manager; ColorFragment is built here without arguments.
            switch (position) {
                case 0: // Color page
                    return new ColorFragment();
                case 1: // Alpha page
                    return new AlphaFragment();

                default:
                    return null;
            }
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            return TITEL_ITEMS[position];
        }

    }

}
