/*
 * Encrypts a UTF-8 string with an RSA public key supplied as Base64-encoded X.509 data, using
 * PKCS#1 padding. The plaintext is cut into pieces of the cipher's reported block size, each piece
 * is encrypted on its own, and the ciphertexts are joined in order. Any failure is rethrown as an
 * IllegalStateException that carries the cause.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import android.util.Base64;

import javax.crypto.Cipher;

public final class RsaUtil {
    private static final String ALGORITHM = "RSA";

    private static PublicKey parsePublicKey(String algorithm, String key) throws NoSuchAlgorithmException, Exception {
        byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(spec);
    }

    public static byte[] encrypt(String content, String publicKey) {
        ByteArrayOutputStream out = null;
        byte[] resultBytes;
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey _publicKey = keyFactory.generatePublic(spec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, _publicKey);
            byte[] data = content.getBytes("UTF-8");
            int blockSize = cipher.getBlockSize();
            out = new ByteArrayOutputStream();

            // Encrypt block by block; the last block may be shorter.
            for(int offset = 0; offset < data.length; offset += blockSize) {
                // Example with a block size of 100 and 250 data bytes: offsets 0, 100 and 200 take
                // 100, 100 and 50 bytes, and three separate ciphertexts are appended. Empty
                // content skips the loop and returns an empty array.
                out.write(cipher.doFinal(data, offset, data.length - offset < blockSize ? data.length - offset : blockSize));
            }

            resultBytes = out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }

        }

        return resultBytes;
    }
}
