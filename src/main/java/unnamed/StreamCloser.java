/*
 * Small I/O helpers that read text from streams and files, copy a stream to a file and store or
 * load Serializable objects. Each one opens its streams itself and closes them in finally through
 * closeQuietly, including an InputStream passed in by the caller. Failures are printed and turned
 * into a return value instead of being thrown: null, an empty or partial string, or nothing at
 * all.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class StreamCloser {

    /** 读取输入流具体内容 */
    public static String readStream(InputStream inputStream) {
        // Lines are appended with no separator, so "a\nb" comes back as "ab". If an IOException
        // occurs, the text read up to that point is returned.
        StringBuilder builder = new StringBuilder();
        BufferedReader rd = null;
        try {
            rd = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            String line;
            while ((line = rd.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(rd);
            closeQuietly(inputStream);
        }
        return builder.toString();
    }

    /**
     * Returns null only when destPath is null or empty. Otherwise it returns the File even if
     * copying failed partway, so a non-null result does not prove the copy finished. The source
     * stream is closed in every case.
     */
    public static File copyStreamToFile(InputStream source, String destPath) {
        File to = null;
        FileOutputStream outStream = null;
        BufferedInputStream bufferedIn = null;
        try {
            if (TextUtils.isEmpty(destPath)) {
                return null;
            }
            to = new File(destPath);
            outStream = new FileOutputStream(to);
            bufferedIn = new BufferedInputStream(source);
            byte[] file = new byte[2048];
            int offset;
            while ((offset = bufferedIn.read(file)) != -1) {
                outStream.write(file, 0, offset);
            }
            outStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(outStream);
            closeQuietly(bufferedIn);
            closeQuietly(source);
        }
        return to;
    }

    /**
     * A null argument does nothing, and any Throwable raised by close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable == null) {
                return;
            }
            closeable.close();
        } catch (Throwable ignored) {
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    /**
     * Each stream is closed independently, so a failure on one does not stop the rest.
     */
    public static void closeAll(Closeable... closes) {
        for (int i = 0; i < closes.length; i++) {
            closeQuietly(closes[i]);
        }
    }

    public static String readFileText(String filePath) {
        FileInputStream stream = null;
        try {
            File file = new File(filePath);
            stream = new FileInputStream(file);

            // The buffer is sized from available() and filled by a single read call. The bytes are
            // decoded with the platform default charset.
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            return new String(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(stream);
        }
        return null;
    }

    /**
     * Every line is trimmed and joined with no separator, so "  a \n b" gives "ab". The explicit
     * close is followed by a second close in finally, which has no further effect.
     */
    public static String readFileLines(String filePath) {
        BufferedReader bufferedReader = null;
        try {
            File file = new File(filePath);
            bufferedReader = new BufferedReader(new FileReader(file));

            String string = "";
            StringBuilder builder = new StringBuilder();
            while (string != null) {
                string = bufferedReader.readLine();
                if (string == null) {
                    break;
                }
                builder.append(string.trim());
            }
            bufferedReader.close();
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(bufferedReader);
        }
        return null;
    }

    public static String readFileContent(File file) {
        FileInputStream is = null;
        BufferedReader reader = null;
        try {
            is = new FileInputStream(file);
            StringBuilder builder = new StringBuilder();

            if (is == null) {
                return null;
            }
            reader = new BufferedReader(new InputStreamReader(is));
            String nextLine;
            // Lines are joined without separators and decoded with the default charset. Any
            // exception leads to the null return below.
            while ((nextLine = reader.readLine()) != null) {
                builder.append(nextLine);
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
            closeQuietly(reader);
        }
        return null;
    }

    /**
     * Errors are only printed, so a failed write can leave a partial or empty file at filename.
     */
    public static void writeObject(Serializable target, String filename) {
        FileOutputStream outStream = null;
        ObjectOutputStream objectOutStream = null;
        try {
            File file = new File(filename);
            outStream = new FileOutputStream(file);
            objectOutStream = new ObjectOutputStream(outStream);
            objectOutStream.writeObject(target);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(outStream);
            closeQuietly(objectOutStream);
        }
    }

    /**
     * The cast to T is unchecked, so a stored object of another type fails only at the caller's
     * assignment, with a ClassCastException. Any read or deserialization error returns null.
     */
    public static <T> T readObject(String filename) {
        FileInputStream inputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            inputStream = new FileInputStream(new File(filename));
            objectInputStream = new ObjectInputStream(inputStream);
            @SuppressWarnings("unchecked")
            T result = (T) objectInputStream.readObject();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(objectInputStream);
        }
        return null;
    }
}
