package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.R;

import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import okhttp3.Response;

/**
 * Sends pictures and form fields as one multipart POST through HttpClient, off the main thread.
 * The callback runs on that background thread with the envelope's data, or its desc on error.
 */
public class ImageUploader {
    private static final ImageUploader instance = new ImageUploader();

    public interface Callback {
        void onSuccess(String url);

        void onError(String error);
    }

    public static ImageUploader getInstance() {
        return instance;
    }

    public void uploadImages(final String field, final List<String> paths, final String url,
                             final Map<String, String> params, final Callback callback) {
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = HttpClient.getInstance().upload(url, field, paths, params);
                    if (!response.isSuccessful()) {
                        callback.onError("请求失败，错误码：" + response.code());
                        return;
                    }
                    ApiResponse apiResponse = ApiResponse.parse(response.body().string());
                    if (apiResponse.code == ResultCode2.SUCCESS) {
                        callback.onSuccess(apiResponse.data);
                    } else {
                        callback.onError(apiResponse.desc);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(AppContext.getString(R.string.core_net_unable));
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
            }
        });
    }
}
