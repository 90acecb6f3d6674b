package unnamed;

/**
 * Settings of the patch checks.
 */
public final class PatchConfig {
    /** When set, SupportUtils accepts ART devices of Android 5-6 that run with JIT. */
    public static boolean skipJitCheck = false;

    private PatchConfig() {
    }
}
