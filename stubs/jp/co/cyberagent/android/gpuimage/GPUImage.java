// Stand-in for GPUImage's OpenGL renderer, which cannot run on the JVM; it hands the image back
// unfiltered. Only the members that GPUFilterTransformation calls.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {

    private Bitmap mImage;

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        mImage = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
    }

    // A copy, because GPUFilterTransformation recycles the source bitmap after this returns.
    public Bitmap getBitmapWithFilterApplied() {
        return mImage.copy(Bitmap.Config.ARGB_8888, true);
    }
}
