/*
 * Static helpers for file work: creating a directory, copying a file through NIO channels or a
 * stream through a byte buffer, emptying a directory tree with optional exclusions, and closing
 * resources while discarding IOException. The hashing helpers in this program call closeQuietly
 * from their finally blocks, so a failed close never replaces their result.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.zip.ZipFile;

public class FileUtils {

    /**
     * Returns the File for parent/child whether or not it exists; a failed mkdirs is only logged
     * as a warning, so callers must check existence themselves.
     */
    public static File ensureDir(File parent, String child) {
        File result = new File(parent, child);
        if (!result.exists() && !result.mkdirs()) {
            SafeLog.warn("FileUtils", "ensureDirCreated", "", result.getAbsolutePath());
        }
        return result;
    }

    /** Closing the channels also closes their streams. */
    public static void copyFile(File src, File dest) throws IOException {
        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        FileChannel inChannel = null, outChannel = null;
        try {
            if (!dest.exists()) {
                dest.createNewFile();
            }
            inStream = new FileInputStream(src);
            inChannel = inStream.getChannel();
            outStream = new FileOutputStream(dest);
            outChannel = outStream.getChannel();
            // Copies from position 0 for inChannel.size() bytes into the destination channel,
            // which FileOutputStream opened truncated; the finally block closes both channels even
            // if opening dest throws.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            closeQuietly(inChannel);
            closeQuietly(outChannel);
        }
    }

    /**
     * Loops until read returns -1, writing only the size bytes each read filled; neither stream is
     * flushed or closed here.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        int size;
        byte[] data = new byte[4092];
        while ((size = in.read(data)) != -1) {
            out.write(data, 0, size);
        }
    }

    public static void deleteRecursively(File file) {
        deleteRecursivelyExcept(file, null);
    }

    /**
     * Deletes everything beneath the given directory but leaves the directory itself; null, a
     * missing path or a plain file returns at once. An entry equal to an element of except is
     * skipped together with its whole subtree. Children are removed before their directory, so
     * that directory's delete can succeed; one still holding an excepted entry stays.
     */
    public static void deleteRecursivelyExcept(File file, File[] except) {
        if (file == null || !file.exists() || !file.isDirectory()) {
            return;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (except != null && Arrays.asList(except).contains(f)) {
                    continue;
                }
                if (f.isDirectory()) {
                    deleteRecursivelyExcept(f, except);
                }
                f.delete();
            }
        }
    }

    /**
     * Null is ignored and IOException is dropped; other exceptions still propagate to the caller.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
        }
    }

    public static void closeZipQuietly(ZipFile zip) {
        try {
            if (zip != null) {
                zip.close();
            }
        } catch (IOException e) {
        }
    }

}
