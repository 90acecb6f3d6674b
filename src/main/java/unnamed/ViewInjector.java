/*
 * Reflectively fills fields marked @InjectView with views found by id under a root view, and can
 * register the owning object as their click listener. injectActivity and injectFragment both use
 * the activity's decor view as the root. injectView uses the activity behind the view's context.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Field;

public class ViewInjector {
    public static void injectViews(Object dstObj, View dstView) {
        // Only the runtime class's own fields are scanned; fields declared in superclasses are
        // not.
        Field[] fields = dstObj.getClass().getDeclaredFields();
        if (fields != null && fields.length > 0) {
            for (Field field : fields) {
                InjectView injectView = field.getAnnotation(InjectView.class);
                if (injectView != null) {
                    int viewId = injectView.value();
                    boolean click = injectView.click();
                    try {
                        field.setAccessible(true);
                        // dstObj must implement OnClickListener; otherwise, or if the id is
                        // missing, the exception is caught below and the field is left unset.
                        if (click) dstView.findViewById(viewId).setOnClickListener((View.OnClickListener) dstObj);
                        // An id not found under dstView sets the field to null.
                        field.set(dstObj, dstView.findViewById(viewId));
                    } catch (java.lang.Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static void injectActivity(Activity dstActivity) {
        injectViews(dstActivity, dstActivity.getWindow().getDecorView());
    }

    public static void injectView(View dstView) {
        Context context = dstView.getContext();
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
            // Injects into the whole activity, not just into dstView.
            injectActivity(activity);
        } else {
            // Any context that is not itself an Activity is rejected.
            throw new RuntimeException("view must into Activity");
        }
    }

    public static void injectFragment(Fragment dstFragment) {
        // getActivity() is null when the fragment is detached, which makes this throw
        // NullPointerException.
        injectViews(dstFragment, dstFragment.getActivity().getWindow().getDecorView());
    }
}
