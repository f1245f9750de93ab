package com.rendavel.photowriter.filtter2;

/** Warm brightening: shadows are lifted, reds gain and blues lose a little. */
public class AmaroTransform extends PointFilter {

    @Override
    public int filterRGB(int x, int y, int rgb) {
        return rgb(rgb & 0xff000000, lift((rgb >> 16) & 0xff) + 12, lift((rgb >> 8) & 0xff) + 4, lift(rgb & 0xff) - 8);
    }

    // Black rises to 40 and the midtones brighten, white stays white.
    private static float lift(int v) {
        return 40 + 215 * (float) Math.pow(v / 255f, 0.8);
    }
}
