package unnamed;

/**
 * Register step 2: the password of a phone whose code was checked; then the view asks for name and sex.
 */
public class SetPwdPersenterImpl extends BasePresenter<SetPwdView> {
    private final int requestCode;
    private final ActivityHost destroyEvent;

    public SetPwdPersenterImpl(int requestCode, ActivityHost destroyEvent) {
        this.requestCode = requestCode;
        this.destroyEvent = destroyEvent;
    }

    public void setPassword(final String pwd, final String phonenum, final String vefycode) {
        ApiRequest.create(ApiRequest.TYPE_POST, "https://api-sso.example/teacher-sso/set-password")
                .addParams("phonenum", phonenum, "password", pwd, "verifycode", vefycode, "version", "v2.0")
                .setResponseType(Object.class)
                .setTag(destroyEvent)
                .execute(new EventObserver<Object>(requestCode) {
                    @Override
                    public void onSuccess(Object data) {
                        if (view != null) {
                            view.gotoInfoActivity(phonenum, pwd, vefycode);
                        }
                    }
                }.setToastEnabled(true));
    }
}
