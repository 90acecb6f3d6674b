/*
 * Mutable settings for a log printer: a method count, whether thread info shows, a stack offset
 * and a display mode, defaulting to 2, shown, 0 and FULL; every setter returns this for chaining.
 */
package unnamed;

public final class LogSettings {

    private int methodCount = 2;
    private boolean showThreadInfo = true;
    private int stackOffset = 0;
    private LogDisplayMode logLevel = LogDisplayMode.FULL;

    public LogSettings hideThreadInfo() {
        showThreadInfo = false;
        return this;
    }

    public LogSettings setMethodCount(int methodCount) {
        // Negative counts are clamped, e.g. setMethodCount(-3) stores 0; setStackOffset has no
        // such check.
        if (methodCount < 0) {
            methodCount = 0;
        }
        this.methodCount = methodCount;
        return this;
    }

    public LogSettings setLogLevel(LogDisplayMode displayMode) {
        logLevel = displayMode;
        return this;
    }

    public LogSettings setStackOffset(int offset) {
        stackOffset = offset;
        return this;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }

    public LogDisplayMode getLogLevel() {
        return logLevel;
    }

    public int getStackOffset() {
        return stackOffset;
    }
}
