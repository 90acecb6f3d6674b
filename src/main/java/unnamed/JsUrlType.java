package unnamed;

import android.text.TextUtils;

/**
 * Js 交互协议
 */
public enum JsUrlType {

    None("none"),
    WapPay("js://wappay"),
    Update("js://update");

    private String url;

    JsUrlType(String url) {
        this.url = url;
    }

    public static JsUrlType fromUrl(String url) {
        if (TextUtils.isEmpty(url))
            return None;

        JsUrlType type = None;
        JsUrlType[] values = JsUrlType.values();
        for (JsUrlType v : values) {
            if (url.startsWith(v.url)) {
                type = v;
                break;
            }
        }

        return type;
    }

}
