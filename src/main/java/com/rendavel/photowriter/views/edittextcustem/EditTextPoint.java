package com.rendavel.photowriter.views.edittextcustem;

/**
 * A point in the stage's coordinates, used by the text layer's touch listeners.
 */
public class EditTextPoint {
    public float x;
    public float y;

    public EditTextPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public EditTextPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
