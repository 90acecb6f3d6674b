package unnamed;

/**
 * 空回调
 */

public class NoOpResultCallback implements ResultCallback{
    /**
     * Ignores every argument, for callers that need a ResultCallback but no reaction to it.
     */
    @Override
    public void onResult(int errCode, int versionName, String newVersionName, int targetPatchVersion) {

    }
}
