/*
 * Fetches an image over HTTP on an AsyncTask and shows it in the given ImageView on the main
 * thread. It then stores the image in the disk and memory caches passed to the constructor. Each
 * load call starts its own task. doInBackground records the view and url in task fields that
 * onPostExecute reads later, so one task serves one request. The url string goes through
 * ServerSetting.url before connecting.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloader {

    private DiskImageCache diskCache;
    private ImageMemoryCache memoryCache;


    public ImageDownloader(DiskImageCache diskCache, ImageMemoryCache memoryCache)
    {
        this.diskCache = diskCache;
        this.memoryCache = memoryCache;
    }

    public void load(ImageView view, String url)
    {
        DownloadTask task = new DownloadTask();
        // The untyped arguments must be in this order: index 0 is the ImageView and index 1 the
        // url string, which downloadBitmap casts in that order.
        task.execute(view, url);
    }


    /**
     * 异步执行
     */
    class DownloadTask extends AsyncTask{


        private ImageView imageView;
        private String url;

        @Override
        protected Object doInBackground(Object[] objects)
        {
            return downloadBitmap(objects);
        }


        @Override
        protected void onPostExecute(Object o)
        {
            Bitmap bitmap = (Bitmap)o;
            showBitmap(bitmap);
        }


        @Override
        protected void onProgressUpdate(Object[] values)
        {
            publishProgressUpdate((Void[])values);
        }


        protected Bitmap downloadBitmap(Object[] objects)
        {
            imageView = (ImageView)objects[0];
            url = (String)objects[1];
            Bitmap bitmap = download(url);
            return bitmap;
        }

        protected void publishProgressUpdate(Void[] values)
        {
            super.onProgressUpdate(values);
        }


        protected void showBitmap(Bitmap bitmap)
        {
            // A null bitmap leaves the view unchanged and caches nothing. This happens on a
            // non-200 status, an I/O error or undecodable data.
            if (bitmap != null)
            {
                imageView.setImageBitmap(bitmap);
                System.out.println("从网络缓存图片啦.....");
                //缓存本地
                diskCache.put(url, bitmap);
                //缓存内存
                memoryCache.put(url, bitmap);
            }
        }

    }

    /**
     * 使用HttpURLConnection请求图片并读取
     * @param url
     * @return
     */
    private Bitmap download(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) (new URL(ServerSetting.url(url))).openConnection();


            // Connect and read each time out after 5 seconds. A timeout is an IOException, so it
            // ends in a null result.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 2 halves both dimensions, so a 400x300 image decodes to 200x150, a
                // quarter of the pixels. ARGB_4444 stores 2 bytes per pixel.
                options.inSampleSize = 2;
                options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                Bitmap bitmap = BitmapFactory.decodeStream(conn.getInputStream(), null, options);
                return bitmap;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            // Runs on success and failure alike. decodeStream has already read the whole stream
            // before this point.
            if (conn != null) {
                conn.disconnect();
            }
        }

        return null;
    }


}
