/*
 * Encrypts and decrypts bytes with triple DES in CBC mode with PKCS5 padding, and wraps both
 * directions as Base64 strings. The key string's default-charset bytes become the key, and both
 * directions use the same fixed eight-byte IV, so a value decrypts here only with the same key.
 * Failures are logged or swallowed and come back as null rather than as exceptions.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DesCipher {
	private static String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    public static byte[] encrypt(String key, byte[] info) {
        byte[] encryptBytes = null;

        try {
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DESede");
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Mode 1 is Cipher.ENCRYPT_MODE; a key whose byte length does not suit triple DES
            // fails at init and yields null.
            cipher.init(1, secretKey, iv);
            encryptBytes = cipher.doFinal(info);
        } catch (Exception e) {
            Log.w("DesCipher", "encrypt failed", e);
        }

        return encryptBytes;
    }

    public static byte[] decrypt(String key, byte[] info) {
        byte[] decryptBytes = null;

        try {
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DESede");
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(2, secretKey, iv);
            decryptBytes = cipher.doFinal(info);
        } catch (Exception e) {
            Log.w("DesCipher", "decrypt failed", e);
        }

        return decryptBytes;
    }

    public static String encryptString(String key, String value) {
        String encryptString = null;

        try {
            // If encrypt returns null, encodeToString throws, and the catch leaves the result
            // null.
            encryptString = Base64.encodeToString(encrypt(key, value.getBytes()), Base64.NO_WRAP);
        } catch (Exception e) {
        }

        return encryptString;
    }

    public static String decryptString(String key, String value) {
        String decryptString = null;

        try {
            // A failed decrypt gives null bytes, so new String throws and null is returned.
            byte[] decryptBytes = decrypt(key, Base64.decode(value, Base64.DEFAULT));
            decryptString = new String(decryptBytes);
        } catch (Exception e) {
        }

        return decryptString;
    }
}
