/*
 * Compresses and decompresses whole byte arrays in the GZIP format, copying through a 4096-byte
 * buffer. Both methods build the result in memory, close their streams in finally while ignoring
 * close errors, and let read or format errors propagate as IOException.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipUtil {
    public static byte[] compress(byte[] info) throws IOException {
        ByteArrayInputStream in = null;
        ByteArrayOutputStream out = null;
        GZIPOutputStream zipOut = null;

        byte[] result;
        try {
            in = new ByteArrayInputStream(info);
            out = new ByteArrayOutputStream();
            zipOut = new GZIPOutputStream(out);
            byte[] temp = new byte[4096];

            int c;
            while((c = in.read(temp)) != -1) {
                zipOut.write(temp, 0, c);
            }

            zipOut.flush();
            // finish writes the remaining compressed data and the GZIP trailer into out; it must
            // come before toByteArray, or the result would be truncated.
            zipOut.finish();
            result = out.toByteArray();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }

            if (zipOut != null) {
                try {
                    // Closing zipOut after out has no further effect on the result, since closing
                    // a ByteArrayOutputStream does nothing.
                    zipOut.close();
                } catch (Exception ignored) {
                }
            }

        }

        return result;
    }

    public static byte[] decompress(byte[] info) throws IOException {
        ByteArrayOutputStream out = null;
        GZIPInputStream zipIn = null;
        ByteArrayInputStream in = null;

        byte[] result;
        try {
            in = new ByteArrayInputStream(info);
            // The GZIPInputStream constructor reads the header at once, so input that is not GZIP
            // fails here with an IOException.
            zipIn = new GZIPInputStream(in);
            byte[] temp = new byte[4096];
            out = new ByteArrayOutputStream();

            int c;
            while((c = zipIn.read(temp, 0, temp.length)) != -1) {
                out.write(temp, 0, c);
            }

            out.flush();
            result = out.toByteArray();
        } finally {
            try {
                out.close();
            } catch (Exception ignored) {
            }

            try {
                zipIn.close();
            } catch (Exception ignored) {
            }

            try {
                in.close();
            } catch (Exception ignored) {
            }

        }

        return result;
    }
}
