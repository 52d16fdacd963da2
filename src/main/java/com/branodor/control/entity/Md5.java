/*
 * Computes the MD5 of a string's UTF-8 bytes as 32 lowercase hex characters.
 */
package com.branodor.control.entity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {

    /**
     * 32位小写十六进制MD5
     */
    public static String md5Decode32(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros, so byte 0x0a becomes "0a" and every 16-byte digest
                // yields exactly 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
