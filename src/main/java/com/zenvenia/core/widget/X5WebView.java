package com.zenvenia.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.CustomWebView;

/**
 * The app's web view: CustomWebView (session headers, cookies, load events) under the name the
 * screens and layouts use. The load-fail code is the event key its load and error events carry.
 */
public class X5WebView extends CustomWebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadFailCode(int code) {
        setLoadingEventCode(code);
    }
}
