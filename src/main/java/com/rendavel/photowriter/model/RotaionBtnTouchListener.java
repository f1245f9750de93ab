/*
 * Resizes a view about its centre while a handle view is dragged, and moves three handle views to
 * follow the resized view's corners. ACTION_DOWN records the layout params of the handle, the
 * view, the delete view and the rotation view, along with the touch point and the view's laid-out
 * centre. Each later ACTION_MOVE scales from that snapshot by the ratio of the touch's current
 * distance from the centre to its distance at the press. The handles are then turned about the
 * centre by the press-time rotation through getAnglePoint and getAnglePointDR, so a DOWN must come
 * before any MOVE.
 */
package com.rendavel.photowriter.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The type Rotaion btn touch listener.
 */
class RotaionBtnTouchListener implements View.OnTouchListener {
    android.graphics.Point deletebutton;
    android.graphics.Point pushPoint;
    /**
     * Stays -1 until the first ACTION_DOWN. After that it holds the press position, not the
     * previous move, so the dead zone is measured from where the press began.
     */
    float lastX = -1;
    float lastY = -1;

    int pushImgWidth;
    int pushImgHeight;



    int lastImgWidth;
    int lastImgHeight;
    int lastImgAngle;
    int lastImgLeft;
    int lastImgTop;

    int lastDeleteBtnLeft;
    int lastDeleteBtnTop;
    int lastRotaionBtnLeft;
    int lastRotaionBtnTop;

    int lastPushBtnLeft;
    int lastPushBtnTop;


    private FrameLayout.LayoutParams rotaionBtnLP;
    private FrameLayout.LayoutParams DeleteBtnLP;
    private FrameLayout.LayoutParams pushBtnLP;
    private FrameLayout.LayoutParams imgLP;
    private View mView;
    private View mRotaion;
    private View mDelete;
    Context ctx;

    /**
     * Instantiates a new Rotaion btn touch listener.
     *
     * @param mDelete    the m delete
     * @param mView      the m view
     * @param mRotionView     the rotation view
     * @param ctx    the ctx
     */
    public RotaionBtnTouchListener(View mDelete, View mView, View mRotionView
            , Context ctx) {
        this.mView = mView;
        this.mDelete = mDelete;
        this.mRotaion = mRotionView;

        this.ctx = ctx;

        Log.e("PushBtnTouchListener" , "PushBtnTouchListener");
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View pushView, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                {
                pushBtnLP =
                        (FrameLayout.LayoutParams) pushView.getLayoutParams();
                imgLP =
                        (FrameLayout.LayoutParams) mView.getLayoutParams();

                DeleteBtnLP =
                        (FrameLayout.LayoutParams) mDelete.getLayoutParams();
                rotaionBtnLP =
                        (FrameLayout.LayoutParams) mRotaion.getLayoutParams();

                pushPoint = getPushPoint(pushBtnLP, event);
                deletebutton = getPushPoint(DeleteBtnLP, event);


                lastImgWidth = imgLP.width;
                lastImgHeight = imgLP.height;
                lastImgLeft = imgLP.leftMargin;
                lastImgTop = imgLP.topMargin;
                // The rotation is truncated to whole degrees, so 45.7 becomes 45.
                lastImgAngle = (int) mView.getRotation();

                lastPushBtnLeft = pushBtnLP.leftMargin;
                lastPushBtnTop = pushBtnLP.topMargin;
                lastDeleteBtnLeft = DeleteBtnLP.leftMargin;
                lastDeleteBtnTop = DeleteBtnLP.topMargin;
                lastRotaionBtnLeft = rotaionBtnLP.leftMargin;
                lastRotaionBtnTop = rotaionBtnLP.topMargin;

                pushImgWidth = pushBtnLP.width;
                pushImgHeight = pushBtnLP.height;


                lastX = event.getRawX();
                lastY = event.getRawY();

                // The centre comes from the laid-out bounds, not the params, and is taken once per
                // press. Scaling keeps the centre fixed, so it stays valid through the moves.
                refreshImageCenter();
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE: {
                float nowX = event.getRawX();
                float nowY = event.getRawY();
                Log.e("X value" , "X is " + lastX);
                Log.e("Y value" , "Y is " + lastY);

                // Moves within 5 px of the press position on both axes are ignored, so small
                // jitter does not rescale the view.
                if (lastX != -1 && Math.abs(nowX - lastX) < 5 && Math.abs(nowY - lastY) < 5) {
                    Log.e("dont do thing" , "false");
                    break;
                }
                android.graphics.Point O = mViewCenter;
                android.graphics.Point A = pushPoint;
                android.graphics.Point B = getPushPoint(pushBtnLP, event);
                float dOA = getDistance(O, A);
                float dOB = getDistance(O, B);

                {
                    // Scales from the press-time size, so successive moves do not compound.
                    // Example: with the centre at (100,100), a press at (160,180) gives dOA 100,
                    // and a touch at (190,220) gives dOB 150 and a factor of 1.5. A width of 200
                    // becomes 300 and leftMargin drops by 50, which keeps the centre in place.
                    float factor = dOB / dOA;
                    int newWidth = (int) (lastImgWidth * factor);
                    int newHeight = (int) (lastImgHeight * factor);

                    imgLP.leftMargin = lastImgLeft - (newWidth - lastImgWidth) / 2;
                    imgLP.topMargin = lastImgTop - (newHeight - lastImgHeight) / 2;

                    imgLP.width = newWidth;
                    imgLP.height = newHeight;
                    mView.setLayoutParams(imgLP);

                    {
                        // The corners come from the params just set: layout has not run yet.
                        android.graphics.Point imageRB = new android.graphics.Point(
                                imgLP.leftMargin,imgLP.topMargin);
                        android.graphics.Point anglePoint = getAnglePoint(O, imageRB, lastImgAngle);
                        // All three handles are centred on their rotated corners using the touched
                        // handle's size.
                        pushBtnLP.leftMargin = anglePoint.x - pushImgWidth / 2;
                        pushBtnLP.topMargin = anglePoint.y - pushImgHeight / 2;
                        pushView.setLayoutParams(pushBtnLP);
                    }

                    {
                        android.graphics.Point imageDL = new android.graphics.Point(
                                imgLP.leftMargin + newWidth,imgLP.topMargin);
                        android.graphics.Point anglePoint = getAnglePointDR(O, imageDL, lastImgAngle);
                        DeleteBtnLP.leftMargin = anglePoint.x - pushImgWidth / 2;
                        DeleteBtnLP.topMargin = anglePoint.y - pushImgHeight / 2;
                        mDelete.setLayoutParams(DeleteBtnLP);
                    }

                    {
                        android.graphics.Point imageRo = new android.graphics.Point(
                                imgLP.leftMargin + newWidth,imgLP.topMargin + newHeight);
                        android.graphics.Point anglePoint = getAnglePoint(O, imageRo, lastImgAngle);
                        rotaionBtnLP.leftMargin = anglePoint.x - pushImgWidth / 2;
                        rotaionBtnLP.topMargin = anglePoint.y - pushImgHeight / 2;
                        mRotaion.setLayoutParams(rotaionBtnLP);
                    }

                }
            }
            break;
        }
        // Returning false lets the view's own onTouchEvent run as well. Later MOVE events reach
        // this listener only if that onTouchEvent consumes the DOWN.
        return false;
    }

