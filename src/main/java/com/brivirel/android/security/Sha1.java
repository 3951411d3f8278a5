/*
 * Computes SHA-1 digests of strings as lowercase hexadecimal, with a variant that falls back to
 * the input when hashing fails.
 */
package com.brivirel.android.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * hash utils. SHA-1
 */
public class Sha1 {
    private final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0;j < bytes.length; j++) {
            // Masking gives 0..255; e.g. byte 0xAF gives v=175, so the high nibble 10 maps to A
            // and the low nibble 15 to F.
            final int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static String hash(String input) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        final MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
        final byte[] bytes = input.getBytes("UTF-8");
        mDigest.update(bytes, 0, bytes.length);
        // The table is upper case, so the result is lowered with a fixed locale to avoid
        // locale-specific case mapping.
        return bytesToHex(mDigest.digest()).toLowerCase(Locale.US);
    }

    public static String optHash(String input){
        String res = "";
        try {
            res = Sha1.hash(input);
        } catch (Exception e) {
            res = input;
        }
        return res;
    }
}
