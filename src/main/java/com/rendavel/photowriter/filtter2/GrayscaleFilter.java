/*
 * Converts each packed ARGB pixel to gray by weighting red, green and blue and writing the result
 * into all three channels, keeping alpha.
 */
package com.rendavel.photowriter.filtter2;

public class GrayscaleFilter extends PointFilter
{
    public GrayscaleFilter() {
        canFilterIndexColorModel = true;
    }

    @Override
    public int filterRGB(int x, int y, int rgb) {
        int a = rgb & 0xff000000;
        int r = (rgb >> 16) & 0xff;
        int g = (rgb >> 8) & 0xff;
        int b = rgb & 0xff;
        // Use NTSC conversion formula.
        int gray = (r * 77 + g * 151 + b * 28) >> 8;

        // The weights sum to 256, so white (255,255,255) stays 255.
        return a | (gray << 16) | (gray << 8) | gray;
    }



    @Override
    public String toString() {
        return "Colors/Grayscale";
    }
}
