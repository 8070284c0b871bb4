package com.zendenor.insurance.base.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows typed lower-case letters as capitals (frame and engine numbers, model search); the text
 * itself keeps what was typed.
 */
public class AllCapTransformationUtils extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
