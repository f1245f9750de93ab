package com.rendavel.photowriter.filtter2;

/** Strong saturation and contrast, darkened towards the edges and corners (vignette). */
public class LOMOTransformation extends PointFilter {

    @Override
    public int filterRGB(int x, int y, int rgb) {
        int r = (rgb >> 16) & 0xff;
        int g = (rgb >> 8) & 0xff;
        int b = rgb & 0xff;
        float gray = 0.299f * r + 0.587f * g + 0.114f * b;
        // Distance from the centre: 0 there, 1 at the middle of each edge, about 1.41 in a corner.
        float dx = (2f * x + 1) / width - 1;
        float dy = (2f * y + 1) / height - 1;
        float light = Math.max(0, 1 - 0.4f * (dx * dx + dy * dy));
        return rgb(rgb & 0xff000000, punch(gray, r) * light, punch(gray, g) * light, punch(gray, b) * light);
    }

    // Pushes the channel away from the gray (saturation), then away from the middle (contrast).
    private static float punch(float gray, int c) {
        float v = gray + 1.5f * (c - gray);
        return 128 + 1.2f * (v - 128);
    }
}
