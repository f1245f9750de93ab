/*
 * Builds an editable text box with three corner handles from an inflated layout and places them
 * once the view's own size is known. The constructor reads sizes, drawables and placement from XML
 * attributes, inflates the text view and the handles, and gives each one its touch listener. Those
 * listeners later move and resize the children through their layout params. On the first measure
 * pass that has layout params, the text view is sized and either centered or put at the given left
 * and top. Each handle is then centered on a corner: push at bottom-right, delete at top-right and
 * rotation at bottom-left.
 */
package com.rendavel.photowriter.views.edittextcustem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendavel.photowriter.R;

public class SingleFingerTextViewView extends LinearLayout {

	public ImageView mPushView;
	public ImageView mDeleteView;
	public ImageView mRotionView;
	public AutoResizeEditText tView;
	private Drawable mImageDrawable;
	private float mImageWidth;
	private float mImageHeight;
	private Drawable mPushImageDrawable;
	private float mPushImageWidth;
	private float mPushImageHeight;
	private Drawable mRotaionImageDrawable;
	
	private Drawable mDeleteImageDrawable;
	private boolean mCenterInParent = true;
	private int mLeft = 0;
	private int mTop = 0;
	/**
	 * Pixels per dp on this display, used to turn the dp defaults into pixels.
	 */
	private float _1dp;

	/**
	 * Makes the initial placement run only once. Later measure passes, such as those caused by the
	 * listeners' setLayoutParams calls, would otherwise snap the children back to their starting
	 * spots.
	 */
	private boolean hasSetParamsForView = false;

	
	public SingleFingerTextViewView(Context paramContext) {
		this(paramContext, null);
	}

	public SingleFingerTextViewView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SingleFingerTextViewView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		_1dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
		// The defaults for sizes that no attribute gives.
		mImageWidth = mImageHeight = _1dp * 200;
		mPushImageWidth = mPushImageHeight = _1dp * 50;
		parseAttr(context, attrs);
		View mRoot = View.inflate(context, R.layout.edittext_costum_view, null);
		this.addView(mRoot, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		mPushView=(ImageView)mRoot.findViewById(R.id.push_view);
		mDeleteView=(ImageView)mRoot.findViewById(R.id.delete_view);
		mRotionView=(ImageView)mRoot.findViewById(R.id.rotaion_view);
		tView=(AutoResizeEditText)mRoot.findViewById(R.id.view);
		
		//listners
		mPushView.setOnTouchListener(new PushBtnEditTextTouchListener(mDeleteView,tView,mRotionView));
		// The rotation handle's listener gets the push handle as its third view. A drag on it
		// resizes tView and moves the delete and push handles along with the rotation handle
		// itself.
		mRotionView.setOnTouchListener(new RotaionBtnEditTextTouchListener(mDeleteView,tView,mPushView,context));
		tView.setOnTouchListener(new EditTextViewOnTouchListener(mPushView,mDeleteView,mRotionView,context));
		
		// Each instance gets a tag built from the nanosecond clock, so views created at different
		// moments get different tags.
		tView.setTag("edt" + System.nanoTime());

		initForSingleFingerView();
	}

