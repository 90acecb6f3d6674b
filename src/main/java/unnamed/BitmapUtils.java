/*
 * Decodes images from files or app resources into Bitmaps, optionally downsampled, and writes
 * Bitmaps out as PNG files. Each sampled decoder makes two passes. The first reads only the image
 * bounds, calculateInSampleSize turns those into a power-of-two sampling factor, and the second
 * decodes the pixels with the requested config. The convenience wrappers only choose the target
 * sizes, and saveBitmap works apart from the decoders.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {

    public static final int DEFAULT_WIDTH = 128;
    public static final int DEFAULT_HEIGHT = 128;

    /**
     * Passes a zero width, so the sampling step is skipped and the resource is decoded at full
     * size.
     */
    public static Bitmap decodeResource(int resId, Bitmap.Config config) {
        return decodeResourceSampled(resId, config, 0, 0);
    }

    public static Bitmap decodeFile(String path) {
        // Files decoded this way are always ARGB_8888 and are sampled toward a minimum of 128x128.
        return decodeFileSampled(path, Bitmap.Config.ARGB_8888, DEFAULT_WIDTH, DEFAULT_HEIGHT);
    }

    /**
     * 根据计算的inSampleSize，得到压缩后图片
     *
     * @return：压缩后图片
     */
    public static Bitmap decodeFileSampled(String path, Bitmap.Config config, int reqWidth,
                                           int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call allocates no pixels and only fills outWidth and
        // outHeight, which the sampling calculation reads.
        BitmapFactory.decodeFile(path, options);
        // 调用上面定义的方法计算inSampleSize值
        if (reqWidth > 0) {
            // Sampling is applied only when reqWidth is positive; otherwise inSampleSize keeps its
            // default and the image decodes at full size.
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        }
        // 使用获取到的inSampleSize值再次解析图片
        options.inPreferredConfig = config;//色彩模式
        // Must be cleared before the second decode, or that call would again return only bounds
        // and no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 根据计算的inSampleSize，得到压缩后图片
     */
    public static Bitmap decodeResourceSampled(int res_id, Bitmap.Config config, int reqWidth,
                                               int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Same bounds-only pass as decodeFileSampled, run against the resources obtained from
        // AppContext.
        BitmapFactory.decodeResource(AppContext.getResources(), res_id, options);
        // 调用上面定义的方法计算inSampleSize值
        if (reqWidth > 0) {
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        }
        // 使用获取到的inSampleSize值再次解析图片
        options.inPreferredConfig = config;//色彩模式
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(AppContext.getResources(), res_id, options);
    }

    /**
     * 根据需求的宽和高以及图片实际的宽和高计算SampleSize
     *
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Example: an 800-wide, 1000-high image with a 128x128 request gives halves of 400 and
        // 500. The factor doubles from 1 to 2 to 4 while both halves divided by it stay at least
        // 128, and it stops at 4 because 500/4 is 125. The decode is then 200x250, and images
        // already within the request keep 1.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高的一半
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            while (heightRatio / inSampleSize >= reqHeight && widthRatio / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 保存Bitmap 到文件
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        // A null bitmap is ignored and no file is touched.
        if (bitmap == null)
            return;

        File file = new File(path);
        // Removing the old file first means the PNG written below replaces it entirely.
        if (file.exists())
            file.delete();

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Exceptions from opening or writing are only printed, so the caller gets no signal
            // that saving failed.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Reached on success and failure alike; fos is still null here if the stream could not
            // be opened.
            StreamCloser.close(fos);
        }
    }


}
