/*
 * Wraps Android Log calls under one tag, writing nothing until logging is enabled.
 */
package unnamed;

import android.util.Log;

public class TaggedLogger {

    private String tag;
    /**
     * Starts false, so every method is silent until setEnabled(true) is called.
     */
    private boolean enabled = false;

    /**
     * @param tag 日志TAG
     */
    public TaggedLogger(String tag) {
        // A null or empty tag leaves the field null.
        if (!CommonUtils.isEmpty(tag)) {
            this.tag = tag;
        }
    }

    /**
     * 是否开启log (on)
     *
     */
    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public void debug(String msg) {
        if (this.enabled) {
            Log.d(tag, msg);
        }
    }

    public void info(String msg) {
        if (this.enabled)
            Log.i(tag, msg);
    }

    public void error(String msg) {
        if (this.enabled)
            Log.e(tag, msg);
    }

    public void logException(Throwable t) {
        if (this.enabled) {
            if (t != null) {
                // Passing the throwable makes Log include its stack trace; a null throwable is
                // skipped.
                Log.e(tag, t.toString(), t);
            }
        }
    }
}
