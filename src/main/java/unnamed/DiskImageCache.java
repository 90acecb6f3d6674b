package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps downloaded images as PNG files in the temporary folder (the app's cache folder on a
 * device), one file per URL, named by the URL's MD5.
 */
public class DiskImageCache {
    private final File dir = new File(System.getProperty("java.io.tmpdir"), "image_cache");

    public Bitmap get(String url) {
        File file = fileFor(url);
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public void put(String url, Bitmap bitmap) {
        dir.mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileFor(url));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ErrorLogger2.log(e);
        } finally {
            FileUtils.closeQuietly(out);
        }
    }

    private File fileFor(String url) {
        return new File(dir, Md5Utils.md5(url) + ".png");
    }
}
