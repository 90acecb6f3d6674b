/*
 * Loads images into views by joining a scheme prefix to a path or resource id to build a URI.
 * Plain ImageView targets receive the URI through setImageURI, and SimpleDraweeView targets
 * receive a Fresco controller. loadMedal and loadAvatar go through loadWithFallback into
 * setFrescoUris, which shows a local asset as the low-resolution image and a network URI as the
 * final one.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageLoader3 {

    /**
     * These prefixes are joined directly to a path or id, so callers pass only the part after the
     * scheme.
     */
    public static final String CONTENT_SCHEME = "content://";//content provider
    public static final String RES_SCHEME = "res:///";//res in drawable
    public static final String FILE_SCHEME = "file://";
    public static final String ASSET_SCHEME = "asset:///";//res in assets

    public static void loadUri(String uri, ImageView iv) {
        loadWithPrefix("", uri, iv);
    }

    public static void loadResource(int res_id, ImageView iv) {
        iv.setImageURI(Uri.parse(RES_SCHEME + res_id));
    }

    public static void loadWithPrefix(String prefix, String url, ImageView iv) {
        // A null view is ignored without error.
        if (iv == null)
            return;
        iv.setImageURI(Uri.parse(prefix + url));
    }

    public static void loadAsset(String url, ImageView iv) {
        // A null or empty path leaves the view untouched.
        if (TextUtils.isEmpty(url))
            return;
        iv.setImageURI(Uri.parse(ASSET_SCHEME + url));
    }

    public static void loadResourceFresco(int res_id, SimpleDraweeView iv) {
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithResourceId(res_id)
                .build();
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setAutoPlayAnimations(true)
                .build();
        iv.setController(draweeController);
    }

    public static void loadMedal(String res, String net, SimpleDraweeView draweeView) {
        // The folder prefix is added first, so the local string is never blank and an asset
        // low-res request is always built, even when res is empty.
        loadWithFallback("asset:///img/medal/" + res, net, draweeView);
    }

    public static void loadAvatar(String local, String net, SimpleDraweeView draweeView) {
        loadWithFallback("asset:///img/head/" + local, net, draweeView);
    }

    public static void loadWithFallback(String local, String net, SimpleDraweeView draweeView) {
        boolean emptyLocal = StringUtil2.isBlank(local);
        boolean emptyNet = StringUtil2.isBlank(net);
        // Nothing is set when both strings are blank; otherwise a blank side is passed on as a
        // null URI.
        if (!emptyNet || !emptyLocal) {
            ImageLoader3.setFrescoUris(emptyLocal ? null : Uri.parse(local),
                    emptyNet ? null : Uri.parse(net), draweeView);
        }
    }

    public static void setFrescoUris(Uri smallUri, Uri bigUri, SimpleDraweeView imageView) {
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        // Fresco shows the low-res request until the main request finishes.
        builder.setLowResImageRequest(ImageRequest.fromUri(smallUri));
        builder.setImageRequest(ImageRequest.fromUri(bigUri));
        DraweeController controller = builder.setAutoPlayAnimations(true).build();
        imageView.setController(controller);
    }

}
