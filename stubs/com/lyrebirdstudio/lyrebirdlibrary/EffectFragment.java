// Stand-in for the effect library's effect engine, which is not served: a table of colour
// matrices, one per name in e.b, and a call that recomputes a bitmap's pixels with one of them.
package com.lyrebirdstudio.lyrebirdlibrary;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/**
 * Applies colour effects to bitmaps in place. Alpha is kept as it is.
 */
public class EffectFragment {

    /** The effect table, null until c() prepares it. */
    public static ColorMatrix[] e_3;

    /**
     * Prepares the effect table, in the order of the names in e.b.
     */
    public static void c() {
        e_3 = new ColorMatrix[]{
                new ColorMatrix(),
                saturation(0f),
                new ColorMatrix(new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0}),
                linear(-1f, 255f),
                scale(1.15f, 1f, 0.85f),
                scale(0.85f, 1f, 1.15f),
                linear(1f, 40f),
                linear(1.5f, -64f),
                saturation(1.8f),
                linear(0.75f, 50f)
        };
    }

    /**
     * Applies effect number n to the mutable bitmap, pixel by pixel. Prepares the table first if
     * c() was not called.
     */
    public static void a(int n, Bitmap bitmap) {
        if (e_3 == null) {
            c();
        }
        float[] m = e_3[n].getArray();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;
            pixels[i] = (p & 0xFF000000) | (channel(m, 0, r, g, b) << 16)
                    | (channel(m, 5, r, g, b) << 8) | channel(m, 10, r, g, b);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    // One output channel from the matrix row starting at "row"; the alpha column is not used.
    static int channel(float[] m, int row, int r, int g, int b) {
        int v = Math.round(m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 4]);
        return Math.max(0, Math.min(255, v));
    }

    static ColorMatrix saturation(float s) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(s);
        return cm;
    }

    static ColorMatrix scale(float r, float g, float b) {
        ColorMatrix cm = new ColorMatrix();
        cm.setScale(r, g, b, 1f);
        return cm;
    }

    // The same scale and offset on red, green and blue.
    static ColorMatrix linear(float scale, float offset) {
        return new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0});
    }
}
