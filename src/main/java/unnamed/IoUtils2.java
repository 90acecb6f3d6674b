package unnamed;

import android.support.annotation.Nullable;

import java.io.Closeable;

public final class IoUtils2 {

    /**
     * Closes 'closeable', printing any exception. Does nothing
     * if 'closeable' is null.
     *
     * @return true if 'closeable' was closed
     */
    public static boolean tryClose(@Nullable Closeable closeable) {
        // Returns false both for null and for a close that threw, so callers cannot tell the two
        // apart. Only Exception is caught; an Error still propagates.
        if (closeable != null) {
            try {
                closeable.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Closes 'closeable', printing any exception. Does nothing
     * if 'closeable' is null.
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