    private void refreshImageCenter() {
        int centerX = mView.getLeft() + mView.getWidth() / 2;
        int centerY = mView.getTop() + mView.getHeight() / 2;
        mViewCenter = new android.graphics.Point(centerX, centerY);
    }

    private android.graphics.Point getPushPoint(FrameLayout.LayoutParams lp, MotionEvent event) {
        // event.getX and getY are relative to the touched view, so adding the given margins maps
        // the touch into the parent FrameLayout, as long as those margins place the view.
        return new android.graphics.Point(lp.leftMargin + (int) event.getX(), lp.topMargin + (int) event.getY());
    }

    private float getDistance(android.graphics.Point a, android.graphics.Point b) {
        float dd = (a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y);
        int mul = 100;
        // Truncates to two decimals: a distance of sqrt(2), 1.41421, becomes 141 and then 1.41.
        int ld = (int) (Math.sqrt(dd) * mul);
        return ((float) ld) / mul;
    }

    private double lastComAngle;

    private static final double PI = 3.14159265359;

    private android.graphics.Point mViewCenter;

    /**
     * The start angle is acos of the x offset over the radius, which lies in 0..π. A zero radius
     * gives NaN.
     */
    private android.graphics.Point getAnglePoint(android.graphics.Point O, android.graphics.Point A, float angle) {
        float radius = getDistance(O, A);
        double da = angle * PI / 180;
        double acos = Math.acos((A.x - O.x) / radius);
        // Example: with O at (100,100) and A at (150,150), the radius is 70.71 and the acos is
        // about π/4. At angle 90 the sum is about 3π/4, which gives roughly (50,150): a quarter
        // turn clockwise on screen, where y grows downward.
        int resultX = (int) (O.x + radius * Math.cos(da + acos));
        int resultY = (int) (O.y + radius * Math.sin(da + acos));
        return new android.graphics.Point(resultX, resultY);
    }
    private android.graphics.Point getAnglePointDR(android.graphics.Point O, android.graphics.Point A, float angle) {
        float radius = getDistance(O, A);
        // Takes the start angle from the y offset and negates the rotation; with sine and cosine
        // swapped, this turns in the same screen direction as getAnglePoint. Example: with O at
        // (100,100) and A at (150,100), the acos of 0 is π/2. At angle 0 the result is A itself,
        // and at angle 90 it is about (100,150), which is also what getAnglePoint returns for
        // these inputs.
        double da = -1* angle * PI / 180;
        double acos = Math.acos((A.y - O.y) / radius);
        int resultX = (int) (O.x + radius * Math.sin(da + acos));
        int resultY = (int) (O.y + radius * Math.cos(da + acos));
        return new android.graphics.Point(resultX, resultY);
    }
}
