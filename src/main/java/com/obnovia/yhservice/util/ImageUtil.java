/*
 * Shrinks photos in two steps. decodeSampled reads only the image bounds, then decodes at a
 * power-of-two sample size. getTempPathFromPathAndCompress writes that bitmap as JPEG quality 80
 * into the cache directory, and returns the original path when decoding or writing fails.
 */
package com.obnovia.yhservice.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obnovia.yhservice.RunningContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理
 */
public class ImageUtil {
    private static final String TAG = "ImageUtil";

    /** 压缩后长边的上限（px） */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    /**
     * 把 path 的图片缩小到长边不超过 1280px，以 JPEG 压缩存入缓存目录的临时文件，返回该文件路径；
     * 无法解码或写入时返回原路径。
     */
    public static String getTempPathFromPathAndCompress(String path) {
        if (path == null) return null;
        Bitmap bitmap = decodeSampled(path, MAX_SIDE);
        if (bitmap == null) return path;

        // Named by the current milliseconds, so two compressions in the same millisecond would
        // share one file.
        File tempFile = new File(RunningContext.sAppContext.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(tempFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.flush();
            return tempFile.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.d(TAG, "压缩图片失败：" + e.getMessage());
            return path;
        } finally {
            // Recycled in finally, so the bitmap's memory is released on both the success and the
            // failure path.
            bitmap.recycle();
        }
    }

    /**
     * 按 2 的幂取样解码 path，使长边不超过 maxSide（px）；无法解码时返回 null
     */
    public static Bitmap decodeSampled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A missing or non-image file leaves the bounds at zero or below, and null is returned
        // without a full decode.
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;

        int sampleSize = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        // For a 4000x3000 photo and a limit of 1280, 4000/1 and 4000/2 are both over the limit and
        // 4000/4=1000 is not, so the sample size is 4 and the bitmap is about 1000x750.
        while (longSide / sampleSize > maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
