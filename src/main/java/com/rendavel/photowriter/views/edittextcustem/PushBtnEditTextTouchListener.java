/*
 * Rotates a view while the push handle is dragged around the view's center, and moves all three
 * handles to follow the rotated corners. DOWN caches the handles' layout params and records the
 * starting handle point, the view's current rotation and its center. MOVE measures the angle from
 * the center between the start point and the current point, adding it to the starting rotation.
 * Each handle is then placed by rotating a corner of the view's unrotated bounds about the center.
 * MOVE depends entirely on the state set by the preceding DOWN.
 */
package com.rendavel.photowriter.views.edittextcustem;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class PushBtnEditTextTouchListener implements View.OnTouchListener {

    /**
     * Used for converting between degrees and radians in both directions.
     */
    private static final double PI = 3.14159265359;
    private View mView;
    private View mDelete;
    private View mRotaion;

    public PushBtnEditTextTouchListener(View delete, View view, View rotionView) {
        mView = view;
        mDelete = delete;
        mRotaion = rotionView;
        Log.e("PushBtnTouchListener", "PushBtnTouchListener");
    }

    /**
     * A value of -1 means no move has been accepted yet. These fields are not reset on UP, so they
     * carry over into the next gesture.
     */
    float lastX = -1.0f;
    float lastY = -1.0f;
    /**
     * This keeps the last valid angle so that a NaN from acos can be resolved to 0 or 180.
     */
    double lastComAngle;
    private FrameLayout.LayoutParams pushBtnLP;
    private FrameLayout.LayoutParams DeleteBtnLP;
    private FrameLayout.LayoutParams rotaionBtnLP;
    EditTextPoint pushPoint;
    int lastPushBtnLeft;
    int lastPushBtnTop;
    int lastDeleteBtnLeft;
    int lastDeleteBtnTop;
    int lastRotaionBtnLeft;
    int lastRotaionBtnTop;
    int lastImgLeft;
    int lastImgTop;
    int lastImgRight;
    int lastImgWidth;
    int lastImgHeight;
    int lastImgAngle;
    int pushImgWidth;
    int pushImgHeight;
    EditTextPoint mdeletePint;
    private EditTextPoint mViewCenter;

    @Override
    public boolean onTouch(View pushView, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // when first touch
            case MotionEvent.ACTION_DOWN:
                pushBtnLP = (FrameLayout.LayoutParams) pushView.getLayoutParams();
                DeleteBtnLP = (FrameLayout.LayoutParams) mDelete.getLayoutParams();
                rotaionBtnLP = (FrameLayout.LayoutParams) mRotaion.getLayoutParams();

                // The handle's margin plus the touch offset inside the handle gives the finger's
                // position in the parent's coordinates.
                pushPoint = getPushPoint(pushBtnLP, event);
                mdeletePint = getPushPoint(DeleteBtnLP, event);
                // The rotation is truncated to whole degrees.
                lastImgAngle = (int) mView.getRotation();
                lastPushBtnLeft = pushBtnLP.leftMargin;
                lastPushBtnTop = pushBtnLP.topMargin;
                lastDeleteBtnLeft = DeleteBtnLP.leftMargin;
                lastDeleteBtnTop = DeleteBtnLP.topMargin;
                lastRotaionBtnLeft = rotaionBtnLP.leftMargin;
                lastRotaionBtnTop = rotaionBtnLP.topMargin;
                pushImgWidth = pushBtnLP.width;
                pushImgHeight = pushBtnLP.height;

                // The center comes from the layout bounds, which ignore rotation, so it stays
                // fixed while the view turns.
                refreshImageCenter();
                break;
            case MotionEvent.ACTION_MOVE:
                // calculate new angle of deagre
                float x = event.getRawX();
                float y = event.getRawY();
                //avoide shake when small move in leftTop btn
                if (lastX != -1 && Math.abs(x - lastX) < 5
                        && Math.abs(y - lastY) < 5) {
                    Log.e("dont do thing", "false");
                    break;
                }
                lastX = x;
                lastY = y;

                EditTextPoint O = mViewCenter;
                EditTextPoint A = pushPoint;
                EditTextPoint B = getPushPoint(pushBtnLP, event);
                float dOA = getDistance(O, A);
                float dOB = getDistance(O, B);
                // fz is the dot product of OA and OB, and fm is the product of their lengths, so
                // fz/fm is the cosine of the angle at O. For example, O (0, 0), A (10, 0) and B
                // (0, 10) give fz 0 and an angle of 90.
                float fz = (A.x - O.x) * (B.x - O.x) + (A.y - O.y) * (B.y - O.y);
                float fm = dOA * dOB;

                double comAngle = (180 * Math.acos(fz / fm)) / PI;
                // acos returns NaN when fz/fm falls outside [-1, 1], as rounding in getDistance
                // can cause. The previous angle then decides between 0 and 180.
                if (Double.isNaN(comAngle)) {
                    if (lastComAngle < 90 || lastComAngle > 270) {
                        comAngle = 0;
                    } else {
                        comAngle = 180;
                    }
                } else if ((B.y - O.y) * (A.x - O.x) < (A.y - O.y) * (B.x - O.x)) {
                    comAngle = 360 - comAngle;
                }
                lastComAngle = comAngle;

                // For example, a start rotation of 100 plus 270 gives 370 % 360 = 10.
                float angle = ((float) (lastImgAngle + comAngle)) % 360;
                mView.setRotation(angle);
                // reposition the handles around the rotated view
                EditTextPoint imageRB = new EditTextPoint(mView.getLeft() + mView.getWidth(), mView.getTop() + mView.getHeight());
                EditTextPoint anglePoint = getAnglePoint(O, imageRB, angle);

                // Half the push handle's size is subtracted to center each handle on its point.
                // The push handle's size is used for all three handles.
                pushBtnLP.leftMargin = (int) (anglePoint.x - pushImgWidth / 2);
                pushBtnLP.topMargin = (int) (anglePoint.y - pushImgHeight / 2);
                pushView.setLayoutParams(pushBtnLP);

                EditTextPoint imageDL = new EditTextPoint(mView.getLeft(), mView.getTop());
                // The delete handle follows the top-left corner through getAnglePointDR, which
                // works from the vertical offset.
                EditTextPoint anglePoint1 = getAnglePointDR(O, imageDL, angle);

                DeleteBtnLP.leftMargin = (int) (anglePoint1.x - pushImgWidth / 2);
                DeleteBtnLP.topMargin = (int) (anglePoint1.y - pushImgHeight / 2);
                mDelete.setLayoutParams(DeleteBtnLP);

                // The rotation handle starts from the same top-left corner but goes through
                // getAnglePoint.
                EditTextPoint imageRo = new EditTextPoint(mView.getLeft(), mView.getTop());
                EditTextPoint anglePoint2 = getAnglePoint(O, imageRo, angle);

                rotaionBtnLP.leftMargin = (int) (anglePoint2.x - pushImgWidth / 2);
                rotaionBtnLP.topMargin = (int) (anglePoint2.y - pushImgHeight / 2);
                mRotaion.setLayoutParams(rotaionBtnLP);

                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Every event returns false, so the handle view's own touch handling also runs.
        return false;
    }

    private void refreshImageCenter() {
        int x = mView.getLeft() + mView.getWidth() / 2;
        int y = mView.getTop() + mView.getHeight() / 2;
        mViewCenter = new EditTextPoint(x, y);
    }

    private EditTextPoint getPushPoint(FrameLayout.LayoutParams lp, MotionEvent event) {
        return new EditTextPoint(lp.leftMargin + (int) event.getX(), lp.topMargin + (int) event.getY());
    }

    private float getDistance(EditTextPoint a, EditTextPoint b) {
        float v = ((a.x - b.x) * (a.x - b.x)) + ((a.y - b.y) * (a.y - b.y));
        // The distance is truncated to two decimals; for example, sqrt(2) = 1.41421 becomes 141 /
        // 100 = 1.41.
        return (int) (Math.sqrt(v) * 100) / 100f;
    }

    private float getDistanceDR(EditTextPoint a, EditTextPoint b) {
        float v = (a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y);
        return (int) (Math.sqrt(v) * 100) / 100f;
    }

    /**
     * This takes acos(dx / distance) as the starting polar angle, which is in [0, π], adds angle
     * in radians, and keeps the same distance. For example, o (0, 0), a (10, 0) and angle 90 give
     * (0, 10), which is a clockwise quarter turn on a y-down screen.
     */
    private EditTextPoint getAnglePoint(EditTextPoint o, EditTextPoint a, float angle) {
        float dOA = getDistance(o, a);
        double v = (angle * PI) / 180;
        int x = (int) (o.x + dOA * Math.cos(v + Math.acos((a.x - o.x) / dOA)));
        int y = (int) (o.y + dOA * Math.sin(v + Math.acos((a.x - o.x) / dOA)));
        return new EditTextPoint(x, y);
    }

    /**
     * This measures the starting angle from the vertical axis with acos(dy / distance), swaps sin
     * and cos, and negates angle. For example, o (0, 0), a (0, 10) and angle 90 give (-10, 0).
     */
    private EditTextPoint getAnglePointDR(EditTextPoint o, EditTextPoint a, float angle) {
        float dOA = getDistanceDR(o, a);
        double v = ((-angle) * PI) / 180;
        int x = (int) (o.x + dOA * Math.sin(v + Math.acos((a.y - o.y) / dOA)));
        int y = (int) (o.y + dOA * Math.cos(v + Math.acos((a.y - o.y) / dOA)));
        return new EditTextPoint(x, y);
    }
}
