package unnamed;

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
            cipher.init(1, secretKey, iv);
            encryptBytes = cipher.doFinal(info);
        } catch (Exception e) {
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
        }

        return decryptBytes;
    }

    public static String encryptString(String key, String value) {
        String encryptString = null;

        try {
            encryptString = ByteCodec.encode(encrypt(key, value.getBytes()));
        } catch (Exception e) {
        }

        return encryptString;
    }

    public static String decryptString(String key, String value) {
        String decryptString = null;

        try {
            byte[] decryptBytes = decrypt(key, ByteCodec.decode(value));
            decryptString = new String(decryptBytes);
        } catch (Exception e) {
        }

        return decryptString;
    }
}
