/*
 * Lets the user drag a view together with its push, delete and rotation handles inside a
 * FrameLayout by shifting their margins. On ACTION_DOWN it caches the four layout params once,
 * then records the raw touch point and every starting margin. ACTION_MOVE adds the finger's raw
 * displacement to those saved margins. ACTION_DOWN also uses the time since the last accepted tap
 * to choose its action: select the view and show the handles, toggle the handles, or do nothing
 * for a very fast repeat. Every branch returns false, so the view's own onTouchEvent still runs
 * and move events arrive only if that handling consumes the down.
 */
package com.rendavel.photowriter.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.rendavel.photowriter.MainActivity;
import com.rendavel.photowriter.R;

class ViewOnTouchListener implements View.OnTouchListener {

    private View mPushView;
    private View mDeleteView;
    private View mRotaionView;
    /**
     * Raw screen position of the last down; raw coordinates stay fixed while the dragged view
     * moves under the finger.
     */
    Point pushPoint;


    /**
     * Margins captured at down. Each move is computed from these, not added to the previous move,
     * so truncation does not build up.
     */
    int lastImgLeft, lastImgTop, lastImgRight, lastImgBottom;
    int lastPushBtnLeft, lastPushBtnTop;
    int lastDeleteBtnLeft, lastDeleteBtnTop;
    int lastRotaionBtnLeft, lastRotaionBtnTop;
    Context ctx;

    /**
     * Fetched once on the first down and then changed in place. The casts require all four views
     * to sit in a FrameLayout.
     */
    FrameLayout.LayoutParams viewLP, pushBtnLP, deleteBtnLP, rotaionBtnLP;

    private Rect rect;
    /**
     * Time of the last accepted tap, starting at construction, so a first tap more than 500ms
     * after creation takes the select branch.
     */
    public long startTime1 = System.currentTimeMillis();
    public long elapsedTime1 = 0;

    ViewOnTouchListener(View pushView, View deleteView, View rotaionView, Context ctx1) {
        mPushView = pushView;
        mDeleteView = deleteView;
        mRotaionView = rotaionView;
        ctx = ctx1;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masking removes the pointer index, so a second finger arrives as ACTION_POINTER_DOWN and
        // falls to default.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (viewLP == null)
                    viewLP = (FrameLayout.LayoutParams) view.getLayoutParams();
                if (pushBtnLP == null)
                    pushBtnLP = (FrameLayout.LayoutParams) mPushView.getLayoutParams();
                if (deleteBtnLP == null)
                    deleteBtnLP = (FrameLayout.LayoutParams) mDeleteView.getLayoutParams();
                if (rotaionBtnLP == null)
                    rotaionBtnLP = (FrameLayout.LayoutParams) mRotaionView.getLayoutParams();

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
                // Example: a down 300ms after the last accepted tap gives 300 and takes the toggle
                // branch; one 30ms after matches neither branch and does not reset startTime1.
                elapsedTime1 = System.currentTimeMillis() - startTime1;
                // A slow tap selects the view: it becomes focusable, shows its handles and border,
                // and the soft keyboard is hidden.
                if (elapsedTime1 > 500) {
                    startTime1 = System.currentTimeMillis();
                    view.setFocusable(true);
                    mDeleteView.setVisibility(View.VISIBLE);
                    mPushView.setVisibility(View.VISIBLE);
                    mRotaionView.setVisibility(View.VISIBLE);
                    view.setBackgroundResource(R.drawable.border_image);
                    MainActivity.oneClickImage(view);
                    // HIDE KEYBOARD
                    InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else {
                    // A repeat tap within 51 to 500ms toggles the handles depending on whether the
                    // view has focus.
                    if (elapsedTime1 > 50) {
                        Log.e("dobel double", "alex");
                        startTime1 = System.currentTimeMillis();
                        if (view.isFocused()) {
                            // Clearing focusability also stops dragging, because ACTION_MOVE only
                            // moves the view while it is focusable.
                            view.setFocusableInTouchMode(false);
                            view.setFocusable(false);
                            mDeleteView.setVisibility(View.GONE);
                            mPushView.setVisibility(View.GONE);
                            mRotaionView.setVisibility(View.GONE);
                        } else {
                            view.setBackgroundColor(Color.TRANSPARENT);
                            // Makes the view focusable again, which lets later moves drag it.
                            view.setFocusableInTouchMode(true);
                            view.setFocusable(true);
                            mDeleteView.setVisibility(View.VISIBLE);
                            mPushView.setVisibility(View.VISIBLE);
                            mRotaionView.setVisibility(View.VISIBLE);
                            MainActivity.onlyoneImage(view);
                        }
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (view.isFocusable()) {
                    Point p = getRawPoint(event);
                    // Example: down at (100,200), move to (130,190) gives moveX 30 and moveY -10,
                    // so an image with margins left 50 and top 80 moves to 80 and 70.
                    float moveX = p.x - pushPoint.x;
                    float moveY = p.y - pushPoint.y;
                    viewLP.leftMargin = (int) (lastImgLeft + moveX);
                    viewLP.topMargin = (int) (lastImgTop + moveY);
                    view.setLayoutParams(viewLP);

                    // Each handle gets the same offset from its own saved margins, so it keeps its
                    // place relative to the image.
                    pushBtnLP.leftMargin = (int) (lastPushBtnLeft + moveX);
                    pushBtnLP.topMargin = (int) (lastPushBtnTop + moveY);
                    mPushView.setLayoutParams(pushBtnLP);

                    deleteBtnLP.leftMargin = (int) (lastDeleteBtnLeft + moveX);
                    deleteBtnLP.topMargin = (int) (lastDeleteBtnTop + moveY);
                    mDeleteView.setLayoutParams(deleteBtnLP);

                    rotaionBtnLP.leftMargin = (int) (lastRotaionBtnLeft + moveX);
                    rotaionBtnLP.topMargin = (int) (lastRotaionBtnTop + moveY);
                    mRotaionView.setLayoutParams(rotaionBtnLP);

                }
                return false;
            // Only logged; the gesture state is not changed.
            case MotionEvent.ACTION_OUTSIDE:
                //handle the case where a motion event occurs totally outside the bounds of a current screen element
                Log.d("out", "Movement occurred outside bounds of current screen element");
                return false;
            default:
                return false;
        }
    }

    /**
     * Raw coordinates are screen-based and are truncated to ints.
     */
    public Point getRawPoint(MotionEvent event) {
        return new Point((int) event.getRawX(), (int) event.getRawY());
    }
}
