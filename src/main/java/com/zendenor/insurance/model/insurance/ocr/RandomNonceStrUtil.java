/*
 * Builds random strings for the nonce_str request parameter from 36 characters, lowercase a to z
 * and digits 0 to 9. One method takes the length and the other fixes it at 10.
 */
package com.zendenor.insurance.model.insurance.ocr;

import java.util.Random;

/**
 * 生产一个指定长度的随机字符串
 */
public class RandomNonceStrUtil {

    /**
     * 产生于要求长度的随机数
     */
    public static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer buf = new StringBuffer();
        // A zero or negative length skips the loop and returns an empty string.
        for (int i = 0; i < length; i++) {
            int num = random.nextInt(str.length());
            buf.append(str.charAt(num));
        }
        return buf.toString();
    }

    /**
     * 产生一个10位长度的随机数
     */
    public static String getRandomString() {
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer buf = new StringBuffer();
        // Each of the 10 positions draws an index from 0 to 35; index 26 picks "0" and index 27
        // picks "1".
        for (int i = 0; i < 10; i++) {
            int num = random.nextInt(str.length());
            buf.append(str.charAt(num));
        }
        return buf.toString();
    }
}
