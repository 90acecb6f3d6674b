/*
 * A Handler bound to the given Looper that runs Request objects carried in message.obj. Message
 * 101 calls run(). Messages 102 and 103 first set the static Request.action and then call
 * execute().
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class RequestHandler extends Handler {
    RequestHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        try {
            // This cast happens before the switch. A message whose obj is not a Request throws,
            // and the catch below drops it silently.
            Request request = (Request) message.obj;
            switch (message.what) {
                case 101:
                    request.run();
                    break;
                case 102:
                    // Request.action is a static field shared by every request. It must be set
                    // before execute(), which is why each case assigns it first.
                    Request.action = "apply";
                    request.execute();
                    break;
                case 103:
                    Request.action = "verify";
                    request.execute();
                    break;
            }
        } catch (Throwable ignore) {
        }
    }
}
