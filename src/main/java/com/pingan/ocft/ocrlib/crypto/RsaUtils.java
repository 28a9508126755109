/*
 * Encrypts a string with an RSA public key given as Base64 X.509 data. It returns single-line
 * Base64 of the ciphertext. Null arguments or any failure give null with nothing logged.
 */
package com.pingan.ocft.ocrlib.crypto;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

    public static String encrypt(String input, String publicKey) {
        if (input == null) {
            return null;
        }
        if (publicKey == null) {
            return null;
        }
        try {
            PublicKey key = loadPublicKey(publicKey);
            // With PKCS#1 padding the input may be at most the key size in bytes minus 11; a
            // 2048-bit key takes up to 245 UTF-8 bytes, and longer input throws and returns null.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] bytes = cipher.doFinal(input.getBytes("UTF-8"));
            // Base64.DEFAULT wraps long output such as a 256-byte ciphertext, so the line breaks
            // are removed.
            return stripLineBreaks(Base64.encodeToString(bytes, Base64.DEFAULT));
        } catch (Exception e) {
            return null;
        }
    }

    private static PublicKey loadPublicKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Expects the DER SubjectPublicKeyInfo bytes, Base64-encoded; PEM header lines would make
        // generatePublic fail.
        byte[] data = Base64.decode(key, Base64.DEFAULT);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(data);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        return factory.generatePublic(spec);
    }

    private static String stripLineBreaks(String input) {
        if (input == null) {
            return null;
        }
        return input.replaceAll("\\r", "").replaceAll("\\n", "");
    }
}
