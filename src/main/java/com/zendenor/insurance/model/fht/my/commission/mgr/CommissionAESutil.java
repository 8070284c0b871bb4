/*
 * Decrypts Base64 AES/CBC text with a caller-supplied key and IV, returning the trimmed plaintext
 * or null; decrypt reuses one string as both key and IV.
 */
package com.zendenor.insurance.model.fht.my.commission.mgr;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CommissionAESutil {
    public static String IV = "AES_IV_16_BYTES_";//密钥偏移量
    public static String KEY = "AES_KEY_16_BYTES";//密钥


    public static String desEncrypt(String encrypteddata, String key,
                                    String ivText) {
        try {

            // Key and IV bytes come from the platform default charset. A key that is not 16, 24 or
            // 32 bytes, an IV that is not 16 bytes, or ciphertext that is not a multiple of 16
            // bytes makes a call below throw, and the catch then returns null.
            byte[] encrypted = Base64.decode(encrypteddata.getBytes(), Base64.DEFAULT);

            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKeySpec keySpec = new SecretKeySpec(
                    key.getBytes(), "AES");
            IvParameterSpec iv = new IvParameterSpec(ivText.getBytes());
            // 设置为解密模式
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
            byte[] original = cipher.doFinal(encrypted);
            String originalString = new String(original);

            // With no padding, trim is what strips leading and trailing characters up to U+0020,
            // including zero bytes, from the decrypted text.
            return originalString.trim();
        } catch (Exception e) {
            Log.e("CommissionAESutil", "decrypt failed", e);
            return null;
        }
    }


    // the key is also used as the IV
    public static String decrypt(String encrypteddata, String key) {
        return desEncrypt(encrypteddata, key, key);
    }
}
