/*
 * Offers static AES helpers: generating a random key as hex, and encrypting or decrypting strings
 * with a 16-character key in CBC mode without cipher padding. encrypt pads its input with spaces
 * to a 16-byte boundary and returns Base64 with line breaks removed. decrypt reverses the Base64
 * and the cipher but keeps that padding. Every failure is logged and returns null.
 */
package com.pingan.ocft.ocrlib.crypto;

import android.util.Base64;
import android.util.Log;

import com.pingan.ocft.ocrlib.camera.Logger;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    private static String TAG = "AESUtils";

    /**
     * 生成AES密钥
     *
     * @param keySize 密钥位数
     * @return 十六进制形式的密钥
     */
    public static String generateAesKey(int keySize) {
        KeyGenerator kgen = null;
        try {
            kgen = KeyGenerator.getInstance("AES");
            // Only NoSuchAlgorithmException is caught, so a key size AES rejects throws out of
            // this method.
            kgen.init(keySize);
            SecretKey skey = kgen.generateKey();
            byte[] raw = skey.getEncoded();
            // Two hex characters per byte, so 128 bits gives 16 bytes and 32 characters.
            return toHex(raw);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // An empty string, not null, signals failure here.
            return "";
        }
    }

    private static String stripLineBreaks(String input) {
        if (input == null) {
            return null;
        }
        // Android's Base64.DEFAULT wraps its output into lines, so this joins the result into one
        // line.
        return input.replaceAll("\\r", "").replaceAll("\\n", "");
    }

    public static String encrypt(String input, String key) {

        try {
            // A null key is not checked here; key.length() then throws inside the try and the
            // method returns null.
            if (input == null) {
                Logger.error(TAG, "AES加密出错:Key为空");
                return null;
            }
            // The length is counted in characters, but the AES key is built from UTF-8 bytes, so a
            // key with non-ASCII characters passes this check and then fails in cipher.init, which
            // also returns null.
            if (key.length() != 16) {
                Logger.error(TAG, "AES加密出错:Key长度不是16位");
                return null;
            }
            byte[] raw = key.getBytes("UTF-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            // NoPadding makes the cipher accept only whole 16-byte blocks, which is why the input
            // is padded by hand below.
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            IvParameterSpec iv = new IvParameterSpec("1234567812345678".getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] inBytes = input.getBytes("UTF-8");
            int length = inBytes.length;
            // Rounds the length up to a multiple of 16: 3 bytes become 16 and 20 bytes become 32.
            // Empty input stays at 0 and encrypts to "".
            while (length % 16 != 0) {
                length++;
            }
            // 不足16字节整数倍的部分用空格补齐
            byte[] temp = new byte[length];
            for (int i = 0; i < length; i++) {
                if (i < inBytes.length) {
                    temp[i] = inBytes[i];
                } else {
                    // Byte 32 is the ASCII space.
                    temp[i] = 32;
                }
            }
            // The output has the same length as the padded input, because there is no cipher
            // padding.
            byte[] bytes = cipher.doFinal(temp);
            String base64Str = new String(Base64.encode(bytes, Base64.DEFAULT), "UTF-8");
            // Removes the line breaks that Base64.DEFAULT inserts into long output.
            return stripLineBreaks(base64Str);
        } catch (Exception e) {
            Logger.error(TAG, "AES加密出错：" + e.toString());
            return null;
        }
    }

    public static String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            String s = Integer.toHexString(buf[i]);
            // Integer.toHexString sign-extends negative bytes into 8 characters, so -1 gives
            // "ffffffff" and the last two characters "ff" are kept.
            if (s.length() > 3) {
                s = s.substring(6);
            } else {
                if (s.length() < 2) {
                    // Small values such as 10 give "a" and need a leading zero to make "0a".
                    s = "0" + s;
                }
            }
            result.append(s);
        }
        return result.toString();
    }

    public static String decrypt(String input, String key) {
        try {
            // A null input is not checked; it throws inside the try and returns null.
            if (key == null) {
                Log.e(TAG, "AES解密出错:Key为空null");
                return null;
            }
            if (key.length() != 16) {
                Logger.error(TAG, "AES解密出错：Key长度不是16位");
                return null;
            }
            byte[] raw = key.getBytes("UTF-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            IvParameterSpec iv = new IvParameterSpec("1234567812345678".getBytes("UTF-8"));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // Base64.DEFAULT decoding also accepts input that encrypt has joined onto one line.
            byte[] base64Decode = Base64.decode(input.getBytes("UTF-8"), Base64.DEFAULT);
            // Ciphertext whose length is not a multiple of 16 makes doFinal throw, and the method
            // returns null.
            byte[] bytes = cipher.doFinal(base64Decode);
            // Space padding added by encrypt stays at the end of the returned string.
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            Logger.error(TAG, "AES解密出错：" + e.toString());
            return null;
        }
    }
}
