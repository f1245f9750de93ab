/*
 * Handles taps and drags for a movable edit text view that has three handle views around it (push,
 * delete and rotation). On each DOWN it caches the four views' layout params on first use and
 * snapshots the raw touch point and their margins. The time since the last handled tap then picks
 * an action: over 500 ms shows the handles and calls MainActivity.oneClickEditext, while 50 to 500
 * ms toggles edit mode on or off. MOVE shifts the view and all handles by the same offset from the
 * snapshot, but only while the view is focusable.
 */
package com.rendavel.photowriter.views.edittextcustem;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.rendavel.photowriter.MainActivity;

class EditTextViewOnTouchListener implements View.OnTouchListener {
    /**
     * These are captured on the first DOWN and then changed in place on every MOVE. Each view must
     * sit in a FrameLayout, or the casts fail.
     */
    FrameLayout.LayoutParams viewLP;
    FrameLayout.LayoutParams pushBtnLP;
    FrameLayout.LayoutParams deleteBtnLP;
    FrameLayout.LayoutParams rotaionBtnLP;

    EditTextPoint pushPoint;
    /**
     * Margins saved at DOWN. MOVE adds the finger's total offset to these instead of stepping from
     * the last event, so int truncation does not build up.
     */
    int lastImgLeft;
    int lastImgTop;
    int lastImgRight;
    int lastImgBottom;
    int lastPushBtnLeft;
    int lastPushBtnTop;
    int lastDeleteBtnLeft;
    int lastDeleteBtnTop;
    int lastRotaionBtnLeft;
    int lastRotaionBtnTop;
    Context ctx;
    /**
     * This starts when the listener is created, so the first tap more than 500 ms later takes the
     * show-handles branch.
     */
    public long startTime1 = System.currentTimeMillis();
    public long elapsedTime1 = 0;
    private Rect rect;
    private View mPushView, mDeleteView, mRotaionView;

