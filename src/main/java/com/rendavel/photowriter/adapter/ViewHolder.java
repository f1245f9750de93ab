/*
 * Holds a single ImageView reference, visible only inside this package.
 */
package com.rendavel.photowriter.adapter;

import android.widget.ImageView;

class ViewHolder {

    ImageView imageView;

}
