/*
 * Static helpers for string emptiness checks, sleeping in seconds, message digests and hex
 * encoding. Both digest methods hash the string's bytes and pass the result to toHex, which
 * renders each byte as two characters.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtils {

    private final static char[] HEX_DIGITS = {};

    /**
     * 判断String是否为空
     *
     * @param source 待判断字符串
     * @return 是否为空
     */
    public static boolean isEmpty(String source) {
        return source == null || source.length() == 0;
    }

    /**
     * 休眠时间
     *
     * @param seconds 休眠时间, 单位为秒
     */
    public static void sleep(double seconds) {
        try {
            // Fractional seconds are truncated to whole milliseconds, so 1.5 sleeps 1500 ms; an
            // interruption ends the sleep early and is only printed.
            Thread.sleep((long) (seconds * 1000));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * 对一个字符串进行MessageDigest摘要运算
     *
     * @param source 原字符串
     * @return 摘要后的字符串
     * @throws NoSuchAlgorithmException
     */
    public static String digestDefault(String source)
            throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("");
        return toHex(digest.digest(source.getBytes()));
    }


    /**
     * 对一个字符串进行SHA1摘要运算
     *
     * @param source 原字符串
     * @return 摘要后的字符串
     * @throws NoSuchAlgorithmException
     */
    public static String sha1(String source)
            throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        // getBytes uses the platform default charset, so the hash depends on that encoding for
        // non-ASCII text.
        return toHex(digest.digest(source.getBytes()));
    }


    /**
     * 将字节数组转换为十六进制字符串
     *
     * @param bytes 字符串字节数组
     * @return 返回十六进制字符串
     */
    public static String toHex(byte[] bytes) {
        final StringBuilder hexChars = new StringBuilder(bytes.length * 2);
        for (int byteIndex = 0; byteIndex < bytes.length; byteIndex++) {
            // Masking before the unsigned shift avoids sign extension: byte 0xAB (-85) gives high
            // index 10 and low index 11, high nibble first.
            hexChars.append(HEX_DIGITS[(bytes[byteIndex] & 0xF0) >>> 4]);
            hexChars.append(HEX_DIGITS[bytes[byteIndex] & 0x0F]);
        }
        return hexChars.toString();
    }
}
