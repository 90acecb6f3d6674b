package unnamed;

/**
 * 结果回调接口
 */

public interface ResultCallback {

    /**
     * 结果回调
     */
    void onResult(int errCode, int versionName, String newVersionName, int targetPatchVersion);
}
