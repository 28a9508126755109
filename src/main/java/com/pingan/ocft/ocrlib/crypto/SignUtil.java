/*
 * Hashes the text's UTF-8 bytes with SHA-256 and writes the 32-byte digest as 64 lower-case hex
 * characters.
 */
package com.pingan.ocft.ocrlib.crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Signs a request: the SHA-256 of its text (UTF-8) in lower-case hex ("signMethod" sha256). */
public class SignUtil {
    public static String sign(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(content.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0 to 255, so -1 prints as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // SHA-256 and UTF-8 are required on every Java platform, so this path is not expected.
            throw new IllegalStateException(e);
        }
    }
}
