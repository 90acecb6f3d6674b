package unnamed;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Picture helpers for the photo pickers, on top of BitmapUtils.
 */
public class ImageUtils {
    /**
     * The picture at path, sampled toward 128x128.
     */
    public static Bitmap decodeScaledBitmap(String path) {
        return BitmapUtils.decodeFile(path);
    }

    /**
     * Samples the picture toward width x height and saves it as a PNG in the cache folder;
     * returns the saved file's path.
     */
    public static String decodeBitmapWithSize(String path, int width, int height) {
        Bitmap bitmap = BitmapUtils.decodeFileSampled(path, Bitmap.Config.ARGB_8888, width, height);
        String out = new File(AppContextHolder.context.getCacheDir(),
                "scaled_" + FileNameHasher.hashName(path) + ".png").getPath();
        BitmapUtils.saveBitmap(bitmap, out);
        return out;
    }

    /**
     * The centred square of the bitmap; null stays null.
     */
    public static Bitmap cropToSquare(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }
}
