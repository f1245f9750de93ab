/*
 * Inflates image_costum_view with an image and three handle views, reads sizes, drawables and
 * position from XML attributes, and gives the image and the rotation handle their touch listeners.
 * On the first measure after the layer has layout params, setViewToAttr sizes the image and places
 * it centred or at image_left/image_top. It then pins the push, delete and rotation handles to the
 * image's corners through FrameLayout margins. Later measures leave the margins alone, so sizes
 * from setWH or from attributes only count before that first measure.
 */
package com.rendavel.photowriter.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendavel.photowriter.R;

/**
 * The image layer: a LinearLayout holding the inflated image view and its push, delete and
 * rotation handles, placed once on the first measure that has layout params.
 */
public class SingleFingerView extends LinearLayout {

    /**
     * Public so code holding the layer can reach the image and its handles directly.
     */
    public ImageView mView;
    public ImageView mPushView;
    public ImageView mDeleteView;
    public ImageView mRotionView;
    private Drawable mImageDrawable;
    /**
     * Pixel sizes: 200dp by default, replaced by image_width/image_height or setWH.
     */
    private float mImageWidth;
    private float mImageHeight;
    private Drawable mPushImageDrawable;
    /**
     * One size shared by all three handles, 50dp by default.
     */
    private float mPushImageWidth;
    private float mPushImageHeight;
    private Drawable mRotaionImageDrawable;
    private Drawable mDeleteImageDrawable;
    /**
     * When true, image_left and image_top are ignored.
     */
    private boolean mCenterInParent = true;
    private int mLeft = 0;
    private int mTop = 0;
    /**
     * Pixels per dp, used to turn the dp defaults into pixels.
     */
    private float _1dp;

    /**
     * Set on the first placement so that placement happens only once.
     */
    private boolean hasSetParamsForView = false;

    public SingleFingerView(Context context) {
        this(context, null);
    }

    public SingleFingerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleFingerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        _1dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        // The defaults for sizes that no attribute gives.
        mImageWidth = mImageHeight = _1dp * 200;
        mPushImageWidth = mPushImageHeight = _1dp * 50;
        // Runs after the defaults are set, so any attributes override them.
        parseAttr(context, attrs);
        View mRoot = View.inflate(context, R.layout.image_costum_view, null);
        this.addView(mRoot, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        mPushView = (ImageView) mRoot.findViewById(R.id.push_view);
        mDeleteView = (ImageView) mRoot.findViewById(R.id.delete_view);
        mRotionView = (ImageView) mRoot.findViewById(R.id.rotaion_view);
        mView = (ImageView) mRoot.findViewById(R.id.view);

        mRotionView.setOnTouchListener(new RotaionBtnTouchListener(mDeleteView, mView, mPushView, context));
        mView.setOnTouchListener(new ViewOnTouchListener(mPushView, mDeleteView, mRotionView, context));

        // The select helpers compare tags by reference, so each layer gets its own.
        mView.setTag("img" + System.nanoTime());
    }

