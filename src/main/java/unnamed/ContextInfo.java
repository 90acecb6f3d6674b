package unnamed;

/**
 * The mode records are made in: 1 in debug mode, else 0.
 */
final class ContextInfo {
    private static final ContextInfo INSTANCE = new ContextInfo();
    private volatile int mode;

    static ContextInfo getInstance() {
        return INSTANCE;
    }

    void setMode(int mode) {
        this.mode = mode;
    }

    int getMode() {
        return mode;
    }
}
