/*
 * Computes HMAC-SHA1 signatures as lowercase hex, over a string's UTF-8 bytes, a byte array, or a
 * file read in 8192-byte chunks. All three build the key from the UTF-8 bytes of signKey and share
 * the private toHex encoder, and every failure yields null rather than an exception.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtils {

    /**
     * A null source throws inside the try and becomes null, as does an empty key through
     * signBytes.
     */
    public static String signString(String source, String signKey) {
        try {
            return signBytes(source.getBytes("utf-8"), signKey);
        } catch (Exception e) {
            // DO NOTHING
        }
        return null;
    }

    /**
     * Null data or an empty key returns null before any Mac is created; the 20-byte SHA1 MAC
     * becomes a 40-character string.
     */
    public static String signBytes(byte[] data, String signKey) {
        if (data == null || TextUtils.isEmpty(signKey)) {
            return null;
        }
        char[] result = null;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(signKey.getBytes("utf-8"), "HmacSHA1"));
            result = toHex(mac.doFinal(data));
        } catch (Exception e) {
            // DO NOTHING
        }
        if (result != null) {
            return new String(result);
        } else {
            return null;
        }
    }

    /**
     *  HMAC_SHA1
     */
    public static String hmacSha1OfFile(File file, String signKey) {
        if (file == null || !file.exists() || TextUtils.isEmpty(signKey)) {
            return null;
        }
        BufferedInputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(file));
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(signKey.getBytes("utf-8"), "HmacSHA1"));
            byte[] data = new byte[8192];
            int bytesRead;
            // read returns -1 only at end of stream, so every chunk read, even a zero-length one,
            // is fed into the running MAC.
            while (-1 < (bytesRead = inputStream.read(data))) {
                mac.update(data, 0, bytesRead);
            }
            char[] result = toHex(mac.doFinal());
            if (result != null && 0 < result.length) {
                return new String(result);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(inputStream);
        }
        return null;
    }

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Each byte becomes two characters, high nibble first: the byte 0x3C gives "3c". Masking with
     * 0xF0 before the unsigned shift keeps indexes in 0..15 for negative bytes too.
     */
    private static char[] toHex(byte[] data) {
        int length = data.length;
        char[] out = new char[length << 1];
        for (int i = 0, j = 0; i < length; i++) {
            out[j++] = HEX_DIGITS[(0xF0 & data[i]) >>> 4];
            out[j++] = HEX_DIGITS[0x0F & data[i]];
        }
        return out;
    }

}
