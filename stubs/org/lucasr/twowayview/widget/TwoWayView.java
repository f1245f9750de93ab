// Stand-in written for this project (the library is not served): a RecyclerView list whose
// LinearLayoutManager takes its orientation from android:orientation (horizontal by default).
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class TwoWayView extends RecyclerView {

    public TwoWayView(Context context) {
        this(context, null);
    }

    public TwoWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int orientation = attrs == null ? LinearLayoutManager.HORIZONTAL
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", LinearLayoutManager.HORIZONTAL);
        setLayoutManager(new LinearLayoutManager(context, orientation, false));
    }
}
