package com.rendavel.photowriter.math;

/**
 * The interface Function 3 d.
 */
public interface Function3D {

    /**
     * Evaluate 3d function in XYZ.
     *
     * @param a the a
     * @param b the b
     * @param c the c
     * @return the float
     */
    float evaluate(float a, float b, float c);
}
