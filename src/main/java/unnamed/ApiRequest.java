/*
 * Builds and runs one HTTP call as an RxJava Flowable: a chain of setters fills a RequestInfo and
 * options, then build or execute subscribes. The network source runs HttpClient on an io thread
 * and splits the {code, desc, data} reply through ApiResponse. It turns data into responseType
 * with Gson and maps transport, HTTP and result-code failures to ApiException subclasses. With
 * saveToCache set, a cache source reading ObjectCache and then DiskCache is merged in. Both
 * sources share networkSucceeded, so cached data is skipped once the network has answered.
 * Depending on the request type, a successful reply also updates the stored user info, session or
 * API config.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.umeng.analytics.MobclickAgent;

import org.reactivestreams.Subscriber;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Emitter;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

public class ApiRequest<T> {
    /**
     * Holds method, URL, params, body and cache key; the setters fill it and each subscribe reads
     * it.
     */
    private RequestInfo requestInfo;
    private boolean saveToCache;
    /**
     * Set when the network delivers parsed data; the cache source checks it so it emits nothing
     * once the network has won, and build resets it.
     */
    private boolean networkSucceeded;

    private Type responseType;

    /**
     * When set, execute composes it into the chain before subscribing, so it must act as a
     * FlowableTransformer.
     */
    private ActivityHost2 tag;
    /**
     * Chooses the delivery thread for both sources: the main thread when true, io otherwise.
     */
    private boolean observeOnMain = true;

    // Request types: they pick the HTTP method and what is stored after a successful response
    public static final int TYPE_GET = 1, TYPE_POST = 2, TYPE_LOGIN = 3, TYPE_LOGOUT = 4, TYPE_LOGIN_BY_GET = 5, TYPE_REGISTER = 6, TYPE_USER_UPDATE = 7, TYPE_API_CONFIG = 8,
            TYPE_USER_INFO = 9, TYPE_USER_SUBMIT = 10;
    private boolean fromCache;

    /**
     * Set by resolveMethod; dispatchErrorCode and saveResultData switch on it.
     */
    private int type = TYPE_GET;

    protected ApiRequest(int type, String url) {
        requestInfo = RequestInfo.create(resolveMethod(type), url);
    }

    /**
     * Also stores the type as a side effect. A number outside the constants falls into default and
     * is sent as GET, and the stored type then matches no case in the later switches. For example,
     * type 42 sends GET and saves nothing.
     */
    private String resolveMethod(int type) {
        this.type = type;
        switch (type) {
            default:
            case TYPE_GET:
                return "GET";
            case TYPE_POST:
                return "POST";
            case TYPE_LOGIN:
                return "POST";
            case TYPE_LOGOUT:
                return "GET";
            case TYPE_LOGIN_BY_GET:
                return "GET";
            case TYPE_REGISTER:
                return "POST";
            case TYPE_USER_UPDATE: {
                return "POST";
            }
            case TYPE_API_CONFIG: {
                return "POST";
            }
            case TYPE_USER_INFO: {
                return "GET";
            }
            case TYPE_USER_SUBMIT: {
                return "POST";
            }
        }
    }

    /**
     * Returns a raw ApiRequest, so the setters chain without generic checks; setResponseType
     * decides what build actually emits.
     */
    public static ApiRequest create(int type, String url) {
        return new ApiRequest(type, url);
    }

    public ApiRequest addParams(Object... params) {
        requestInfo.addParamPairs(params);
        return this;
    }

    /**
     * Without a type, a successful reply yields null data: the stream completes with no item and
     * nothing goes to the memory cache or the user info.
     */
    public ApiRequest setResponseType(Type type) {
        responseType = type;
        return this;
    }

    /**
     * Both callers pass a picture file's path: it is sent as the multipart "file" part, with the params.
     * A null or empty path leaves any earlier body in place.
     */
    public ApiRequest setJson(String json) {
        if (!StringUtil.isEmpty(json)) {
            requestInfo.setFilePath(json);
        }
        return this;
    }

    public ApiRequest setBytes(byte[] bytes) {
        requestInfo.setByteBody(bytes);
        return this;
    }

    public ApiRequest setBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // PNG is lossless, so quality 100 has no effect; the stream is closed in finally even
            // when compress throws, and a null bitmap throws NullPointerException.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] imagedata = stream.toByteArray();
            requestInfo.setByteBody(imagedata);
        } finally {
            StreamCloser.close(stream);
        }
        return this;
    }

    /**
     * Only attaches the progress listener; it sets no file or body.
     */
    public ApiRequest setFile(ProgressListener progressListener) {
        requestInfo.setProgressListener(progressListener);
        return this;
    }

    public ApiRequest setSaveToCache(boolean saveToCache) {
        this.saveToCache = saveToCache;
        return this;
    }

    public ApiRequest setTag(ActivityHost2 tag) {
        this.tag = tag;
        return this;
    }

    public ApiRequest setObserveOnMain(boolean observeOnMain) {
        this.observeOnMain = observeOnMain;
        return this;
    }

    public void execute(@NonNull Subscriber observer) {
        execute(observer, tag);
    }

    /**
     * A tag passed here is used for this call only and does not replace the stored one.
     */
    public void execute(@NonNull Subscriber observer, ActivityHost2 tag) {
        if (tag == null)
            build().subscribe(observer);
        else
            build().compose(tag).subscribe(observer);
    }

    public <T> Flowable<T> build() {
        // Reset so a reused request starts a fresh race between cache and network.
        networkSucceeded = false;
        return saveToCache ? cacheThenNetwork() : networkObservable();
    }

    private Flowable cacheThenNetwork() {
        fromCache = false;
        // Both sources run concurrently and their order is not fixed. The cache source emits at
        // most one item and then completes.
        return Flowable.merge(cacheObservable(), networkObservable());
    }

    private <T> Flowable<T> cacheObservable() {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                Object memData = null;
                try {
                    // A failed memory lookup is logged and treated as a miss.
                    memData = ObjectCache.get(requestInfo.getCacheKey());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Disk is read when memory misses or the network has already delivered; in that
                // second case the disk data is parsed and then dropped at the next check.
                if (memData == null || networkSucceeded) {
                    String jsonData = DiskCache.getInstance().getString(requestInfo.getCacheKey());
                    try {
                        // The return still runs the finally block, so an empty disk entry
                        // completes this source without an item.
                        if (TextUtils.isEmpty(jsonData)) {
                            return;
                        }
                        // Disk holds the whole reply text written by parseNetworkResponse, so it
                        // is split again before Gson reads data.
                        ApiResponse apiResponse = ApiResponse.parse(jsonData);
                        T data = null;
                        if (responseType != null) {
                            data = new Gson().fromJson(apiResponse.data, responseType);
                        }
                        // Checked again because the network source may have succeeded while the
                        // disk was being read.
                        if (data == null || networkSucceeded) {
                            PrettyLogger.log("get disk data null");
                            return;
                        }
                        fromCache = true;
                        emitter.onNext(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Every disk path, parse errors included, ends in completion rather than
                        // an error, so a bad cache entry never fails the merged stream.
                        emitter.onComplete();
                    }
                } else {
                    fromCache = true;
                    // Unchecked cast: the memory entry is whatever parseNetworkResponse stored
                    // under the same key.
                    emitter.onNext((T) memData);
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(observeOnMain ? AndroidSchedulers.mainThread() : Schedulers.io());
    }

    /**
     * delay shifts onNext and onComplete by one second, on the thread that observeOn chose. onError is not delayed.
     */
    private <T> Flowable<T> networkObservable() {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) throws Exception {
                Response response = null;
                try {
                    // Installed on every subscribe, so each call carries the APPINFO header built
                    // from SystemInfo.
                    requestInfo.setConfigurer(new RequestConfigurer() {
                        @Override
                        public void configure(Request.Builder builder) {
                            builder.addHeader("APPINFO", SystemInfo.getSystemInfo());
                        }
                    });
                    AppLog.info(" request = " + requestInfo.toString());
                    // Any exception here is logged and reported to analytics, leaving response
                    // null, which is then reported as no network.
                    response = HttpClient.getInstance().execute(requestInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    MobclickAgent.reportError(App.TAG, e.getMessage());
                }
                // If the subscriber cancelled while the call ran, the body is closed and nothing
                // is emitted.
                if (emitter.isCancelled()) {
                    if (response != null) response.body().close();
                    return;
                }
                if (response == null) {
                    dispatchNoNetwork(emitter, null);
                } else if (response.isSuccessful()) {
                    // Null means parseNetworkResponse already signalled an error, handled a
                    // login-expiry code without one, or had no responseType; the emitter ignores
                    // onComplete after an error, so only the last two cases complete empty.
                    T data = parseNetworkResponse(emitter, response, null);
                    if (data != null) {
                        networkSucceeded = true;
                        emitter.onNext(data);
                        emitter.onComplete();
                    } else {
                        emitter.onComplete();
                    }
                } else {
                    // Non-2xx status: data is null here, so this emits RequestFailedException
                    // carrying the HTTP code, for example 500; the body was never read, so it is
                    // closed afterwards.
                    dispatchResult(emitter, response, null);
                    response.body().close();
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(observeOnMain ? AndroidSchedulers.mainThread() : Schedulers.io())
                .delay(1, TimeUnit.SECONDS, observeOnMain ? AndroidSchedulers.mainThread() : Schedulers.io());
    }

    /**
     * Emits data when given; otherwise fails with a RequestFailedException whose code is
     * response.code().
     */
    private <T> void dispatchResult(Emitter<T> emitter, Response response, T data) {
        if (data != null) {
            networkSucceeded = true;
            emitter.onNext(data);
        } else {
            emitter.onError(new RequestFailedException("请求失败，错误码：" + response.code(), response.code()));
        }
    }

    /**
     * On any failure it signals the emitter itself and returns null, so the caller must not emit
     * an error again.
     */
    private <T> T parseNetworkResponse(Emitter<T> emitter, Response response, T data) {
        String result = null;
        try {
            // string() reads the whole body and closes it.
            result = response.body().string();
        } catch (Exception e) {
            AppLog.info(" onResponseSuccess exception = " + e.getMessage());
            emitter.onError(e);
            return null;
        }
        AppLog.info(" response = " + result);
        // Text that is not valid JSON yields code 0, which is not SUCCESS, so it is handled as a
        // result error with a null desc.
        ApiResponse apiResponse = ApiResponse.parse(result);
        if (apiResponse.code != ResultCode2.SUCCESS) {
            dispatchErrorCode(emitter, apiResponse);
        } else {
            if (responseType != null) {
                try {
                    data = new Gson().fromJson(apiResponse.data, responseType);
                } catch (Exception e) {
                    e.printStackTrace();
                    // data is still the null argument here, because the assignment threw.
                    MobclickAgent.reportError(App.TAG, e.getMessage() + " / " + data);
                    // The raw data text travels in ApiDataException to the subscriber.
                    emitter.onError(new ApiDataException("数据解析错误！", apiResponse.data));
                    return null;
                }
            }
            if (saveToCache) {
                String cacheKey = requestInfo.getCacheKey();
                // Disk keeps the full reply text, which cacheObservable splits again; memory keeps
                // the parsed object only when one exists.
                DiskCache.getInstance().putString(cacheKey, result);
                if (data != null) {
                    ObjectCache.put(cacheKey, data);
                }
            }
            // Reached only for result code SUCCESS, after caching.
            saveResultData(data, apiResponse);
        }
        return data;
    }

    private <T> void dispatchErrorCode(Emitter<T> emitter, ApiResponse apiResponse) {
        // Login, logout, login-by-get, register and config requests report every non-SUCCESS code
        // as an error.
        switch (type) {
            case TYPE_LOGIN:
            case TYPE_LOGOUT:
            case TYPE_LOGIN_BY_GET:
            case TYPE_REGISTER:
            case TYPE_API_CONFIG:
                break;
            default:
                // The login is no longer valid: drop the stored user and tell the app
                if (apiResponse.code == ResultCode2.LOGIN_INVALID || apiResponse.code == ResultCode2.LOGIN_EXPIRED) {
                    clearUserInfo();
                    EventBus.getInstance().post(new AuthEvent());
                    // Worked case: a TYPE_GET request answered with code 2008 clears the session
                    // and posts an AuthEvent with state 0. It signals nothing, so the caller
                    // completes with no item.
                    return;
                }
                break;
        }
        // desc and code come straight from the server reply.
        emitter.onError(new ResultErrorException(apiResponse.desc, apiResponse.code));
    }

    private <T> void dispatchNoNetwork(Emitter<T> emitter, T data) {
        if (data != null) {
            emitter.onNext(data);
        } else {
            // The message comes from the core_net_unable string resource; EventObserver either
            // toasts it or posts a marker.
            emitter.onError(new NetworkUnavailableException(AppContext.getString(R.string.core_net_unable)));
        }
    }

    private <T> void saveResultData(T data, ApiResponse apiResponse) {
        switch (type) {
            case TYPE_LOGIN:
            case TYPE_LOGIN_BY_GET:
            case TYPE_REGISTER:
            case TYPE_USER_UPDATE:
            case TYPE_USER_INFO:
            case TYPE_USER_SUBMIT:
                if (data != null)
                    DiskCache.getInstance().putString("user_info", apiResponse.data);
                break;
            case TYPE_LOGOUT:
                clearUserInfo();
                break;
            case TYPE_API_CONFIG:
                // Saved whether or not a response type was given, through saveString rather than
                // putString.
                DiskCache.getInstance().saveString("limi_api_config", apiResponse.data);
                break;
        }
    }

    private void clearUserInfo() {
        SessionStore.clear();
        // Overwrites the disk copy of the user JSON rather than removing the key.
        DiskCache.getInstance().putString("user_info", "");
    }
}
