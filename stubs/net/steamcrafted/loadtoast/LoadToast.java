// Stand-in written for this project (the library is not served): a progress note at the top of
// the activity's content view; success() and error() mark it green / red and hide it after 1 s.
package net.steamcrafted.loadtoast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadToast {

    private final TextView mView;
    private String mText = "";

    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            mView.setVisibility(View.GONE);
        }
    };

    /**
     * A plain coloured TextView with no progress spinner or animation stands in for the library's
     * animated loading toast.
     */
    public LoadToast(Context context) {
        mView = new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        mView.setPadding(2 * pad, pad, 2 * pad, pad);
        mView.setTextColor(Color.WHITE);
        mView.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = 4 * pad;
        ((FrameLayout) ((Activity) context).findViewById(android.R.id.content)).addView(mView, params);
    }

    public void setText(String text) {
        mText = text;
    }

    public void show() {
        showAs(Color.DKGRAY);
    }

    public void success() {
        showAs(0xFF388E3C);
        mView.postDelayed(mHide, 1000);
    }

    public void error() {
        showAs(0xFFD32F2F);
        mView.postDelayed(mHide, 1000);
    }

    private void showAs(int background) {
        mView.removeCallbacks(mHide);
        mView.setText(mText);
        mView.setBackgroundColor(background);
        mView.setVisibility(View.VISIBLE);
        mView.bringToFront();
    }
}
