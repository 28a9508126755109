/*
 * Provides AES/CBC text encryption with Base64 output, and MD5 hex digests for byte arrays and
 * files. AesCipher derives its key and IV once, in its constructor, from a SHA-256 digest of a
 * fixed string. Every instance therefore encrypts the same way and can decrypt what any other
 * instance produced. md5Hex and hex are also used by CryptoManager in the same package, and all
 * text becomes bytes as UTF-8.
 */
package com.fenralia.security;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地存储加解密(AES/CBC, Base64)与 MD5 摘要
 */
public class CodecFactory {

    static final Charset UTF8 = Charset.forName("UTF-8");

    public static AesCipher newAesCipher() {
        return new AesCipher();
    }

    public static FileMd5Hasher newFileMd5Hasher() {
        return new FileMd5Hasher();
    }

    /**
     * Any digest failure is thrown as an unchecked IllegalStateException instead of being
     * returned.
     */
    static String md5Hex(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            // Masking with 0xff maps the signed byte to 0..255, so -1 prints as ff, and %02x pads
            // to two digits: a 16-byte MD5 gives 32 characters.
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    public static class AesCipher {
        private final SecretKeySpec key;
        private final IvParameterSpec iv;

        AesCipher() {
            try {
                byte[] k = MessageDigest.getInstance("SHA-256").digest("com.fenralia.haofangtuo".getBytes(UTF8));
                // The 32-byte digest is split: bytes 0 to 15 become the 128-bit AES key and bytes
                // 16 to 31 the 16-byte IV.
                key = new SecretKeySpec(k, 0, 16, "AES");
                iv = new IvParameterSpec(k, 16, 16);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        public String encrypt(String plain) throws Exception {
            // A new Cipher is made on every call, so no cipher state carries over between calls.
            // With the fixed IV, the same plain text always gives the same output.
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, key, iv);
            // NO_WRAP keeps the Base64 on one line, matching the NO_WRAP decode in decrypt; a null
            // plain throws NullPointerException.
            return Base64.encodeToString(c.doFinal(plain.getBytes(UTF8)), Base64.NO_WRAP);
        }

        public String decrypt(String encoded) throws Exception {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, key, iv);
            return new String(c.doFinal(Base64.decode(encoded, Base64.NO_WRAP)), UTF8);
        }
    }

    public static class FileMd5Hasher {
        /** 读取失败时返回 "" */
        public String hash(File file) {
            try (InputStream in = new FileInputStream(file)) {
                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] buf = new byte[8192];
                // Reads 8 KB at a time so a large file is never held in memory whole; a missing or
                // unreadable file ends in the catch.
                for (int n; (n = in.read(buf)) > 0; ) {
                    md.update(buf, 0, n);
                }
                return hex(md.digest());
            } catch (Exception e) {
                return "";
            }
        }
    }
}
