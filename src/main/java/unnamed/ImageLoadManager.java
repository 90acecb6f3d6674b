package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Universal Image Loader's ImageLoader under the name a screen uses: ImageLoadManager.getInstance()
 * is ImageLoader.getInstance().
 */
public class ImageLoadManager extends ImageLoader {
    private ImageLoadManager() {
    }
}
