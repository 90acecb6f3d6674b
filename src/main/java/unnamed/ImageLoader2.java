/*
 * Looks up an image in three tiers: memory cache, then disk cache, then network. A disk hit is
 * copied into memory so the next load is served from there. A network fetch is asynchronous and
 * fills both caches when it finishes, so load can return before the view shows anything.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageLoader2 {
    private ImageMemoryCache memoryCache;//内存缓存
    private DiskImageCache diskCache;//磁盘缓存
    private ImageDownloader networkLoader;//网络加载



    //构造函数
    public ImageLoader2()
    {
        memoryCache = new ImageMemoryCache();
        diskCache = new DiskImageCache();
        // The downloader gets these same cache instances, so its results land where load looks
        // first.
        networkLoader = new ImageDownloader(diskCache, memoryCache);
    }


    /**
     * 加载图片
     * @param view view组件
     * @param url 图片路径
     */
    public void load(ImageView view, String url)
    {
        Bitmap bitmap = memoryCache.get(url);//查看有没有从内存缓存中获取
        if(bitmap != null)
        {
            view.setImageBitmap(bitmap);
            //从内存获取
            PrettyLogger.info("从内存获取图片啦.....");
            return;
        }

        //在磁盘缓存中找
        bitmap = diskCache.get(url);
        if(bitmap != null)
        {
            view.setImageBitmap(bitmap);
            //从本地获取
            PrettyLogger.info("从本地获取图片啦......");
            memoryCache.put(url, bitmap);
            return;
        }

        //本地没缓存,从网络去下载
        networkLoader.load(view, url);

        //当从网络异步加载完图片之后,要缓存到内存和磁盘
    }
}
