package unnamed;

/**
 * The account an analytics event names; the tasks send its type's name.
 */
public final class AccountInfo {
    public enum AccountType {
        ANONYMOUS, REGISTERED, PHONE, WECHAT, QQ
    }

    private AccountInfo() {
    }
}
