// Stand-in for Tencent X5's WebChromeClient: WebView gives the page Android's default android.webkit.WebChromeClient.
package com.tencent.smtt.sdk;

public class WebChromeClient {
}
