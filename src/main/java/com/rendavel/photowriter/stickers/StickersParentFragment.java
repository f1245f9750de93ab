/*
 * Hosts a tab strip over a pager of eleven sticker and character pages, with a check icon that
 * closes the panel through MainActivity.clossAll. onCreateView wires the pager to MyPagerAdapter,
 * which is built on the child fragment manager, and only then attaches the tab strip.
 * MyPagerAdapter maps each position to a page fragment in getItem and to a localized title in
 * getPageTitle, and both rely on the same position order.
 */
package com.rendavel.photowriter.stickers;

import android.content.Context;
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
import com.rendavel.photowriter.background.StickersFragment;
import com.rendavel.photowriter.fragments.charctersarabic.EFragment;
import com.rendavel.photowriter.fragments.charctersarabic.EmjoiFragment;
import com.rendavel.photowriter.usercontent.StickersUserFragment;
import com.rendavel.photowriter.views.CustomViewPager;
import com.rendavel.photowriter.views.SlidingTabLayout;

public class StickersParentFragment extends Fragment {


    private MyPagerAdapter pagerAdapter;

    private CustomViewPager pager;
SlidingTabLayout tabs;


    public StickersParentFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_stickers, container, false);
        ImageView check = (ImageView) rootView.findViewById(R.id.check_image);
        // The close action fires on ACTION_DOWN; returning true for DOWN and UP keeps the gesture
        // on the icon, while other actions report false.
        check.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                boolean RESULT = false;
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        RESULT = true;
                        ((MainActivity) getActivity()).clossAll();
                        break;

                    case MotionEvent.ACTION_UP:
                        RESULT = true;
                        break;
                }
                return RESULT;
            }
        });
        check.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_check)
                .color(Color.WHITE)
                .sizeDp(24));
        pager = (CustomViewPager) rootView.findViewById(R.id.pager);
        pager.setPagingEnabled(false);
        // The child fragment manager keeps the page fragments nested under this fragment, so they
        // are managed along with it rather than by the activity.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), getActivity());


        tabs = (SlidingTabLayout) rootView.findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true);


        // The adapter is set first so the pager already has its pages and titles when the tab
        // strip is attached to it.
        pager.setAdapter(pagerAdapter);
        // Attach the view pager to the tab strip
        tabs.setViewPager(pager);

        // Every tab gets the same amber indicator, whatever its position.
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.md_amber_500);

            }
        });
        return rootView;
    }


    public static class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * This field is static, so the array is shared by every adapter and is rewritten by each
         * constructor call with strings from that call's context.
         */
        private static String[] TITEL_ITEMS;
        Context ctx;
        /**
         * This count must match the length of TITEL_ITEMS and the cases in getItem, both eleven; a
         * larger count would make getPageTitle index past the array.
         */
        private static int NUM_ITEMS = 11;

        public MyPagerAdapter(FragmentManager fragmentManager, FragmentActivity activity) {
            super(fragmentManager);

            ctx = activity;
            // Titles follow getItem's position order, so index 3 names the bubble page.
            TITEL_ITEMS = new String[]{ctx.getString(R.string.stic_border), ctx.getString(R.string.تشكيل), ctx.getString(R.string.stic_heart), ctx.getString(R.string.stic_bubble), ctx.getString(R.string.stic_badges), ctx.getString(R.string.stic_flores)
                    , ctx.getString(R.string.stic_border), ctx.getString(R.string.other), ctx.getString(R.string.font_arabic), ctx.getString(R.string.app_stroke), ctx.getString(R.string.app_user_stickers)};
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // Most positions reuse StickersFragment with 0 and a category string, so position 3
            // gives newInstance(0, "bubble"); positions 1, 8 and 10 use other page classes.
            // FragmentPagerAdapter calls this only when it holds no fragment for the position yet.
            Fragment fragmentf = null;
            switch (position) {
                case 0:
                    fragmentf = StickersFragment.newInstance(0, "zkharf");
                    break;
                case 1:
                    fragmentf = EFragment.newInstance(1, "tashkelah");

                    break;
                case 2:
                    fragmentf = StickersFragment.newInstance(0, "heart");
                    break;
                case 3:
                    fragmentf = StickersFragment.newInstance(0, "bubble");
                    break;
                case 4:
                    fragmentf = StickersFragment.newInstance(0, "badge");
                    break;
                case 5:
                    fragmentf = StickersFragment.newInstance(0, "flower");
                    break;
                case 6:
                    fragmentf = StickersFragment.newInstance(0, "border");
                    break;
                case 7:
                    fragmentf = StickersFragment.newInstance(0, "other");
                    break;
                case 8:
                    fragmentf = new EmjoiFragment();

                    break;
                case 9:
                    fragmentf = StickersFragment.newInstance(0, "png");

                    break;
                case 10:
                    fragmentf = new StickersUserFragment();

                    break;

                // Unreachable while getCount returns 11, since positions then run from 0 to 10.
                default:
                    return null;
            }
            return fragmentf;
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            return TITEL_ITEMS[position];


        }

    }
}
