package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Every HttpClient call shares the one static client, so rebuilding it changes the timeouts for
 * all callers.
 */
public class HttpClient {

    private static eps client = new eps();
    private static HttpClient instance;
    /**
     * Applies to all three timeouts set in rebuildClient; 10 * 1000 = 10000 ms.
     */
    private static int timeoutMillis = 10 * 1000;
    private String userAgent = "Mozilla/5.0 (Windows NT 5.1) AppleWebKit/537.4 (KHTML, like Gecko) Chrome/22.0.1229.94 Safari/537.4" + "X-Requested-With:XMLHttpRequest";
    private static String baseUrl;

    public String getUserAgent() {
        return userAgent;
    }

    private HttpClient() {

    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public eps getClient() {
        return client;
    }

    /**
     * An empty or null userAgent keeps the current one, but the timeout is always replaced and the
     * client always rebuilt.
     */
    public void configure(String userAgent, int timems) {
        if (!TextUtils.isEmpty(userAgent)) {
            this.userAgent = userAgent;
        }
        HttpClient.timeoutMillis = timems;
        HttpClient.rebuildClient();
    }

    /**
     * Derives a new client from the current one with all three timeouts set to timeoutMillis, then
     * replaces the shared static client.
     */
    public static void rebuildClient() {
        eps.import_ builder = client.addAll();
        builder.import__3(timeoutMillis, TimeUnit.MILLISECONDS)
                .java(timeoutMillis, TimeUnit.MILLISECONDS)
                .io(timeoutMillis, TimeUnit.MILLISECONDS);
        client = builder.io();
    }

    /**
     * Throws IOException from the call itself; the response is returned as is, whatever its
     * status.
     */
    public epx execute(RequestInfo requestInfo) throws IOException {
        epv request = buildRequest(requestInfo);
        return execute(request);
    }

    public epx execute(epv request) throws IOException {
        epx response = client.import__4(request).java();
        return response;
    }

    /**
     * Any method other than POST, including null-free unknown strings, is built as a GET without a
     * body.
     */
    private epv buildRequest(RequestInfo requestInfo) {
        String method = requestInfo.method;
        final epv request;
        switch (method) {
            case HttpMethod.GET:
                request = buildGetRequest(requestInfo);
                break;
            case HttpMethod.POST:
                request = buildPostRequest(requestInfo);
                break;
            default:
                request = buildGetRequest(requestInfo);
                break;
        }
        return request;
    }

    /**
     * Params go into the query string. A '?' starts it unless the URL already has one, e.g. "a?x"
     * with (k,v) gives "a?x&k=v".
     */
    private epv buildGetRequest(RequestInfo requestInfo) {
        StringBuilder urlBuilder = new StringBuilder(requestInfo.url);
        if (requestInfo.params != null) {
            urlBuilder.append(requestInfo.url.indexOf("?") == -1 ? "?" : "&");
            for (int i = 0, size = requestInfo.params.size(); i < size; i++) {
                Pair2<String, String> param = requestInfo.params.get(i);
                urlBuilder.append(param.first);
                urlBuilder.append("=");
                urlBuilder.append(param.second);
                urlBuilder.append("&");
            }
            // Drops the trailing '&'. With an empty but non-null list this removes the separator
            // just added, so the URL is unchanged.
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        }

        epv.import_ requestBuilder = newRequestBuilder(requestInfo.method, urlBuilder.toString(), null);

        // The configurer runs after the default headers and URL are set and before the request is
        // built.
        if (requestInfo.configurer != null) {
            requestInfo.configurer.configure(requestBuilder);
        }

        return requestBuilder.File();
    }

    private epv buildPostRequest(RequestInfo requestInfo) {
        epw requestBody = createBody(requestInfo);
        epv.import_ requestBuilder = newRequestBuilder(requestInfo.method, requestInfo.url, requestBody);

        if (requestInfo.configurer != null) {
            requestInfo.configurer.configure(requestBuilder);
        }

        return requestBuilder.File();
    }

    /**
     * FILE sends a multipart file part, BYTES a multipart-wrapped byte body. STRING, TIMEOUT, NONE
     * and any other type send params as a form body, which is empty when params is null.
     */
    private epw createBody(RequestInfo requestInfo) {
        switch (requestInfo.bodyType) {
            case RequestInfo.BodyType.FILE:
                return createMultipartBody(requestInfo);
            case RequestInfo.BodyType.BYTES:
                epw requestBody = createByteBody(requestInfo.mediaType, requestInfo.byteBody, requestInfo.progressListener);
                return wrapWithLimit(requestBody);
            case RequestInfo.BodyType.STRING:
            case RequestInfo.BodyType.TIMEOUT:
            default:
                epl.import_ formBodyBuilder = new epl.import_();
                if (requestInfo.params != null) {
                    for (int i = 0, size = requestInfo.params.size(); i < size; i++) {
                        Pair2<String, String> param = requestInfo.params.get(i);
                        formBodyBuilder.import__3(param.first, param.second);
                    }
                }
                return formBodyBuilder.import__4();
        }
    }

    /**
     * The file part is named "file" and uses requestInfo.mediaType; params follow as plain form
     * parts.
     */
    private epw createMultipartBody(RequestInfo requestInfo) {
        File file = new File(requestInfo.stringValue);
        epw fileBody = epw.import__7(requestInfo.mediaType, file);
        epr.import_ multipartBuilder = new epr.import_()
                .import__3(epr.PrintWriter)
                .import__7("file", file.getName(), fileBody);
        if (requestInfo.params != null) {
            for (int i = 0, size = requestInfo.params.size(); i < size; i++) {
                Pair2<String, String> param = requestInfo.params.get(i);
                multipartBuilder.import__6(param.first, param.second);
            }
        }
        return multipartBuilder.import__9();
    }

    private epw wrapWithLimit(epw body) {
        epr.import_ builder = new epr.import_()
                .import__3(epr.PrintWriter)
                .import__7("file", "limi", body);
        return new epr.import_()
                .import__3(epr.PrintWriter)
                .import__7("file", "limi", body)
                .import__9();
    }

    /**
     * Streams the file in chunks of up to 2048 bytes, reporting file.length() as total and the
     * bytes written so far as progress.
     */
    public epw createFileBody(final epq mediaType, final File file, final ProgressListener listener) {
        return new epw() {
            @Override
            public epq import__8() {
                return mediaType;
            }

            @Override
            public long java() {
                return file.length();
            }

            @Override
            public void import__9(esq sink) throws IOException {
                try {
                    etl source = etc.import__10(file);
                    esp buffer = new esp();
                    long total = java();
                    long sum = 0L;
                    for (long size; (size = source.import__4(buffer, 2048)) != -1; ) {
                        sink.a_(buffer, size);
                        sum += size;
                        if (listener != null) {
                            listener.onProgress(total, sum);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Same chunked copy as createFileBody, with total taken from the array length.
     */
    public epw createByteBody(final epq mediaType, final byte[] contentBytes, final ProgressListener listener) {
        return new epw() {
            @Override
            public epq import__8() {
                return mediaType;
            }

            @Override
            public long java() {
                return contentBytes.length;
            }

            @Override
            public void import__9(esq sink) throws IOException {
                try {
                    etl source = etc.import__8(new ByteArrayInputStream(contentBytes));
                    esp buffer = new esp();
                    long total = java();
                    long sum = 0L;
                    for (long size; (size = source.import__4(buffer, 2048)) != -1; ) {
                        sink.a_(buffer, size);
                        sum += size;
                        if (listener != null) {
                            listener.onProgress(total, sum);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * The method and body are applied last; GET passes a null body.
     */
    private epv.import_ newRequestBuilder(String method, String url, epw body) {
        epv.import_ requestBuilder = new epv.import_()
                .import__6("User-Agent", userAgent)
                .import__4(url);
        // Adds the token under "cook" only when a token is stored.
        addCookieHeader(requestBuilder);
        requestBuilder.import__8(new eox.import_().import__3().PrintWriter());
        return requestBuilder.import__11(method, body);
    }

    private void addToken(epv.import_ requestBuilder) {
        String token = SessionStore.getToken();
        if (!TextUtils.isEmpty(token)) {
            requestBuilder.java(SessionStore.TOKEN_KEY, token);
        }
    }

    private void addWechatId(epv.import_ requestBuilder) {
        String wechatId = SessionStore.getWechatId();
        requestBuilder.java("wechatid", wechatId);
    }

    private void addCookie(epv.import_ requestBuilder) {
        String cookie = SessionStore.getCookie();
        if (!TextUtils.isEmpty(cookie)) {
            requestBuilder.import__6("Cookie", cookie);
        }
    }

    private void addCookieHeader(epv.import_ requestBuilder) {
        String token = SessionStore.getToken();
        if (!TextUtils.isEmpty(token)) {
            requestBuilder.import__6("cook", token);
        }
    }

}
