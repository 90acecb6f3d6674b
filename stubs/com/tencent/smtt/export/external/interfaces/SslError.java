// Stand-in for Tencent X5's SslError: WebViewClient passes it on; the project reads nothing from it.
package com.tencent.smtt.export.external.interfaces;

public class SslError {
}
