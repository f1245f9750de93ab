package com.rendavel.photowriter.math;

/**
 * The interface Function 2 d.
 */
public interface Function2D {
    /**
     * Evaluate 2d function in XY.
     */
    float evaluate(float a, float b);


}
