/*
 * For each pixel, a sepia matrix result is mixed 70/30 with the original channel and then passed
 * through fade; alpha is kept.
 */
package com.rendavel.photowriter.filtter2;

/** A warm, faded sepia look: mostly sepia, with the contrast squeezed into 30..230. */
public class EarlyBirdTransform extends PointFilter {

    @Override
    public int filterRGB(int x, int y, int rgb) {
        int r = (rgb >> 16) & 0xff;
        int g = (rgb >> 8) & 0xff;
        int b = rgb & 0xff;
        float sr = 0.7f * (0.393f * r + 0.769f * g + 0.189f * b) + 0.3f * r;
        float sg = 0.7f * (0.349f * r + 0.686f * g + 0.168f * b) + 0.3f * g;
        float sb = 0.7f * (0.272f * r + 0.534f * g + 0.131f * b) + 0.3f * b;
        return rgb(rgb & 0xff000000, fade(sr), fade(sg), fade(sb));
    }

    private static float fade(float v) {
        // Caps at 255 first because sepia sums can exceed it: white gives sr of about 317.7, which
        // is capped to 255 and becomes 30 + 200 = 230; black gives 30.
        return 30 + Math.min(v, 255) * 200 / 255;
    }
}
