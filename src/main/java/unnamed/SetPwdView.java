package unnamed;

/**
 * The register step that sets the password.
 */
public interface SetPwdView {
    void gotoInfoActivity(String phonenum, String pwd, String vefycode);
}
