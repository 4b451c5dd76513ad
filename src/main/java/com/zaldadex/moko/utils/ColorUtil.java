package com.zaldadex.moko.utils;

/**
 * Tools for converting colors from one ColorSpace to another
 * (from HSV to RGB in particular)
 */
public class ColorUtil {


    /**
     * Convert a color from HSV to RGB, return a packed integer color (alpha is set to 255).
     *
     * @param hue
     * @param saturation
     * @param value
     * @return one integer corresponding to the RGB color (alpha is set to 255)
     */
    public static int hsvToRgb(float hue, float saturation, float value) {
        // h picks one of six hue sectors, so hue is expected in [0,1); hue 1.0 gives h=6 and
        // reaches the exception below.
        int h = (int)(hue * 6);
        // f is the position inside the sector; for example, hue 0.25 gives h=1 and f=0.5.
        float f = 6 * hue - h;

        float p = value * (1 - saturation);
        float q = value * (1 - f * saturation);
        float t = value * (1 - (1 - f) * saturation);

        int result;
        // Each sector sets one channel to value and one to p, and ramps the third through q or t.
        switch (h) {
            case 0:
                result = rgbToColor(value, t, p);
                break;
            case 1:
                result = rgbToColor(q, value, p);
                break;
            case 2:
                result = rgbToColor(p, value, t);
                break;
            case 3:
                result = rgbToColor(p, q, value);
                break;
            case 4:
                result = rgbToColor(t, p, value);
                break;
            case 5:
                result = rgbToColor(value, p, q);
                break;
            default:
                throw new RuntimeException("Something went wrong when converting from HSV to RGB. Input was " + hue + ", " + saturation + ", " + value);
        }

        return result;
    }


    /**
     * Pack normalized RGB components into one integer color (alpha is set to 255)
     *
     * @param r normalized color value (0-1f)
     * @param g normalized color value (0-1f)
     * @param b normalized color value (0-1f)
     * @return one integer corresponding to the RGB color
     */
    public static int rgbToColor(float r, float g, float b) {
        System.out.println("RGB:"+r+","+g+","+b);
        // With r=g=b=1 the sum is 0xffffff, the top of the 24-bit range.
        int res = ((int) (0xff * r) << 16) + ((int) (0xff * g) << 8) + (int) (0xff * b);
        // subtracting 0x1000000 sets the alpha byte to 0xff
        res = res - 0x1000000;
        return res;
    }
}
