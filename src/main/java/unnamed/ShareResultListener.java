/*
 * Reacts to share outcomes: success and failure are logged under one tag, a cancel shows a toast,
 * and the start callback does nothing. A failure logs only the throwable's message, not its stack
 * trace.
 */
package unnamed;

import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareResultListener implements UMShareListener{

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Log.i("demo_teacher", " share success = " + share_media);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Log.i("demo_teacher", " share failed mess = " + throwable.getMessage());

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtil.showToastText("取消了");
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }
}
