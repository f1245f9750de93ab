/*
 * Callback receiving a newly chosen color as an int.
 */
package com.rendavel.photowriter.model.colorh;

public interface OnColorChangedListener {
    void onColorChanged(int c);
}