    EditTextViewOnTouchListener(View mPushView, View mDeleteView, View mRotaionView, Context ctx) {
        this.mPushView = mPushView;
        this.mDeleteView = mDeleteView;
        this.mRotaionView = mRotaionView;
        this.ctx = ctx;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masking removes the pointer index, so secondary-pointer events still match the cases
        // below.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // when first touch
            case MotionEvent.ACTION_DOWN:
                if (viewLP == null) {
                    viewLP = (FrameLayout.LayoutParams) view.getLayoutParams();
                }
                // init layout property
                if (pushBtnLP == null) {
                    //noinspection ConstantConditions
                    pushBtnLP = (FrameLayout.LayoutParams) mPushView.getLayoutParams();
                }
                // init layout property
                if (deleteBtnLP == null) {
                    //noinspection ConstantConditions
                    deleteBtnLP = (FrameLayout.LayoutParams) mDeleteView.getLayoutParams();
                }
                // init layout property
                if (rotaionBtnLP == null) {
                    //noinspection ConstantConditions
                    rotaionBtnLP = (FrameLayout.LayoutParams) mRotaionView.getLayoutParams();
                }
                // Raw screen coordinates are used because the view moves under the finger;
                // coordinates local to the view would shift with each drag.
                pushPoint = getRawPoint(event);
                lastImgLeft = viewLP.leftMargin;
                lastImgTop = viewLP.topMargin;
                lastImgRight = viewLP.rightMargin;
                lastImgBottom = viewLP.bottomMargin;
                lastPushBtnLeft = pushBtnLP.leftMargin;
                lastPushBtnTop = pushBtnLP.topMargin;
                lastDeleteBtnLeft = deleteBtnLP.leftMargin;
                lastDeleteBtnTop = deleteBtnLP.topMargin;
                lastRotaionBtnLeft = rotaionBtnLP.leftMargin;
                lastRotaionBtnTop = rotaionBtnLP.topMargin;
                // For example, if the last handled tap was 2000 ms ago, elapsedTime1 is 2000 and
                // the first branch runs; a second tap 300 ms later then takes the toggle branch.
                elapsedTime1 = System.currentTimeMillis() - startTime1;
                if (elapsedTime1 > 500) {
                    startTime1 = System.currentTimeMillis();
                    view.setFocusable(true);
                    mDeleteView.setVisibility(View.VISIBLE);
                    mPushView.setVisibility(View.VISIBLE);
                    mRotaionView.setVisibility(View.VISIBLE);
                    MainActivity.oneClickEditext(view, ctx);
                    InputMethodManager imm = (InputMethodManager)
                            ctx.getSystemService(Context.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else if (elapsedTime1 > 50) {
                    Log.e("dobel double", "alex");
                    startTime1 = System.currentTimeMillis();
                    // focusableInTouchMode serves as the edit-mode flag. Leaving edit mode hides
                    // the cursor, the keyboard and the handles, and clears focusable, which stops
                    // MOVE from dragging. The cast requires the view to be an AutoResizeEditText.
                    if (view.isFocusableInTouchMode()) {
                        view.setFocusableInTouchMode(false);
                        view.setFocusable(false);
                        ((AutoResizeEditText) view).setCursorVisible(false);
                        InputMethodManager imm = (InputMethodManager)
                                ctx.getSystemService(Context.INPUT_METHOD_SERVICE);

                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        mDeleteView.setVisibility(View.GONE);
                        mPushView.setVisibility(View.GONE);
                        mRotaionView.setVisibility(View.GONE);
                    } else {
                        // Entering edit mode restores focus and the cursor, shows the handles and
                        // passes the view to MainActivity.onlyoneEditext.
                        view.setFocusableInTouchMode(true);
                        view.setFocusable(true);
                        mDeleteView.setVisibility(View.VISIBLE);
                        mPushView.setVisibility(View.VISIBLE);
                        ((AutoResizeEditText) view).setCursorVisible(true);
                        mRotaionView.setVisibility(View.VISIBLE);
                        MainActivity.onlyoneEditext(view);
                    }
                }
                break;
            // drag
            case MotionEvent.ACTION_MOVE:
                // A view made unfocusable by the toggle stays fixed until a tap after more than
                // 500 ms makes it focusable again.
                if (view.isFocusable()) {
                    EditTextPoint newPoint = getRawPoint(event);
                    float mx = newPoint.x - pushPoint.x;
                    float my = newPoint.y - pushPoint.y;

                    // For example, DOWN at raw (100, 200) with leftMargin 40 and topMargin 60,
                    // then MOVE to (130, 190), gives mx 30 and my -10, so the margins become 70
                    // and 50. The handles shift by the same amounts and stay aligned.
                    viewLP.leftMargin = (int) (lastImgLeft + mx);
                    viewLP.topMargin = (int) (lastImgTop + my);
                    view.setLayoutParams(viewLP);

                    pushBtnLP.leftMargin = (int) (lastPushBtnLeft + mx);
                    pushBtnLP.topMargin = (int) (lastPushBtnTop + my);
                    mPushView.setLayoutParams(pushBtnLP);

                    deleteBtnLP.leftMargin = (int) (lastDeleteBtnLeft + mx);
                    deleteBtnLP.topMargin = (int) (lastDeleteBtnTop + my);
                    mDeleteView.setLayoutParams(deleteBtnLP);

                    rotaionBtnLP.leftMargin = (int) (lastRotaionBtnLeft + mx);
                    rotaionBtnLP.topMargin = (int) (lastRotaionBtnTop + my);
                    mRotaionView.setLayoutParams(rotaionBtnLP);
                }
                break;

            // up
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_UP:
                break;
            // out of screen
            case MotionEvent.ACTION_OUTSIDE:
                // go out of screen
                Log.d("out", "Movement occurred outside bounds " +
                        "of current screen element");
                break;
        }
        // Every event returns false, so the view's own touch handling also runs after this
        // listener.
        return false;
    }

    private EditTextPoint getRawPoint(MotionEvent event) {
        return new EditTextPoint((int) event.getRawX(), (int) event.getRawY());
    }


}
