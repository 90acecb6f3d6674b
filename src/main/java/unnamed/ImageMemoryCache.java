/*
 * Holds decoded bitmaps in memory keyed by url. Least recently used entries are evicted once their
 * total byte count passes an eighth of the heap limit.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

public class ImageMemoryCache {
    private LruCache<String, Bitmap> cache;//内存缓存

    public ImageMemoryCache()
    {
        //构造函数

        //8分之一内存作为图片缓存
        long maxMemory = Runtime.getRuntime().maxMemory();
        // For example, a 256 MB heap limit gives a 32 MB cache. sizeOf counts bytes, so the limit
        // and the entry sizes use the same unit.
        long memorySize = maxMemory / 8;


        cache = new LruCache<String, Bitmap>((int)memorySize)
        {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return sizeOfEntry(key, value);
            }

            protected int sizeOfEntry(String key, Bitmap value)
            {
                //getByteCount返回字节计数
               return value.getByteCount();
            }
        };
    }


    /**
     * 从内存缓存中获得Bitmap
     * @param url
     * @return
     */
    public Bitmap get(String url)
    {
        Bitmap bitmap = cache.get(url);
        return bitmap;
    }


    /**
     * 将key-value存放到内存缓存中
     * @param url
     * @param bitmap
     */
    public void put(String url, Bitmap bitmap)
    {
        cache.put(url, bitmap);//mlruCache内部有个LinkedHashMap..
    }
}
