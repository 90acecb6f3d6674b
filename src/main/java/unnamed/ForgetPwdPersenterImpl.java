package unnamed;

/**
 * Sends a phone's SMS or voice code and checks the code the user typed; a checked code goes on to
 * the view's next step.
 */
public class ForgetPwdPersenterImpl extends BasePresenter<ForgetPwdView> {
    private final int requestCode;
    private final ActivityHost destroyEvent;

    public ForgetPwdPersenterImpl(int requestCode, ActivityHost destroyEvent) {
        this.requestCode = requestCode;
        this.destroyEvent = destroyEvent;
    }

    public void sendVerifyCode(String phone) {
        send("https://api-sso.example/teacher-sso/send-verify-code", phone);
    }

    public void sendVoiceCode(String phone) {
        send("https://api-sso.example/teacher-sso/send-voice-code", phone);
    }

    private void send(String url, String phone) {
        if (!ValidationUtils.isPhoneNumber(phone)) {
            view.showPhoneIlLegal();
            return;
        }
        ApiRequest.create(ApiRequest.TYPE_POST, url)
                .addParams("phonenum", phone)
                .setResponseType(Object.class)
                .setTag(destroyEvent)
                .execute(new EventObserver<Object>(requestCode) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.resetVefyCodeView();
                        }
                    }
                }.setToastEnabled(true));
    }

    public void checkVerifyCode(final String phone, final String code) {
        if (!ValidationUtils.isPhoneNumber(phone)) {
            view.showPhoneIlLegal();
            return;
        }
        if (StringUtil.isEmpty(code)) {
            view.showVefyIlLegal();
            return;
        }
        ApiRequest.create(ApiRequest.TYPE_POST, "https://api-sso.example/teacher-sso/check-verify-code")
                .addParams("phonenum", phone, "verifycode", code)
                .setResponseType(Object.class)
                .setTag(destroyEvent)
                .execute(new EventObserver<Object>(requestCode) {
                    @Override
                    public void onSuccess(Object data) {
                        if (view != null) {
                            view.hideLoading();
                            view.gotoNext(phone, code);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.hideLoading();
                            view.showVefyIlLegal();
                        }
                    }
                });
    }
}
