/*
 * Singleton whose @JavascriptInterface methods a WebView page can call. closeWebPage finishes
 * whichever activity was last passed to setActivity, so setActivity must run first.
 */
package unnamed;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class WebBridge {

    private static volatile WebBridge instance;

    private WebBridge() {
    }

    public static WebBridge getInstance() {
        if (instance == null) {
            synchronized (WebBridge.class) {
                if (instance == null) {
                    instance = new WebBridge();
                }
            }
        }
        return instance;
    }

    /**
     * Held strongly until replaced by the next setActivity call.
     */
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void closeWebPage() {
        activity.finish();
    }

    @JavascriptInterface
    public void toJump(int dataid, String data) {
    }

    @JavascriptInterface
    public String getData() {
        return "";
    }
}
