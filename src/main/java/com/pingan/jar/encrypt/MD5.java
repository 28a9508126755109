/*
 * Returns the MD5 of the UTF-8 bytes as 32 lower-case hex digits.
 */
package com.pingan.jar.encrypt;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class MD5 {

    /** 32 位小写 MD5 摘要 */
    public static String getMD5MessageDigest(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
