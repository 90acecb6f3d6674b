/*
 * Wraps common Android resource lookups so callers get a fallback value instead of an exception:
 * colours, colour state lists, dimensions, manifest meta-data, and text from assets or raw
 * resources. Each meta-data getter calls getApplicationInfo with GET_META_DATA and returns the
 * caller's default when the info, its bundle or the key is missing. The two text readers open a
 * stream and pass it to StringUtil2.readStreamAsString for UTF-8 decoding. The rest convert
 * between dp, sp and pixels using the context's display metrics.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;

import java.io.InputStream;

public final class ContextResourceUtil {

    private static final String RESOURCE_UTIL_NAME = "kkz.util.ResourceUtil";

    /**
     * Searches only this app's "id" resources; Resources.getIdentifier yields 0 when no id has
     * that name, so callers should check for 0.
     */
    public static int getIdentifierId(Context context, String idName) {
        return context.getResources().getIdentifier(idName,
        "id", context.getPackageName());
    }

    /**
     * Example: 0x80FF4020 gives {128, 255, 64, 32}. Alpha needs the unsigned shift because its
     * masked value keeps the sign bit; a signed shift would make any alpha of 0x80 or more
     * negative.
     */
    public static int[] splitArgb(int argb) {
        int a = (argb & 0xff000000) >>> 24;
        int r = (argb & 0x00ff0000) >> 16;
        int g = (argb & 0x0000ff00) >> 8;
        int b = (argb & 0x000000ff);
        return new int[] { a, r, g, b };
    }

    /**
     * Any failure, such as an unknown id, yields 0, which is fully transparent black. On API 23
     * and later the theme is passed so themed colour references resolve.
     */
    public static int getColorSafe(Context context, int resId) {
        int color = Color.argb(0, 0, 0, 0);
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                return context.getResources().getColor(resId, context.getTheme());
            } else {
                return context.getResources().getColor(resId);
            }
        } catch (Exception ex) {}
        return color;
    }
    public static ColorStateList getColorStateListSafe(Context context, int resId) {
        int color = Color.argb(0, 0, 0, 0);
        // The fallback has a single empty state set, which matches every view state, so it is
        // transparent in any state.
        ColorStateList stateList = new ColorStateList(new int[][] {{}}, new int[]{color});
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                return context.getResources().getColorStateList(resId, context.getTheme());
            } else {
                return context.getResources().getColorStateList(resId);
            }
        } catch (Exception ex) {}
        return stateList;
    }

    /**
     * Returns null instead of throwing when the lookup fails, so every caller has to null-check.
     */
    public static ApplicationInfo getApplicationInfo(Context context, int flags) {
        ApplicationInfo ai;
        try {
            PackageManager pm = context.getPackageManager();
            ai = pm.getApplicationInfo(context.getPackageName(),
            flags);
        } catch (Exception e) {
            ai = null;
        }
        return ai;
    }

    public static int getMetaDataInt(Context context, String key, int defaultValue) {
        final int META_DATA_FLAGS = PackageManager.GET_META_DATA;
        ApplicationInfo ai = getApplicationInfo(context, META_DATA_FLAGS);
        // The containsKey test keeps the default for a missing key; Bundle.getInt also returns the
        // default when the stored value is not an int.
        if (ai != null && ai.metaData != null && ai.metaData.containsKey(key)) {
            return ai.metaData.getInt(key, defaultValue);
        }
        return defaultValue;
    }
    public static boolean getMetaDataBoolean(Context context, String key, boolean defaultValue) {
        final int META_DATA_FLAGS = PackageManager.GET_META_DATA;
        ApplicationInfo ai = getApplicationInfo(context, META_DATA_FLAGS);
        if (ai != null && ai.metaData != null && ai.metaData.containsKey(key)) {
            return ai.metaData.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }
    public static String getMetaDataString(Context context, String key, String defaultValue) {
        final int META_DATA_FLAGS = PackageManager.GET_META_DATA;
        ApplicationInfo ai = getApplicationInfo(context, META_DATA_FLAGS);
        if (ai != null && ai.metaData != null && ai.metaData.containsKey(key)) {
            return ai.metaData.getString(key);
        }
        return defaultValue;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds non-negative values to the nearest pixel: 3dp at
        // density 1.5 is 4.5, plus 0.5 truncates to 5.
        return (int)(0.5f + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
    public static int spToPx(Context context, float sp) {
        return (int)(0.5f + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }
    public static int pxToSp(Context context, float px) {
        return (int)(0.5f + px/context.getResources().getDisplayMetrics().scaledDensity);
    }

    public static int getDimensionSafe(Context context, int resId) {
        try {
            return context.getResources().getDimensionPixelSize(resId);
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public static String readAssetText(Context context, String assetName) {
        InputStream stream = null;
        try {
            stream = context.getResources().getAssets().open(assetName);
            return StringUtil2.readStreamAsString(stream, "UTF-8");
        } catch (Exception ex) {
        } finally {
            // The stream is closed here as well as inside readStreamAsString; any failure falls
            // through to the empty-string return.
            IoUtils2.tryClose(stream);
        }
        return "";
    }
    public static String readRawResourceText(Context context, int resId) {
        InputStream stream = null;
        try {
            stream = context.getResources().openRawResource(resId);
            return StringUtil2.readStreamAsString(stream, "UTF-8");
        } catch (Exception ex) {
        } finally {
            IoUtils2.tryClose(stream);
        }
        return "";
    }
}
