/*
 * Hashes a string by delegating to MD5.getMD5MessageDigest.
 */
package com.pingan.jar.utils;

import com.pingan.jar.encrypt.MD5;

public class MD5Util {

    /** 32 位小写 MD5 */
    public static String getMD5String(String s) {
        return MD5.getMD5MessageDigest(s);
    }
}
