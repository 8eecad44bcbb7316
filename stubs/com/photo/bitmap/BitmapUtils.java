/*
 * Stand-in for the outside photo library's bitmap helper, written from this app's calls:
 * process cuts a masked bitmap down to the smallest rectangle that holds all its visible
 * pixels.
 */
package com.photo.bitmap;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class BitmapUtils {

    /** Null stays null, and a bitmap with no visible pixel comes back as it is. */
    public static Bitmap process(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (Color.alpha(pixels[y * width + x]) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0)
            return bitmap;
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}