    private void parseAttr(Context context, AttributeSet attrs) {
        if (null != attrs) {
            // Only the attributes present in the XML are visited, so the getDimension defaults
            // below are fallbacks that match the constructor's.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleFingerView);
            int indexCount = typedArray.getIndexCount();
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
                } else if (index == R.styleable.SingleFingerView_push_image) {
                    mPushImageDrawable = typedArray.getDrawable(index);
                } else if (index == R.styleable.SingleFingerView_rotation_image) {
                    mRotaionImageDrawable = typedArray.getDrawable(index);
                } else if (index == R.styleable.SingleFingerView_delete_image) {
                    mDeleteImageDrawable = typedArray.getDrawable(index);
                } else if (index == R.styleable.SingleFingerView_push_image_width) {
                    mPushImageWidth = typedArray.getDimension(index, _1dp * 50);
                } else if (index == R.styleable.SingleFingerView_push_image_height) {
                    mPushImageHeight = typedArray.getDimension(index, _1dp * 50);
                } else if (index == R.styleable.SingleFingerView_image_left) {
                    // Truncated to whole pixels, and used only when centerInParent is false.
                    mLeft = (int) typedArray.getDimension(index, _1dp * 0);
                } else if (index == R.styleable.SingleFingerView_image_top) {
                    mTop = (int) typedArray.getDimension(index, _1dp * 0);
                }
            }
            typedArray.recycle();
        }
    }

    public void setImage(Bitmap bitmap) {
        mView.setImageBitmap(bitmap);
    }

    /**
     * The image size used when the layer is placed; takes the place of any size from attributes.
     */
    public void setWH(int w, int h) {
        // Takes effect only if called before the first measure with layout params, since placement
        // runs just once.
        mImageWidth = w;
        mImageHeight = h;
    }

    /**
     * pWidth and pHeight are the layer's own size from setParamsForView; all the margins below are
     * relative to it.
     */
    private void setViewToAttr(int pWidth, int pHeight) {
        if (null != mImageDrawable) {
            mView.setImageDrawable(mImageDrawable);
        }
        if (null != mPushImageDrawable) {
            mPushView.setBackgroundDrawable(mPushImageDrawable);
        }
        if (null != mRotaionImageDrawable) {
            mRotionView.setBackgroundDrawable(mRotaionImageDrawable);
        }
        if (null != mDeleteImageDrawable) {
            mDeleteView.setBackgroundDrawable(mDeleteImageDrawable);
        }

        // The image's parent in the inflated layout has to be a FrameLayout for this cast and
        // these margins to work.
        FrameLayout.LayoutParams viewLP = (FrameLayout.LayoutParams) mView.getLayoutParams();
        viewLP.width = (int) mImageWidth;
        viewLP.height = (int) mImageHeight;
        int viewLeft = 0;
        int viewTop = 0;
        if (mCenterInParent) {
            // Example: a 1080x1920 layer and a 600x600 image (200dp at density 3) give left 240
            // and top 660.
            viewLeft = pWidth / 2 - viewLP.width / 2;
            viewTop = pHeight / 2 - viewLP.height / 2;
        } else {
            // Zero or negative offsets leave the image at 0.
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
        // rightMargin as the image's left edge.
        viewLP.rightMargin = viewLeft;
        viewLP.bottomMargin = viewTop;
        mView.setLayoutParams(viewLP);

        // Push handle on the bottom-right corner.
        FrameLayout.LayoutParams pushViewLP = (FrameLayout.LayoutParams) mPushView.getLayoutParams();
        pushViewLP.width = (int) mPushImageWidth;
        pushViewLP.height = (int) mPushImageHeight;
        // Centres the handle on the corner: with the numbers above and 150px handles, left is 240
        // + 600 - 75 = 765 and top is 660 + 600 - 75 = 1185.
        pushViewLP.leftMargin = (int) (viewLP.leftMargin + mImageWidth - mPushImageWidth / 2.0f);
        pushViewLP.topMargin = (int) (viewLP.topMargin + mImageHeight - mPushImageHeight / 2.0f);
        mPushView.setLayoutParams(pushViewLP);

        // Delete handle on the top-right corner.
        FrameLayout.LayoutParams deleteViewLP = (FrameLayout.LayoutParams) mDeleteView.getLayoutParams();
        deleteViewLP.width = (int) mPushImageWidth;
        deleteViewLP.height = (int) mPushImageHeight;
        deleteViewLP.leftMargin = (int) (viewLP.leftMargin + mImageWidth - mPushImageWidth / 2.0f);
        // Half a handle above the image's top: 660 - 75 = 585 in the example.
        deleteViewLP.topMargin = (int) (viewLP.topMargin - mPushImageHeight / 2.0f);
        mDeleteView.setLayoutParams(deleteViewLP);

        // Rotation handle on the bottom-left corner (rightMargin equals viewLeft).
        FrameLayout.LayoutParams rotaionViewLP = (FrameLayout.LayoutParams) mRotionView.getLayoutParams();
        rotaionViewLP.width = (int) mPushImageWidth;
        rotaionViewLP.height = (int) mPushImageHeight;
        // 240 - 75 = 165 in the example, which centres the handle on the image's left edge.
        rotaionViewLP.leftMargin = (int) (viewLP.rightMargin - mPushImageWidth / 2.0f);
        rotaionViewLP.topMargin = (int) (viewLP.topMargin + mImageHeight - mPushImageHeight / 2.0f);
        mRotionView.setLayoutParams(rotaionViewLP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Placed before super.onMeasure, so the handles are measured at their new sizes.
        setParamsForView(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Places the views once, so later measures don't undo what the touch listeners moved.
     */
    private void setParamsForView(int widthMeasureSpec, int heightMeasureSpec) {
        // Null until the layer is added to a parent, in which case placement waits for a later
        // measure.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (null != layoutParams && !hasSetParamsForView) {
            hasSetParamsForView = true;
            int width;
            // MATCH_PARENT and WRAP_CONTENT (negative constants) read the measure spec.
            if (layoutParams.width < 0) {
                // An EXACTLY spec of 1080 gives 1080; under AT_MOST this is the parent's limit.
                width = MeasureSpec.getSize(widthMeasureSpec);
            } else {
                width = layoutParams.width;
            }
            int height;
            if (layoutParams.height < 0) {
                height = MeasureSpec.getSize(heightMeasureSpec);
            } else {
                height = layoutParams.height;
            }
            setViewToAttr(width, height);
        }
    }
}
