package unnamed;

/** The tid and its key that a web page's update command hands in (JsCommand), kept in memory. */
public final class TidInfo {
    private static final TidInfo INSTANCE = new TidInfo();

    public String tid;
    public String key;

    private TidInfo() {
    }

    public static TidInfo getInstance() {
        return INSTANCE;
    }
}
