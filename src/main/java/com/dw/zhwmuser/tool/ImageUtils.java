/*
 * Decodes a picked photo at a reduced size, then writes a bitmap out as a JPEG file for upload and
 * returns its path.
 */
package com.dw.zhwmuser.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prepares picked photos for upload.
 */
public class ImageUtils {

    /**
     * Longest side in pixels that getImage aims for.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * The image file decoded at a power-of-two reduction so that its longer side is at most
     * MAX_SIDE pixels; null when the file is not an image.
     */
    public static Bitmap getImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the size; no pixels are allocated by this first decode.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the reduction until the longer side fits. 4000x3000 tries 4000, 2000 and then
        // 1000, giving sample 4 and a 1000x750 bitmap. A file that is not an image reports -1, so
        // the loop is skipped.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes bitmap as a JPEG (quality 80) into the temp dir (the app's cache dir on a device),
     * named after name with every character other than letters, digits, '.', '_' and '-'
     * replaced by '_', and returns the file's absolute path.
     */
    public static String saveCroppedImage(Bitmap bitmap, String name) {
        // An existing file with the same cleaned name is overwritten. "a b.jpg" becomes "a_b.jpg".
        File file = new File(System.getProperty("java.io.tmpdir"), name.replaceAll("[^A-Za-z0-9._-]", "_"));
        // The stream is closed even when compress fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            // Write errors become unchecked, with the file in the message.
            throw new RuntimeException("can't write " + file, e);
        }
        return file.getAbsolutePath();
    }
}
