// Stand-in written for this project (the library is not served): reports a tap on a RecyclerView
// row with its adapter position and item id, through a click listener set on each attached row.
package org.lucasr.twowayview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.WeakHashMap;

public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View child, int position, long id);
    }

    private static final WeakHashMap<RecyclerView, ItemClickSupport> sSupports = new WeakHashMap<RecyclerView, ItemClickSupport>();

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mRecyclerView, v,
                        mRecyclerView.getChildAdapterPosition(v), mRecyclerView.getChildItemId(v));
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Taps are caught by replacing each row's click listener, so a listener the
                // adapter set on a row is lost; this stub also has no long-click listener or
                // removeFrom, which the library offers.
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        ItemClickSupport support = sSupports.get(recyclerView);
        if (support == null) {
            support = new ItemClickSupport(recyclerView);
            sSupports.put(recyclerView, support);
        }
        return support;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
