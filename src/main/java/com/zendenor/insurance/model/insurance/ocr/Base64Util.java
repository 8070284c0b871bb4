package com.zendenor.insurance.model.insurance.ocr;

import android.util.Base64;

/**
 * Base64 of the uploaded image (standard alphabet, no line breaks).
 */
public class Base64Util {

    private Base64Util() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
