/*
 * Resizes a text view around its center while a handle is dragged, and keeps three handle views on
 * the corners of the rotated box. ACTION_DOWN takes snapshots of the layout params and margins of
 * the touched view, the text view and the two other handles. It also records the finger position
 * and the text view's center. ACTION_MOVE reads those snapshots, so it depends on a down having
 * come first. Each move scales width and height by the ratio of the finger's current distance from
 * the fixed center to its distance at the down, rotates the new corners by the view's angle and
 * centers a handle on each.
 */
package com.rendavel.photowriter.views.edittextcustem;

import android.content.Context;
import android.graphics.Matrix;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class RotaionBtnEditTextTouchListener implements View.OnTouchListener {

	/**
	 * Used only to convert degrees to radians in the two rotation helpers.
	 */
	private static final double PI = 3.14159265359;


	int lastRotaionBtnLeft;
	int lastRotaionBtnTop;

	int lastDeleteBtnLeft;
	int lastDeleteBtnTop;

	int lastPushBtnLeft;
	int lastPushBtnTop;


	int lastImgHeight;
	int lastImgWidth;
	int lastImgLeft;
	int lastImgTop;
	/**
	 * Text view rotation in degrees, truncated to an int on down; both corner rotations use it, so
	 * any fractional part of the angle is dropped.
	 */
	int lastImgAngle;
	double lastComAngle;

	int pushImgHeight;
	int pushImgWidth;

	EditTextPoint pushPoint;  //The point that push view was touched cornering the image 
	EditTextPoint deletebutton;  //The point that delete view was touched cornering the image 

	/**
	 * Taken from the last completed layout on down and not updated during moves; scaling keeps the
	 * center fixed, so it stays valid for the whole drag.
	 */
	private EditTextPoint mViewCenter;// imageview's center point
	private FrameLayout.LayoutParams pushBtnLP;
	private FrameLayout.LayoutParams DeleteBtnLP;
	private FrameLayout.LayoutParams rotaionBtnLP;
	private FrameLayout.LayoutParams imgLP;
	private View mView;
	private View mRotaion;
	private View mDelete;
	Context ctx;
	/**
	 * -1 means no down has been seen; these are set only on ACTION_DOWN, so the move threshold is
	 * measured from the down position, not from the previous move.
	 */
	float lastX = -1;
	float lastY = -1;
	
	public RotaionBtnEditTextTouchListener(View delete,View view,View rotionView,Context context) {
		mView = view;
		mDelete = delete;
		mRotaion = rotionView;
		ctx=context;
		Log.e("PushBtnTouchListener", "PushBtnTouchListener");
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking drops the pointer index bits so pointer actions compare against the plain
		// constants; only down and move do any work.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:
			pushBtnLP = (FrameLayout.LayoutParams) v.getLayoutParams();
			imgLP = (FrameLayout.LayoutParams) mView.getLayoutParams();
			DeleteBtnLP = (FrameLayout.LayoutParams) mDelete.getLayoutParams();
			rotaionBtnLP = (FrameLayout.LayoutParams) mRotaion.getLayoutParams();
			// Touch point in parent coordinates: the handle's margins plus the finger's offset
			// inside the handle.
			pushPoint = getPushPoint(pushBtnLP, event);
			deletebutton = getPushPoint(DeleteBtnLP, event);
			lastImgWidth = imgLP.width;
			lastImgHeight = imgLP.height;
			lastImgLeft = imgLP.leftMargin;
			lastImgTop = imgLP.topMargin;
			lastImgAngle = (int) mView.getRotation();

			lastPushBtnLeft = pushBtnLP.leftMargin;
			lastPushBtnTop = pushBtnLP.topMargin;

			lastDeleteBtnLeft = DeleteBtnLP.leftMargin;
			lastDeleteBtnTop = DeleteBtnLP.topMargin;
			
			lastRotaionBtnLeft = rotaionBtnLP.leftMargin;
			lastRotaionBtnTop = rotaionBtnLP.topMargin;
			

			// The touched handle's size, later used to center all three handles on their corners.
			pushImgWidth = pushBtnLP.width;
			pushImgHeight = pushBtnLP.height;
			lastX = event.getRawX();
			lastY = event.getRawY();
			refreshImageCenter();

			break;

		case MotionEvent.ACTION_MOVE:
			float currentFingerX = event.getRawX();
			float currentFingerY = event.getRawY();
			Log.e("X value", "X is " + lastX);
			Log.e("Y value", "Y is " + lastY);
			// A move within 5 px of the down point on both axes returns early and changes nothing,
			// so a tap does not resize the box.
			if (lastX != -1 && Math.abs(currentFingerX - lastX) < 5 && Math.abs(currentFingerY - lastY) < 5) {
				Log.e("dont do thing", "false");
				return false;
			}

			Log.v("", "up");
			EditTextPoint A = mViewCenter;
			EditTextPoint O = pushPoint;
			EditTextPoint B = getPushPoint(pushBtnLP, event);
			// Distances from the center A to the down point O and the current point B. Example:
			// dOA 100 and dOB 150 give a scale of 1.5, so a 200 by 100 box becomes 300 by 150. If
			// O lies on the center, dOA is 0 and the scale is not finite.
			float dOA = getDistance(A, O);
			float dOB = getDistance(A, B);

			float scale = dOB / dOA;

			int newW = (int) (lastImgWidth * scale);
			int newH = (int) (lastImgHeight * scale);

			// Shift left and top by half the growth so the center stays put: with left 50 and
			// width 200 growing to 300, the new left is 50 - 50 = 0.
			int xx = lastImgLeft - (newW - lastImgWidth) / 2;
			int yy = lastImgTop - (newH - lastImgHeight) / 2;

			imgLP.leftMargin = xx;
			imgLP.topMargin = yy;

			imgLP.width = newW;
			imgLP.height = newH;
			mView.setLayoutParams(imgLP);

			// The corners come from the params just set: getLeft/getTop/getWidth report the last
			// completed layout.
			O = new EditTextPoint(xx, yy);
			// Rotate the unrotated top-left corner about the center by the view's angle, then
			// center the touched handle on that point.
			B = getAnglePoint(A, O, lastImgAngle);

				pushBtnLP.leftMargin = (int) (B.x - pushImgWidth / 2);
				pushBtnLP.topMargin = (int) (B.y - pushImgHeight / 2);
			
			
			v.setLayoutParams(pushBtnLP);
			
			
			// Top-right corner, rotated with the y-axis variant; the delete handle is centered
			// using the touched handle's size recorded on down.
			B = new EditTextPoint(xx + newW, yy);
			B = getAnglePointDR(A, B, lastImgAngle);
			DeleteBtnLP.leftMargin = (int) (B.x - pushImgWidth / 2);
			DeleteBtnLP.topMargin =  (int) (B.y - pushImgHeight / 2);
			mDelete.setLayoutParams(DeleteBtnLP);
			A = mViewCenter;
			
			// Bottom-right corner, given to the third view passed to the constructor.
			B = new EditTextPoint(xx + newW, yy + newH);
			B = getAnglePoint(A, B, lastImgAngle);
			rotaionBtnLP.leftMargin = (int) (B.x - pushImgWidth / 2);
			rotaionBtnLP.topMargin = (int) (B.y - pushImgHeight / 2);
			mRotaion.setLayoutParams(rotaionBtnLP);
			
			
			
			break;

		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own onTouchEvent still runs.
		return false;
	}

	/**
	 * Uses getLeft and getWidth, so it reflects the last completed layout, not layout params that
	 * were set but not yet laid out.
	 */
	private void refreshImageCenter() {
		int x = mView.getLeft() + mView.getWidth() / 2;
		int y = mView.getTop() + mView.getHeight() / 2;
		mViewCenter = new EditTextPoint(x, y);
	}

	private EditTextPoint getPushPoint(FrameLayout.LayoutParams lp, MotionEvent event) {
		return new EditTextPoint(lp.leftMargin + (int) event.getX(), lp.topMargin + (int) event.getY());
	}

	private float getDistance(EditTextPoint A, EditTextPoint B) {
		float x = A.x - B.x;
		float y = A.y - B.y;
		float z = (x * x + y * y);
		// The result is truncated to two decimals: sqrt(20000) = 141.421... becomes 141.42.
		return ((int) (Math.sqrt(z) * 100)) / 100.0f;
	}

	/**
	 * Rotates B about A by lastAngle degrees. The starting polar angle comes from acos alone, so
	 * it lies in 0..180 degrees and the sign of B.y - A.y is not used.
	 */
	private EditTextPoint getAnglePoint(EditTextPoint A, EditTextPoint B, float lastAngle) {
		float dAB = getDistance(A, B);
		double radians = lastAngle * PI / 180;
		double lastAngleOfXaxis = Math.acos((B.x - A.x) / dAB);
		int x = (int) (A.x + dAB * Math.cos(radians + lastAngleOfXaxis));
		int y = (int) (A.y + dAB * Math.sin(radians + lastAngleOfXaxis));
		return new EditTextPoint(x, y);
	}
	
	
	/**
	 * Rotates B about A by -lastAngle. The start angle is measured from the y axis as acos of dy
	 * over the distance, and the point is mapped back with sin for x and cos for y. Because acos
	 * gives 0..180 degrees, the sign of B.x - A.x is not used.
	 */
	private EditTextPoint getAnglePointDR(EditTextPoint A, EditTextPoint B, float lastAngle) {
		float dAB = getDistance(A, B);
		double radians = - lastAngle * PI / 180;
		double lastAngleOfYaxis = Math.acos((B.y - A.y) / dAB);
		int x = (int) (A.x + dAB * Math.sin(radians + lastAngleOfYaxis));
		int y = (int) (A.y + dAB * Math.cos(radians + lastAngleOfYaxis));
		return new EditTextPoint(x, y);
	}
	
	
	/**
	 * Maps the view's four local corners through its transform matrix and returns the first mapped
	 * point offset by getX and getY. mapPoints takes the destination first, so the array named src
	 * receives the output and dst holds the input.
	 */
	public static EditTextPoint getTopLeftCorner(View view)
	{
	    float[] src = new float[8];
	    float[] dst =
	    {   0,0, //p1
	        view.getWidth(),0,  //p2
	        0 , view.getHeight(), //p3
	        view.getWidth(), view.getHeight()}; //p4
	    Matrix matrix = view.getMatrix();
	    matrix.mapPoints(src, dst);
	    return new EditTextPoint(view.getX() + src[0] , view.getY() + src[1]);
	}


}
