package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenvenia.core.bean.UserInfo;

/**
 * Fetches a teacher's info by uid; the request (type USER_INFO) also stores it as "user_info".
 */
public class UserInfoLoader {
    public interface UserInfoCallback {
        void onSuccess(UserInfo userInfo);

        void onFailure();
    }

    public static void loadUserInfo(String uid, final UserInfoCallback callback) {
        ApiRequest.create(ApiRequest.TYPE_USER_INFO, "https://api-teacher.example/v1/teacher/api-get-teacherinfo")
                .addParams("uid", uid)
                .setResponseType(new TypeToken<UserInfo>() {
                }.getType())
                .execute(new EventObserver<UserInfo>() {
                    private boolean received;

                    @Override
                    public void onNext(UserInfo userInfo) {
                        super.onNext(userInfo);
                        received = true;
                        callback.onSuccess(userInfo);
                        // a login, auto-login or registration has stored the user: bind its uid as the push alias
                        if (!StringUtil.isEmpty(App.getUserInfo().uid)) {
                            TaskRunner.post(new PushBindEvent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onFailure();
                    }

                    @Override
                    public void onFinish() {
                        if (!received) {
                            callback.onFailure();
                        }
                    }
                });
    }
}