		private void parseAttr(Context context, AttributeSet attrs) {
		if (null != attrs) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleFingerView);
			if (null != typedArray) {
				int indexCount = typedArray.getIndexCount();

				// Only attributes present in the XML are visited; absent sizes keep the 200 dp and
				// 50 dp defaults set in the constructor, the rest stay null or true.
				for (int i = 0; i < indexCount; i++) {
					int index = typedArray.getIndex(i);
					if (index == R.styleable.SingleFingerView_centerInParent) {
						mCenterInParent = typedArray.getBoolean(index, true);
					} else if (index == R.styleable.SingleFingerView_image) {
						mImageDrawable = typedArray.getDrawable(index);
					} else if (index == R.styleable.SingleFingerView_image_height) {
						mImageHeight = typedArray.getDimension(index, _1dp * 200);
					} else if (index == R.styleable.SingleFingerView_image_width) {
						mImageWidth = typedArray.getDimension(index, _1dp * 200);
					}
					
					else if (index == R.styleable.SingleFingerView_push_image) {
						mPushImageDrawable = typedArray.getDrawable(index);
					}
					
					else if (index == R.styleable.SingleFingerView_rotation_image) {
						mRotaionImageDrawable = typedArray.getDrawable(index);
					}
					
					else if (index == R.styleable.SingleFingerView_delete_image) {
						mDeleteImageDrawable = typedArray.getDrawable(index);
					}
					
					else if (index == R.styleable.SingleFingerView_push_image_width) {
						mPushImageWidth = typedArray.getDimension(index, _1dp * 50);
					}else if (index == R.styleable.SingleFingerView_push_image_height) {
						mPushImageHeight = typedArray.getDimension(index, _1dp * 50);
					}
					
					else if (index == R.styleable.SingleFingerView_image_left) {
						mLeft = (int) typedArray.getDimension(index, _1dp * 0);
					} else if (index == R.styleable.SingleFingerView_image_top) {
						mTop = (int) typedArray.getDimension(index, _1dp * 0);
					}
				}
			}
		}
	}

	private void initForSingleFingerView() {
	}

	private void setViewToAttr(int pWidth, int pHeight) {
		// A drawable replaces the inflated layout's background only when its attribute was given.
		if (null != mImageDrawable) {
			tView.setBackgroundDrawable(mImageDrawable);
		}
		
		
		
		//set push button
		if (null != mPushImageDrawable) {
			mPushView.setBackgroundDrawable(mPushImageDrawable);
		}
		//set rotaion button
		if (null != mRotaionImageDrawable) {
			mRotionView.setBackgroundDrawable(mRotaionImageDrawable);
		}
		//set delte button
		if (null != mDeleteImageDrawable) {
			mDeleteView.setBackgroundDrawable(mDeleteImageDrawable);
		}
		

		// Sizes are truncated to whole pixels.
		FrameLayout.LayoutParams viewLP = (FrameLayout.LayoutParams) tView.getLayoutParams();
		viewLP.width = (int) mImageWidth;
		viewLP.height = (int) mImageHeight;
		int viewLeft = 0;
		int viewTop = 0;
		// Example at 1 dp = 1 px: a 400 by 600 parent and a 200 by 200 text view give left 100 and
		// top 200.
		if (mCenterInParent) {
			
			
			viewLeft = pWidth / 2 - viewLP.width / 2;
			viewTop = pHeight / 2 - viewLP.height / 2;
		} else {
			// Without centering, only a positive image_left or image_top is used; zero or negative
			// values leave that edge at 0.
			if (mLeft > 0) {
				viewLeft = mLeft;
			}

			if (mTop > 0) {
				viewTop = mTop;
			}
		}
		viewLP.leftMargin = viewLeft;
		viewLP.topMargin = viewTop;

		// Right and bottom margins mirror left and top; the rotation handle below reads
		// rightMargin, which therefore equals the left edge.
		viewLP.rightMargin = viewLeft;
		viewLP.bottomMargin = viewTop;
		
		
		tView.setLayoutParams(viewLP);
		
		
		FrameLayout.LayoutParams pushViewLP = (FrameLayout.LayoutParams) mPushView.getLayoutParams();
		pushViewLP.width = (int) mPushImageWidth;
		pushViewLP.height =(int) mPushImageHeight;
		// Handles are centered on corners by subtracting half their size, and the division binds
		// first. In the example above with 50 px handles, the push handle lands at left 100 + 200
		// - 25 = 275 and top 375.
		pushViewLP.leftMargin = (int) (viewLP.leftMargin+mImageWidth-mPushImageWidth / 2.0f);
		pushViewLP.topMargin = (int) (viewLP.topMargin+mImageHeight-mPushImageHeight / 2.0f);
		mPushView.setLayoutParams(pushViewLP);
		
		
		FrameLayout.LayoutParams deleteViewLP = (FrameLayout.LayoutParams) mDeleteView.getLayoutParams();
		deleteViewLP.width = (int) mPushImageWidth;
		deleteViewLP.height =(int) mPushImageHeight;
		deleteViewLP.leftMargin = (int) (viewLP.leftMargin+mImageWidth-mPushImageWidth / 2.0f);
		// Delete handle shares the push handle's x and sits on the top edge: top 200 - 25 = 175 in
		// the example.
		deleteViewLP.topMargin = (int) (viewLP.topMargin-mPushImageHeight / 2.0f);
		mDeleteView.setLayoutParams(deleteViewLP);
		
		
		FrameLayout.LayoutParams RotaionViewLP = (FrameLayout.LayoutParams) mRotionView.getLayoutParams();
		RotaionViewLP.width = (int) mPushImageWidth;
		RotaionViewLP.height =(int) mPushImageHeight;
		// Rotation handle at left 100 - 25 = 75 and top 375 in the example, on the bottom-left
		// corner.
		RotaionViewLP.leftMargin = (int) (viewLP.rightMargin-mPushImageWidth / 2.0f);
		RotaionViewLP.topMargin = (int) (viewLP.topMargin+mImageHeight-mPushImageHeight / 2.0f);
		mRotionView.setLayoutParams(RotaionViewLP);
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Runs on every measure, but the flag inside limits the placement to the first pass that
		// has layout params.
		setParamsForView(widthMeasureSpec, heightMeasureSpec);
	}

	private void setParamsForView(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		// No size can be read before the view has layout params; the first call that has them sets
		// the one-time flag.
		if (null != layoutParams && !hasSetParamsForView) {
			System.out.println("AAAAAAAAAAAAAAAAAAA setParamsForView");
			hasSetParamsForView = true;
			int width;
			// MATCH_PARENT and WRAP_CONTENT (negative constants) read the measure spec. An exact
			// size is used as is.
			if (getLayoutParams().width < 0) {
				width = MeasureSpec.getSize(widthMeasureSpec);
			} else {
				width = getLayoutParams().width;
			}

			int height;
			if (getLayoutParams().height < 0) {
				height = MeasureSpec.getSize(heightMeasureSpec);
			} else {
				height = getLayoutParams().height;
			}

			setViewToAttr(width, height);
		}
	}
}
