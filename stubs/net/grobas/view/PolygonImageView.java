// Stand-in written for this project (the library is not served): an ImageView that draws its
// bitmap inside a regular polygon, with optional rounded corners, border and shadow.
package net.grobas.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PolygonImageView extends ImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mVertices = 6;
    private float mCornerRadius;
    private boolean mBorder;
    private float mBorderWidth;
    private float mShadowRadius;
    private float mShadowDx;
    private float mShadowDy;

    public PolygonImageView(Context context) {
        this(context, null);
    }

    /**
     * The shape is set only through the setters below; the library also reads vertices, corner
     * radius, border and shadow from XML attributes, which this stub ignores.
     */
    public PolygonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shadow layers on shapes need a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
    }

    public void setVertices(int vertices) {
        mVertices = vertices;
        invalidate();
    }

    public void setCornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        invalidate();
    }

    public void setBorder(boolean border) {
        mBorder = border;
        invalidate();
    }

    public void setBorderWidth(float borderWidth) {
        mBorderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    public void addShadow(float radius, float dx, float dy, int color) {
        mShadowRadius = radius;
        mShadowDx = dx;
        mShadowDy = dy;
        mPaint.setShadowLayer(radius, dx, dy, color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!(getDrawable() instanceof BitmapDrawable)) {
            super.onDraw(canvas);
            return;
        }
        int w = getWidth();
        int h = getHeight();
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setScale((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        shader.setLocalMatrix(matrix);
        mPaint.setShader(shader);
        CornerPathEffect corners = new CornerPathEffect(mCornerRadius);
        mPaint.setPathEffect(corners);
        mBorderPaint.setPathEffect(corners);
        mBorderPaint.setStrokeWidth(mBorderWidth);

        // Inscribed polygon, first vertex on top, inset so the border and shadow stay inside.
        float radius = Math.min(w, h) / 2f - mBorderWidth / 2f - mShadowRadius
                - Math.max(Math.abs(mShadowDx), Math.abs(mShadowDy));
        Path path = new Path();
        for (int i = 0; i < mVertices; i++) {
            double angle = -Math.PI / 2 + 2 * Math.PI * i / mVertices;
            float x = w / 2f + radius * (float) Math.cos(angle);
            float y = h / 2f + radius * (float) Math.sin(angle);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, mPaint);
        if (mBorder) {
            canvas.drawPath(path, mBorderPaint);
        }
    }
}
