/*
 * Sets up a Tencent SDK WebView for in-app browsing and reports page loading through an event key
 * given to setLoadingEventCode. Construction builds a header map from SessionStore and HttpClient,
 * applies the web settings, installs the page client and wipes stored cookies. Both loadUrl
 * overrides send those headers with each load. Links that are not http or https go to other apps.
 * Page start, page finish and load errors each post under the event key. Added JavaScript
 * interfaces are tracked by name so they can be removed together.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CustomWebView extends WebView {

    /**
     * Key for every event posted by the page callbacks and handleLoadError; it stays 0 until
     * setLoadingEventCode is called, so set it before the first load.
     */
    private int loadingEventCode;

    public CustomWebView(Context context) {
        super(context);
        init(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        init(context);
    }

    /**
     * Cookies are cleared last, so each new view starts with an empty cookie store and the session
     * reaches the server only through the headers built by initHeaders.
     */
    private void init(Context context) {
        initHeaders();
        configureSettings();
        setupClients();
        clearCookies();
    }

    public void  clearCookies() {
        // API 21 and later clear cookies asynchronously and then flush to storage; older releases
        // need a CookieSyncManager created before CookieManager is used, and synced afterwards.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.createInstance(getContext());
            CookieManager.getInstance().removeAllCookie();
            CookieManager.getInstance().removeSessionCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    private void openExternalUrl(String url) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
    private void setupClients() {
        WebViewClient webViewClient = new WebViewClient() {

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any other scheme opens in another app through ACTION_VIEW, and when no app can
                // take it the link is simply dropped. Both branches return true, so navigation
                // always goes through this code, and http links reload through the overridden
                // loadUrl with the stored headers.
                if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                    try {
                        openExternalUrl(url);
                    } catch (ActivityNotFoundException e) {
                        // no app installed to handle this link
                    }
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handleLoadError();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                EventBus.getInstance().postWithKey(loadingEventCode, AppHolder.getInstance());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Start posts a FlagHolder(false) and finish posts the AppHolder instance, both
                // under loadingEventCode, so a single subscriber sees both transitions.
                EventBus.getInstance().postWithKey(loadingEventCode, new FlagHolder(false));
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                handleLoadError();
            }


            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                handleLoadError();
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                handleLoadError();
            }
        };
        setWebViewClient(webViewClient);

        WebChromeClient webChromeClient = new WebChromeClient();
        setWebChromeClient(webChromeClient);
    }

    /**
     * Shared by every error callback. Nothing is posted when the current URL is empty or begins
     * with one of the four listed prefixes; otherwise the AlternateSingleton instance is posted
     * under loadingEventCode through TaskRunner rather than EventBus.
     */
    private void handleLoadError()  {
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("https://wx.tenpay.com")
                || url.startsWith("https://mclient.alipay.com/")
                || url.startsWith("alipays://platformapi/")
                || url.startsWith("weixin://")) {
            return;
        }

        TaskRunner.postWithKey(loadingEventCode, AlternateSingleton.getInstance());
    }

    private void configureSettings() {
        WebSettings webSetting = getSettings();

        // support JavaScript
        webSetting.setJavaScriptEnabled(true);

        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);

        // support zoom
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);

        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setAllowFileAccess(true);

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");

        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAppCacheEnabled(true);
    }

    private Map<String, String> headers;

    /**
     * Values are read once, at construction, so later SessionStore changes do not reach this
     * view's headers.
     */
    private void initHeaders() {
        headers = new HashMap<>();
        String sessionCookie = SessionStore.getCook();
        headers.put("COOK", sessionCookie);
        headers.put("Cookie", SessionStore.getCookie());
        headers.put("User-Agent", HttpClient.getInstance().getUserAgent());
    }

    @Override
    public void loadUrl(String uri) {
        // While headers exist this delegates to the two-argument overload, which also sets the app
        // cache path; the lines below run only while headers is still null.
        if (headers != null) {
            loadUrl(uri, headers);
            return;
        }
        getSettings().setAppCachePath(FileUtil.getCachePath(uri));
        super.loadUrl(uri);
    }

    @Override
    public void loadUrl(String uri, Map<String, String> extraHeaders) {
        if (headers != null) {
            // Extra headers are merged into the shared map, so they stay and go out with every
            // later load from this view; a repeated key overwrites the stored value.
            headers.putAll(extraHeaders);
        }
        super.loadUrl(uri, headers);
        getSettings().setAppCachePath(FileUtil.getCachePath(uri));
    }

    /**
     * Maps each interface name added through this view to a weak reference, so this map by itself
     * does not keep the bridge objects reachable.
     */
    private Map<String, WeakReference<Object>> jsInterfaces;

    @Override
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        if (jsInterfaces == null) {
            jsInterfaces = new HashMap<>();
        }
        jsInterfaces.put(name, new WeakReference<>(object));
    }

    @Override
    public void removeJavascriptInterface(String name) {
        super.removeJavascriptInterface(name);
        if (jsInterfaces != null) {
            jsInterfaces.remove(name);
        }
    }

    public void clearJavascriptInterfaces() {
        removeAllViews();

        if (jsInterfaces == null) {
            return;
        }
        
        Set<String> keys = jsInterfaces.keySet();
        for (String key : keys) {
            // super is called rather than this.removeJavascriptInterface because the override
            // would remove entries from jsInterfaces while its key set is being iterated, raising
            // ConcurrentModificationException.
            super.removeJavascriptInterface(key);
        }
        jsInterfaces.clear();
    }

    public void setLoadingEventCode(int loadingEventCode) {
        this.loadingEventCode = loadingEventCode;
    }
}
