package unnamed;

/**
 * The screens that ask for a phone's SMS or voice code (forgotten password, SMS login, register).
 */
public interface ForgetPwdView {
    void gotoNext(String phonenum, String verifycode);

    void showPhoneIlLegal();

    void showVefyIlLegal();

    void resetVefyCodeView();

    void showGetVoiceView();

    void hideLoading();
}
