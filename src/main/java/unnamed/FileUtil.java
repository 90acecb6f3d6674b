package unnamed;

import java.io.File;

/**
 * The app's folders: downloads in "download" under the cache folder, each URL in a file named by
 * its MD5; logs in "log" under the files folder.
 */
public class FileUtil {
    private static File downloadDir() {
        return new File(AppContextHolder.context.getCacheDir(), "download");
    }

    private static File logDir() {
        return new File(AppContextHolder.context.getFilesDir(), "log");
    }

    public static void initDirs() {
        downloadDir().mkdirs();
        logDir().mkdirs();
    }

    public static String getCachePath(String url) {
        return new File(downloadDir(), FileNameHasher.hashName(url)).getPath();
    }

    public static File getLogFile(String fileName) {
        logDir().mkdirs();
        return new File(logDir(), fileName);
    }
}
