/*
 * A fragment that shows text options in a tabbed pager, with a check button that calls closing
 * logic in MainActivity. onCreateView inflates the layout and wires the button's touch handling.
 * It then turns off swiping on the custom pager, attaches the adapter to the pager, and links the
 * tab strip, which uses the same amber indicator for every tab. The nested adapter supplies one
 * page, a TextDefauktFragment titled "Text".
 */
package com.rendavel.photowriter.newtextui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.rendavel.photowriter.MainActivity;
import com.rendavel.photowriter.R;
import com.rendavel.photowriter.views.CustomViewPager;
import com.rendavel.photowriter.views.SlidingTabLayout;

public class NewTextParentFragment extends Fragment {

    SlidingTabLayout tabs;
    private MyPagerAdapter pagerAdapter;
    private CustomViewPager pager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_text_viewpager, container, false);
        FloatingActionButton check = (FloatingActionButton)rootView.findViewById(R.id.check_image);
        // A touch listener rather than a click listener, so clossAll runs as soon as the finger
        // goes down. Returning true for down and up consumes the gesture, so the button's own
        // touch handling does not run. The cast requires the host activity to be MainActivity.
        check.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean b = false;
                // getAction is not masked, so multi-touch pointer actions match no case and return
                // false.
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ((MainActivity)getActivity()).clossAll();
                        b =  true;
                        break;

                    case MotionEvent.ACTION_UP:
                        b =  true;
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        b = false;
                        break;
                }
                return b;
            }
        });
        check.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_check).color(Color.BLACK)

                .actionBar());
        pager = (CustomViewPager)rootView.findViewById(R.id.pager);
        // With paging disabled, the single page cannot be swiped.
        pager.setPagingEnabled(false);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), getActivity());
        tabs = (SlidingTabLayout)rootView.findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true);
        pager.setAdapter(pagerAdapter);
        tabs.setViewPager(pager);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Ignores position, so every tab gets the same indicator color.
                return getResources().getColor(R.color.md_amber_500);
            }
        });

        return rootView;
    }

    public static class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Static, so every adapter instance reports one page.
         */
        private static int NUM_ITEMS = 1;
        private static String[] TITEL_ITEMS;
        Context ctx;
        public MyPagerAdapter(FragmentManager fragmentManager, FragmentActivity context) {
            super(fragmentManager);
            ctx = context;
            // A static array replaced on each construction; its length of one matches NUM_ITEMS,
            // so getPageTitle only receives index 0.
            TITEL_ITEMS = new String[] {"Text"};
        }
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: // Fragment # 0 - shows TextDefauktFragment
                    // FragmentPagerAdapter calls getItem only when its fragment manager has no
                    // fragment for this position yet.
                    return TextDefauktFragment.newInstance("jbjkb", "zkharf");

                default:
                    // Not reached while getCount returns 1.
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITEL_ITEMS[position];
        }
    }
}
