package com.rendavel.photowriter.filtter2;

/**
 * Colour halftone: cyan, magenta and yellow ink dots on white. Each ink has its own screen, a grid
 * of cells (2 * dotRadius wide) turned by that ink's angle in degrees; a pixel is inked when it
 * lies within the dot whose size grows with the amount of that ink at the pixel.
 */
public class ColorHalfTransform extends PointFilter {

    private final int dotRadius;
    private final int cyanAngle, magentaAngle, yellowAngle;

    public ColorHalfTransform(int dotRadius, int cyanAngle, int magentaAngle, int yellowAngle) {
        this.dotRadius = dotRadius;
        this.cyanAngle = cyanAngle;
        this.magentaAngle = magentaAngle;
        this.yellowAngle = yellowAngle;
    }

    @Override
    public int filterRGB(int x, int y, int rgb) {
        return (rgb & 0xff000000)
                | screen(x, y, (rgb >> 16) & 0xff, cyanAngle) << 16
                | screen(x, y, (rgb >> 8) & 0xff, magentaAngle) << 8
                | screen(x, y, rgb & 0xff, yellowAngle);
    }

    // 0 where the ink dot covers (x, y), else 255. Full ink fills the whole cell.
    private int screen(int x, int y, int value, int angle) {
        double a = Math.toRadians(angle);
        double cell = 2 * dotRadius;
        double u = x * Math.cos(a) + y * Math.sin(a);
        double v = y * Math.cos(a) - x * Math.sin(a);
        double du = u - (Math.floor(u / cell) + 0.5) * cell;
        double dv = v - (Math.floor(v / cell) + 0.5) * cell;
        double dot = dotRadius * Math.sqrt(2 * (1 - value / 255.0));
        return du * du + dv * dv < dot * dot ? 0 : 255;
    }

    @Override
    public String toString() {
        return "Stylize/Color Halftone " + dotRadius + " " + cyanAngle + " " + magentaAngle + " " + yellowAngle;
    }
}
