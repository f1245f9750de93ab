/*
 * Contract for a float function of one variable, evaluated at x.
 */
package com.rendavel.photowriter.math;

public interface Function1D {
    float evaluate(float x);
}
