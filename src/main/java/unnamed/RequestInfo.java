/*
 * Mutable, chainable description of one HTTP request that HttpClient.buildRequest turns into an
 * OkHttp Request. create fixes the method and URL. setStringBody, setByteBody, setFilePath and
 * setTimeouts each overwrite bodyType, so the last of them called decides how the body is built,
 * and setStringBody and setFilePath share stringValue. Params keep insertion order and duplicates,
 * and they feed the query string or form body, toString and getCacheKey.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import okhttp3.MediaType;

public class RequestInfo {

    public java.lang.String method;
    public java.lang.String url;
    public java.util.List<Pair<java.lang.String, java.lang.String>> params;
    public boolean shouldCache;
    public RequestConfigurer configurer;
    /**
     * One of the BodyType codes; NONE until one of the body setters runs.
     */
    public int bodyType = BodyType.NONE;
    public int connectTimeout;
    public int readTimeout;
    public byte[] byteBody;
    public java.lang.String stringValue;
    public ProgressListener progressListener;
    /**
     * Read by HttpClient for FILE and BYTES bodies only.
     */
    public MediaType mediaType = MediaType.parse("image/png");
    public java.lang.String tag;
    /**
     * Memo for getCacheKey, stored only once params exist.
     */
    private java.lang.String cacheKey;

    private RequestInfo(java.lang.String method, java.lang.String url) {
        this.method = method;
        this.url = url;
    }

    public static RequestInfo create(java.lang.String method, java.lang.String url) {
        return new RequestInfo(method, url);
    }

    public RequestInfo setConfigurer(RequestConfigurer configurer) {
        this.configurer = configurer;
        return this;
    }

    public RequestInfo setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    public RequestInfo setStringBody(java.lang.String body) {
        this.bodyType = BodyType.STRING;
        this.stringValue = body;
        return this;
    }

    public RequestInfo setByteBody(byte[] body) {
        this.bodyType = BodyType.BYTES;
        this.byteBody = body;
        return this;
    }

    public RequestInfo setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public RequestInfo setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;

    }

    public RequestInfo setFilePath(java.lang.String path) {
        this.bodyType = BodyType.FILE;
        this.stringValue = path;
        return this;
    }

    public RequestInfo setTimeouts(int connectTimeout, int readTimeout) {
        // Also switches bodyType to TIMEOUT, which createBody treats as a form body, so it
        // discards an earlier byte or file choice.
        this.bodyType = BodyType.TIMEOUT;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        return this;
    }

    public RequestInfo addParam(java.lang.String key, java.lang.String value) {
        // A pair with a null or empty key or value is silently dropped, e.g. addParam("page", "")
        // adds nothing.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return this;
        }

        if (params == null) {
            params = new java.util.ArrayList<Pair<java.lang.String, java.lang.String>>();
        }
        Pair<java.lang.String, java.lang.String> requestParam = new Pair<java.lang.String, java.lang.String>(key, value);
        params.add(requestParam);
        return this;
    }

    public RequestInfo addParams(java.util.List<Pair<java.lang.String, java.lang.String>> appendParams) {
        if (appendParams == null) {
            return this;
        }
        if (params == null) {
            params = new java.util.ArrayList<Pair<java.lang.String, java.lang.String>>();
        }
        // Pairs are appended as given, without the empty check that addParam applies.
        params.addAll(appendParams);
        return this;
    }

    public RequestInfo addParamPairs(Object... keyValuePairs) {
        if (keyValuePairs == null) {
            return this;
        }
        if (params == null) {
            params = new java.util.ArrayList<Pair<java.lang.String, java.lang.String>>();
        }
        // Arguments are read as key, value, key, value, each through String.valueOf, so null
        // becomes "null". An odd count throws ArrayIndexOutOfBoundsException at the last key, and
        // no arguments still leave an empty, non-null list.
        for (int i = 0; i < keyValuePairs.length; i = i + 2) {
            Pair<java.lang.String, java.lang.String> requestParam = new Pair<java.lang.String, java.lang.String>(String.valueOf(keyValuePairs[i]), String.valueOf(keyValuePairs[i + 1]));
            params.add(requestParam);
        }
        return this;
    }

    public java.lang.String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RequestInfo ");
        builder.append(method).append(" url=").append(url);
        builder.append(" stringParams={");
        if (params == null) {
            builder.append("null");
        } else {
            for (int i = 0; i < params.size(); i++) {
                builder.append("{key=").append(params.get(i).first).append(",value=").append(params.get(i).second).append("}");
            }
        }
        builder.append("}");

        // Body params are always printed as an empty pair of braces.
        builder.append(" bodyParams={");
        builder.append("}");

        return builder.toString();
    }

    public java.lang.String getCacheKey() {
        if (cacheKey != null) {
            return cacheKey;
        }

        // The key is the URL followed by each key and value with no separators, e.g. /list with
        // (page,2) and (size,10) gives /listpage2size10. With no params nothing is stored, and
        // once stored the key ignores params added later.
        StringBuilder builder = new StringBuilder(url);
        if (params == null) {
            return builder.toString();
        }
        for (Pair<java.lang.String, java.lang.String> param : params) {
            builder.append(param.first).append(param.second);
        }
        cacheKey = builder.toString();
        return cacheKey;
    }

    /**
     * Codes switched on by HttpClient.createBody; any value other than FILE or BYTES gives a form
     * body.
     */
    public static final class BodyType {
        public static final int NONE = 0;
        public static final int STRING = 10;
        public static final int TIMEOUT = 20;
        public static final int FILE = 30;
        public static final int BYTES = 40;
    }
}
