/*
 * Static stream and file helpers: reading a stream into text or bytes, reading a whole file into
 * an array, and closing without raising IOException.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

public class IoUtils {

    /**
     * Lines are joined without their line breaks, so "a\nb" becomes "ab"; text is decoded with the
     * platform default charset and the stream is closed even when reading fails.
     */
    public static String readStreamToString(InputStream inputStream) {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        final StringBuilder builder = new StringBuilder();
        try {
            // An IOException partway through is rethrown as an unchecked exception, so partial
            // text is never returned.
            for (String line = null; (line = reader.readLine()) != null;) {
                builder.append(line);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally { // 保证流的关闭
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
        return builder.toString();
    }

    /**
     * A null argument is ignored, and an IOException from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    public static byte[] readFileBytes(File file) throws IOException {
        RandomAccessFile f = new RandomAccessFile(file, "r");
        try {
            long size = f.length();
            // Narrowing to int changes the value for files of 2^31 bytes or more, which the check
            // below rejects before any array is allocated.
            int asize = (int) size;
            if (asize != size) {
                throw new IOException("File size >= 2 GB");
            }

            byte[] b = new byte[asize];
            f.readFully(b);
            return b;
        } finally {
            f.close();
        }
    }

    public static byte[] readStreamToBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (;;) {
            // Reads one byte per call until end of stream; the caller's stream is left open.
            int ch = in.read();
            if (ch == -1) {
                break;
            }
            out.write(ch);
        }
        byte[] bytes = out.toByteArray();
        out.close();
        return bytes;
    }
}
