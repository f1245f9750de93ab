/*
 * A LinearLayout that inflates a layout holding a push image, a delete image and an editable text
 * field, and exposes those three children as public fields. Construction first resolves the
 * dp-to-pixel factor, then reads XML attributes into size, offset and drawable fields, and only
 * then inflates the layout. On the first measure pass that finds layout params, it works out the
 * parent's width and height and applies the push drawable as the push view's background. Callers
 * fill the text through setText and can override the image size with setW and setH.
 */
package com.rendavel.photowriter.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendavel.photowriter.R;
import com.rendavel.photowriter.views.PhoneEditText;

public class SingleTextViewFingerView extends LinearLayout {
    /**
     * Image size in pixels, taken from XML attributes or from setW and setH; it stays 0 when
     * neither sets it.
     */
    private float mImageWidth;
    private float mImageHeight;
    /**
     * Defaults to true in the constructor; an XML attribute can turn it off.
     */
    private boolean mCenterInParent;
    private Drawable mImageDrawable;
    /**
     * Image offsets in pixels, held as ints, so parsed dimensions are truncated (10.7px becomes
     * 10).
     */
    private int mLeft;
    private int mTop;
    private Drawable mPushImageDrawable;
    private float mPushImageWidth;
    private float mPushImageHeight;

    public ImageView mPushView;
    public ImageView mDeleteView;
    public PhoneEditText tView;

    /**
     * Pixels per dp on this display; on a density-2 screen it is 2.0, so the 200dp default size
     * becomes 400px.
     */
    private float _1dp;

    /**
     * Passes a null attribute set, so parseAttr reads nothing and every field keeps its
     * constructor default or zero.
     */
    public SingleTextViewFingerView(Context context, View view) {
        this(context, null, 0);
    }

    public SingleTextViewFingerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleTextViewFingerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mCenterInParent = true;
        mLeft = 0;
        mTop = 0;

        // Computed before parseAttr because its dimension defaults are multiples of this factor.
        _1dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.f, context.getResources().getDisplayMetrics());

        parseAttr(context, attrs);

        // Inflated with a null root, so the layout's own root params are dropped and it is added
        // here filling this view instead.
        View mRoot = View.inflate(context, R.layout.test_text_view, null);
        addView(mRoot, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // These casts assume the inflated layout holds views with these ids and types; a different
        // type throws ClassCastException.
        mPushView = (ImageView) mRoot.findViewById(R.id.push_view);
        mDeleteView = (ImageView) mRoot.findViewById(R.id.delet_view);
        tView = (PhoneEditText) mRoot.findViewById(R.id.textview);

        initForSingleFingerView();
    }

    private void parseAttr(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleFingerView);
            if (null != typedArray) {
                // getIndexCount and getIndex visit only the attributes actually present in the
                // XML, so a field whose attribute is absent keeps its earlier value.
                int count = typedArray.getIndexCount();

                for (int i = 0; i < count; i++) {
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
                    } else if (index == R.styleable.SingleFingerView_push_image_width) {
                        mPushImageWidth = typedArray.getDimension(index, _1dp * 50);
                    } else if (index == R.styleable.SingleFingerView_push_image_height) {
                        mPushImageHeight = typedArray.getDimension(index, _1dp * 50);
                    } else if (index == R.styleable.SingleFingerView_image_left) {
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

    /**
     * Receives the width and height resolved in setParamsForView.
     */
    private void setViewToAttr(int widthParent, int heightParent) {

        if (mImageDrawable != null) {
        }
        if (mPushImageDrawable != null) {
            // Applied as a background, so it stretches to the push view's bounds.
            mPushView.setBackgroundDrawable(mPushImageDrawable);
        }
    }

    /**
     * The parent measures the children first; the one-time parameter setup then runs on the same
     * measure specs.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setParamsForView(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Makes setParamsForView do its work once per instance, even though measure runs many times.
     */
    private boolean hasSetParamsForView = false;

    private void setParamsForView(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Before the view is attached to a parent there are no layout params, so the setup waits
        // for a later measure pass.
        if (lp != null) {
            if (!hasSetParamsForView) {
                System.out.println("AAAAAAAAAAAAAAAAAAA setParamsForView");
                hasSetParamsForView = true;
                int widthParent, heightParent;
                // MATCH_PARENT takes the size from the measure spec, while any other value is
                // passed on as is; WRAP_CONTENT is therefore the negative constant -2, not a size.
                if (getLayoutParams().width == LayoutParams.MATCH_PARENT)
                    widthParent = MeasureSpec.getSize(widthMeasureSpec);
                else widthParent = getLayoutParams().width;

                if (getLayoutParams().height == LayoutParams.MATCH_PARENT)
                    heightParent = MeasureSpec.getSize(heightMeasureSpec);
                else heightParent = getLayoutParams().height;
                setViewToAttr(widthParent, heightParent);
            }
        }
    }

    /**
     * A null argument leaves the current text untouched.
     */
    public void setText(String textParam) {
        if (textParam != null)
            tView.setText(textParam);
    }

    /**
     * Stores whole pixels, replacing any width parsed from XML.
     */
    public void setW(int w) {
        mImageWidth = w;
    }

    public void setH(int h) {
        mImageHeight = h;
    }
}
