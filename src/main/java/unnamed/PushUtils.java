/*
 * Wraps the push SDK's PushManager with the app context. init starts the SDK and subscribes to
 * PushBindEvent, and each event retries turning push on and then binding the current user's uid as
 * alias. release disposes that subscription. The rest are thin calls for tags, client id, alias
 * unbinding and switching push or its service on and off.
 */
package unnamed;

import com.seldevex.limi.limi_learn_teacherapp.R;

import com.igexin.sdk.PushManager;
import io.reactivex.disposables.Disposable;
import com.igexin.sdk.Tag;
import com.zenvenia.core.service.LimiIntentService;
import com.zenvenia.core.service.LimiPushService;

public class PushUtils {

  public static void setTags(String... tags) {
    if (tags == null) {
      return;
    }

    // One Tag per name, in order; an empty array is still sent to the SDK.
    Tag[] tagParam = new Tag[tags.length];

    for (int i = 0; i < tags.length; i++) {
      Tag t = new Tag();
      t.setName(tags[i]);
      tagParam[i] = t;
    }

    int ret = PushManager.getInstance().setTag(App.context, tagParam, getClientId());
    // The result code picks a message; codes not matched below keep the unknown-exception text,
    // and the message is logged as a warning whatever the outcome.
    int resId = R.string.add_tag_unknown_exception;

    switch (ret) {
      case 0:
        resId = R.string.add_tag_success;
        break;
      case 20001:
        resId = R.string.add_tag_error_count;
        break;
      case 20002:
        resId = R.string.add_tag_error_frequency;
        break;
      case 20006:
        resId = R.string.add_tag_error_null;
        break;
    }

    PrettyLogger.warn(AppContext.getString(resId));
  }

  public static final int MAX_RETRY = 5;

  /**
   * The bind-event subscription that init opens and release closes.
   */
  private static Disposable bindObserver;

  public static void initPush() {
    init();
  }

  /**
   * Turns push back on when the SDK reports it off.
   */
  public static void refreshState() {
    if (!PushManager.getInstance().isPushTurnedOn(App.context)) {
      turnOnPush();
    }
  }

  public static void release() {
    TaskRunner.dispose(bindObserver);
    bindObserver = null;
  }

  public static void releasePush() {
    release();
  }

  public static void init() {
    PushManager.getInstance().initialize(App.context, LimiPushService.class);
    PushManager.getInstance().registerPushIntentService(App.context, LimiIntentService.class);
    bindObserver = TaskRunner.observe(PushBindEvent.class, false, new SubscriberCallback<PushBindEvent>() {
      private int retries;

      @Override
      public void accept(PushBindEvent event) throws Exception {
        // retries lives in the subscriber and is reset per event, so every event gets its full
        // budget.
        retries = 0;
        // turnOnPush is called every 5 s until push reports on, at most MAX_RETRY times.
        while (!PushManager.getInstance().isPushTurnedOn(App.context)
                && retries < MAX_RETRY) {
          turnOnPush();
          try {
            Thread.currentThread().sleep(5000);
          } catch (Exception ignored) {

          }
          retries++;
        }
        // Worked case: if bindAlias keeps failing it is called 6 times with 5 sleeps of 5 s
        // between, about 25 s. The turn-on loop before it adds up to another 25 s, all on the
        // thread running accept.
        retries = 0;
        while (!bindAlias(App.getUserInfo().uid)
                && retries < MAX_RETRY) {
          try {
            Thread.currentThread().sleep(5000);
          } catch (Exception ignored) {

          }
          retries++;
        }
      }
    });
  }

  public static void unbindCurrent() {
    unbindCurrentUser();
  }

  public static void unbindCurrentUser() {
    // Uses the uid at call time, so it must run before the user info changes.
    unbindAlias(App.getUserInfo().uid);
  }

  public static boolean bindAlias(String alias) {
    return PushManager.getInstance().bindAlias(App.context, alias);
  }

  public static void unbindAlias(String alias) {
    PushManager.getInstance().unBindAlias(App.context, alias, true);
  }

  public static String getClientId() {
    return PushManager.getInstance().getClientid(App.context);
  }

  public static void turnOnPush() {
    PushManager.getInstance().turnOnPush(App.context);
  }

  public static void turnOffPush() {
    PushManager.getInstance().turnOffPush(App.context);
  }

  public static void stopService() {
    PushManager.getInstance().stopService(App.context);
  }
}
