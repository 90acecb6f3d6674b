/*
 * Wraps one shared OkHttpClient and turns a RequestInfo, or direct upload arguments, into an
 * OkHttp request that runs synchronously on the caller's thread. execute(RequestInfo) goes through
 * buildRequest to buildGetRequest or buildPostRequest, and the POST path chooses its body in
 * createBody from RequestInfo.bodyType. Each request these paths build starts from
 * newRequestBuilder, which sets the user agent, a cook header holding the session token and a
 * no-cache directive. Both execute paths and upload finish in execute(Request), which rewrites the
 * URL through ServerSetting.url. The client and timeout are static, so configure changes them for
 * every user of the singleton.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import android.util.Pair;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class HttpClient {

    /**
     * Static and replaced by rebuildClient; calls already created on the old instance keep its
     * settings.
     */
    private static OkHttpClient client = new OkHttpClient();
    private static HttpClient instance;
    /**
     * Used by rebuildClient for the connect, read and write timeouts alike; the initial client is
     * built with OkHttp's defaults, not from this field.
     */
    private static int timeoutMillis = 10 * 1000;
    /**
     * Sent as the User-Agent of every request built here; the X-Requested-With text is part of
     * this one value, not a separate header.
     */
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

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * A null or empty agent keeps the current one, while the timeout is always replaced and the
     * client rebuilt; OkHttp treats 0 as no timeout and rejects negative values.
     */
    public void configure(String userAgent, int timems) {
        if (!TextUtils.isEmpty(userAgent)) {
            this.userAgent = userAgent;
        }
        HttpClient.timeoutMillis = timems;
        HttpClient.rebuildClient();
    }

    public static void rebuildClient() {
        // newBuilder carries over the current client's other settings, such as interceptors and
        // the connection pool, and only the three timeouts are overridden.
        OkHttpClient.Builder builder = client.newBuilder();
        builder.connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
        client = builder.build();
    }

    public Response execute(RequestInfo requestInfo) throws IOException {
        Request request = buildRequest(requestInfo);
        return execute(request);
    }

    /**
     * Every call goes out here, with its URL passed through ServerSetting.
     */
    public Response execute(Request request) throws IOException {
        // The URL is swapped on a copy that keeps the headers, method and body; the caller owns
        // the returned Response and must close it.
        request = request.newBuilder().url(ServerSetting.url(request.url().toString())).build();
        Response response = client.newCall(request).execute();
        return response;
    }

    /**
     * POSTs each file under field (as image/png) and the params as one multipart form, with the
     * same headers as every request.
     */
    public Response upload(String url, String field, List<String> paths, Map<String, String> params) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each path becomes one part under the same field name, labelled image/png whatever the
        // file holds.
        for (String path : paths) {
            File file = new File(path);
            body.addFormDataPart(field, file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        // params must not be null; pass an empty map when there are none.
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.addFormDataPart(param.getKey(), param.getValue());
        }
        return execute(newRequestBuilder(HttpMethod.POST, url, body.build()).build());
    }

    private Request buildRequest(RequestInfo requestInfo) {
        String method = requestInfo.method;
        final Request request;
        // A String switch needs a non-null method or it throws NullPointerException; any value
        // other than exactly "POST", including "post", builds a GET.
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

    private Request buildGetRequest(RequestInfo requestInfo) {
        StringBuilder urlBuilder = new StringBuilder(requestInfo.url);
        if (requestInfo.params != null) {
            // Adds ? unless the URL already has one, then key=value& for each param, and
            // deleteCharAt drops the trailing & or, for an empty list, the ? just added. Example:
            // a?x=1 with (b,2),(c,3) gives a?x=1&b=2&c=3; keys and values are not URL-encoded.
            urlBuilder.append(requestInfo.url.indexOf("?") == -1 ? "?" : "&");
            for (int i = 0, size = requestInfo.params.size(); i < size; i++) {
                Pair<String, String> param = requestInfo.params.get(i);
                urlBuilder.append(param.first);
                urlBuilder.append("=");
                urlBuilder.append(param.second);
                urlBuilder.append("&");
            }
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        }

        Request.Builder requestBuilder = newRequestBuilder(HttpMethod.GET, urlBuilder.toString(), null);

        // The configurer runs after newRequestBuilder, so it can override the default headers, URL
        // or cache control.
        if (requestInfo.configurer != null) {
            requestInfo.configurer.configure(requestBuilder);
        }

        return requestBuilder.build();
    }

    private Request buildPostRequest(RequestInfo requestInfo) {
        RequestBody requestBody = createBody(requestInfo);
        // requestInfo.method is passed on as given; buildRequest only sends exactly "POST" here.
        Request.Builder requestBuilder = newRequestBuilder(requestInfo.method, requestInfo.url, requestBody);

        if (requestInfo.configurer != null) {
            requestInfo.configurer.configure(requestBuilder);
        }

        return requestBuilder.build();
    }

    private RequestBody createBody(RequestInfo requestInfo) {
        // Only FILE and BYTES get special bodies; STRING, TIMEOUT, NONE and any other code become
        // a url-encoded form of params, so stringValue is not sent, and no params give an empty
        // form.
        switch (requestInfo.bodyType) {
            case RequestInfo.BodyType.FILE:
                return createMultipartBody(requestInfo);
            case RequestInfo.BodyType.BYTES:
                // The byte body, with its progress reporting, is nested by wrapWithLimit as a
                // multipart file part.
                RequestBody requestBody = createByteBody(requestInfo.mediaType, requestInfo.byteBody, requestInfo.progressListener);
                return wrapWithLimit(requestBody);
            case RequestInfo.BodyType.STRING:
            case RequestInfo.BodyType.TIMEOUT:
            default:
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                if (requestInfo.params != null) {
                    for (int i = 0, size = requestInfo.params.size(); i < size; i++) {
                        Pair<String, String> param = requestInfo.params.get(i);
                        formBodyBuilder.add(param.first, param.second);
                    }
                }
                return formBodyBuilder.build();
        }
    }

    private RequestBody createMultipartBody(RequestInfo requestInfo) {
        // stringValue is the path set by setFilePath; the file goes under the part name file with
        // the request's mediaType, followed by each param as a plain form field.
        File file = new File(requestInfo.stringValue);
        RequestBody fileBody = RequestBody.create(requestInfo.mediaType, file);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody);
        if (requestInfo.params != null) {
            for (int i = 0, size = requestInfo.params.size(); i < size; i++) {
                Pair<String, String> param = requestInfo.params.get(i);
                multipartBuilder.addFormDataPart(param.first, param.second);
            }
        }
        return multipartBuilder.build();
    }

    /**
     * The given body becomes the only part of a multipart form, named file with the filename limi.
     */
    private RequestBody wrapWithLimit(RequestBody body) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "limi", body);
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "limi", body)
                .build();
    }

    /**
     * Streams the file in reads of at most 2048 bytes and calls listener.onProgress(total, sent)
     * after each, e.g. 2048, 4096, 5000 for a 5000-byte file. Non-IO exceptions are rethrown
     * wrapped in IOException, and the source is closed in finally.
     */
    public RequestBody createFileBody(final MediaType mediaType, final File file, final ProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    source = Okio.source(file);
                    Buffer buffer = new Buffer();
                    long total = contentLength();
                    long sum = 0L;
                    for (long size; (size = source.read(buffer, 2048)) != -1; ) {
                        sink.write(buffer, size);
                        sum += size;
                        if (listener != null) {
                            listener.onProgress(total, sum);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e instanceof IOException) {
                        throw (IOException) e;
                    }
                    throw new IOException(e);
                } finally {
                    if (source != null) {
                        source.close();
                    }
                }
            }
        };
    }

    /**
     * Same chunked streaming and progress calls as createFileBody, but read from the array; a null
     * array fails as soon as contentLength or writeTo runs.
     */
    public RequestBody createByteBody(final MediaType mediaType, final byte[] contentBytes, final ProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return contentBytes.length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try {
                    Source source = Okio.source(new ByteArrayInputStream(contentBytes));
                    Buffer buffer = new Buffer();
                    long total = contentLength();
                    long sum = 0L;
                    for (long size; (size = source.read(buffer, 2048)) != -1; ) {
                        sink.write(buffer, size);
                        sum += size;
                        if (listener != null) {
                            listener.onProgress(total, sum);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e instanceof IOException) {
                        throw (IOException) e;
                    }
                    throw new IOException(e);
                }
            }
        };
    }

    /**
     * Every request built in this class starts here. OkHttp's method() throws
     * IllegalArgumentException if a GET gets a body or a POST gets none, and no-cache makes OkHttp
     * validate with the server instead of serving a stored response.
     */
    private Request.Builder newRequestBuilder(String method, String url, RequestBody body) {
        Request.Builder requestBuilder = new Request.Builder()
                .addHeader("User-Agent", userAgent)
                .url(url);
        addCookieHeader(requestBuilder);
        requestBuilder.cacheControl(new CacheControl.Builder().noCache().build());
        return requestBuilder.method(method, body);
    }

    private void addToken(Request.Builder requestBuilder) {
        String token = SessionStore.getToken();
        if (!TextUtils.isEmpty(token)) {
            requestBuilder.header(SessionStore.TOKEN_KEY, token);
        }
    }

    private void addWechatId(Request.Builder requestBuilder) {
        String wechatId = SessionStore.getWechatId();
        requestBuilder.header("wechatid", wechatId);
    }

    private void addCookie(Request.Builder requestBuilder) {
        String cookie = SessionStore.getCookie();
        if (!TextUtils.isEmpty(cookie)) {
            requestBuilder.addHeader("Cookie", cookie);
        }
    }

    /**
     * Sends SessionStore's token under the header name cook and adds nothing when no token is
     * stored.
     */
    private void addCookieHeader(Request.Builder requestBuilder) {
        String token = SessionStore.getToken();
        if (!TextUtils.isEmpty(token)) {
            requestBuilder.addHeader("cook", token);
        }
    }

}
