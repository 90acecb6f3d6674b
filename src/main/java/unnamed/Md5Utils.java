/*
 * Produces MD5 digests as 32-character lowercase hex, for a file's contents streamed through a
 * FileChannel and for a string's bytes. Both return an empty string instead of throwing, so ""
 * marks any failure as well as a missing, unreadable or zero-length file.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     * md5 of the file's contents, or "" if it can't be read
     */
    public static String fileMd5(File file) {
        // A zero-length file returns "" before any digest is made, not the MD5 of empty input.
        if (file == null || !file.exists()
                || !file.canRead() || file.length() == 0) {
            return "";
        }
        FileInputStream in = null;
        FileChannel channel = null;
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            channel = in.getChannel();
            // 409600-byte heap buffer; its backing array is handed straight to update with the
            // count just read.
            ByteBuffer buffer = ByteBuffer.allocate(8192 * 50);
            int readSize;
            while ((readSize = channel.read(buffer)) != -1) {
                md5.update(buffer.array(), 0, readSize);
                ((Buffer) buffer).position(0);
            }
            return toHex(md5.digest());
        } catch (Exception e) {
            SafeLog.errorWithThrowable("Md5Util", "getFileMD5", e);
        } finally {
            FileUtils.closeQuietly(in);
            FileUtils.closeQuietly(channel);
        }
        return "";
    }


    /**
     *  md5 of the string's bytes, or "" on failure
     */
    public static String md5(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text hashes per that
            // encoding; a null str is caught and gives "".
            byte[] data = md5.digest(str.getBytes());
            return toHex(data);
        } catch (Throwable e) {
            return "";
        }
    }

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    // Always encodes the first 16 bytes
    private static String toHex(byte[] binaryData) {
        char[] retArray = new char[32];
        int i = 0;
        for (int j = 0; i < 16; ++i) {
            byte b = binaryData[i];
            // b >>> 4 works on the sign-extended int, and the 0xF mask, applied after the shift by
            // precedence, keeps just the high nibble.
            retArray[j++] = HEX_DIGITS[b >>> 4 & 0xF];
            retArray[j++] = HEX_DIGITS[b & 0xF];
        }
        return new String(retArray);
    }

}
