/*
 * Turns a file's contents or a plain string into a 32-character lowercase MD5 hex string. hashFile
 * streams the file through a digest and does its own hex encoding, while hashName hashes the
 * string's bytes through md5Hex. Both look up and add to the shared static cache, whose keys and
 * values are weak references.
 */
package unnamed;

import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.HashMap;

/**
 * 生成各种文件名的md5code
 */
public class FileNameHasher {

    public static final HashMap<WeakReference<String>, WeakReference<String>> cache =
        new HashMap<>();

    public static final String hashFile(final String filePath) {
        WeakReference<String> ref = cache.get(filePath);
        String hashed = ref == null ? null : ref.get();
        if (hashed != null) {
            return hashed;
        }
        FileInputStream stream = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            stream = new FileInputStream(filePath);
            // Reads 1 KB chunks and feeds only the n bytes actually read, so a large file never
            // has to fit in memory.
            byte[] buffer = new byte[1024];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                md5.update(buffer, 0, n);
            }
            byte[] result = md5.digest();

            StringBuffer code = new StringBuffer();
            for (int i = 0; i < result.length; ++i) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 but
                // keeps the zero padding: byte 0x0a gives 266, then "10a", then "0a".
                code.append(Integer.toString((result[i] & 0xff) + 0x100, 16).substring(1));
            }
            String strMD5 = code.toString();
            cache.put(new WeakReference<>(filePath), new WeakReference<>(strMD5));
            return strMD5;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamCloser.closeQuietly(stream);
        }
        // Reached only after an exception, such as a missing or unreadable file; by then the
        // stream has been closed in finally.
        return null;
    }

    public static final String hashName(String name) {
        WeakReference<String> ref = cache.get(name);
        String md5Hex = ref == null ? null : ref.get();
        if (md5Hex != null) {
            return md5Hex;
        }
        // getBytes uses the platform default charset, so a non-ASCII name hashes according to that
        // encoding.
        md5Hex = md5Hex(name.getBytes());
        cache.put(new WeakReference<>(name), new WeakReference<>(md5Hex));
        return md5Hex;
    }

    /** MD5 digest as 32 lowercase hex characters */
    public static final String md5Hex(byte[] bytes) {
        final char[] arrayForHex = "0123456789abcdef".toCharArray();
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(bytes);
            char[] symbols = new char[32];
            int i = 0;
            for (byte b : digester.digest()) {
                // b is sign-extended to int, and the mask after >>> 4 keeps only the high nibble:
                // (byte)0xAB gives 'a' here and 'b' on the next line.
                symbols[i++] = arrayForHex[b >>> 4 & 0xF];
                symbols[i++] = arrayForHex[b & 0xF];
            }
            return new String(symbols);
        } catch (Exception e) {
            return null;
        }
    }

}
