/*
 * Hashes text or a file's contents with MD5 and turns the 16-byte digest into hex through one
 * shared helper.
 */
package com.melbetor.android.library.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 digests as 32 lower-case hex digits, of a string (UTF-8) or of a file's bytes.
 */
public class EncryptUtils {

    public static String Md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Any failure here, including a null text, is caught and returned as an empty result.
            return hex(digest.digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    /** The digest of the file, or null when it cannot be read. */
    public static String Md5File(File file) {
        if (file == null || !file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            // Reads 8 KB at a time so a large file is never held in memory whole;
            // try-with-resources closes the stream on every path.
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            return hex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking to 0..255 and padding to two digits keeps each byte exactly two characters,
            // e.g. 10 gives "0a" and -1 gives "ff", so 16 bytes give 32.
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }
}
