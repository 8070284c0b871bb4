package com.zendenor.insurance.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

/**
 * Photo handling for uploads
 */
public class BitmapUtils {

    /**
     * Longest side of an uploaded photo, in pixels.
     */
    private static final int UPLOAD_MAX_SIDE = 1280;

    /**
     * Upper limit of the JPEG sent for recognition (the OCR service takes at most 1 MB).
     */
    private static final int UPLOAD_MAX_BYTES = 1024 * 1024;

    private BitmapUtils() {
    }

    /**
     * 压缩图片用于上传: the photo at path, scaled down to at most 1280 px on its longest side and
     * JPEG-compressed to at most 1 MB.
     *
     * @return JPEG bytes, or null when the file cannot be decoded
     */
    public static byte[] getCompressedUploadPhotoBitmapByteArray(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        int longest = Math.max(options.outWidth, options.outHeight);
        while (longest / sampleSize > UPLOAD_MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        while (outputStream.size() > UPLOAD_MAX_BYTES && quality > 10) {
            quality -= 10;
            outputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        }
        bitmap.recycle();
        return outputStream.toByteArray();
    }
}
