/*
 * Static access to app resources without passing a Context around. Every call goes through the
 * context stored in AppContextHolder.context, so that field must be set before any method here
 * runs. Most methods fetch Resources on each call and delegate to it; the LayoutInflater is built
 * once and kept.
 */
package unnamed;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

public class AppContext {

    private static LayoutInflater inflater;

    /**
     * Built on the first call and reused afterwards, so it stays tied to whatever context the
     * holder had at that moment, even if the holder changes later.
     */
    public static LayoutInflater getLayoutInflater() {
        if (inflater == null) {
            inflater = LayoutInflater.from(AppContextHolder.context);
        }
        return inflater;
    }

    public static Resources getResources() {
        return AppContextHolder.context.getResources();
    }

    public static String getString2(int textResId) {
        return getResources().getString(textResId);
    }

    /**
     * This and the next four short-named methods only forward to their twins below, so
     * getDimen(id), for example, returns exactly getDimension(id).
     */
    public static String getString(int textResId) {
        return getString2(textResId);
    }

    public static String formatString(int textResId, Object... args) {
        return getFormattedString(textResId, args);
    }

    public static LayoutInflater getInflater() {
        return getLayoutInflater();
    }

    public static Drawable getDrawable(int id) {
        return getDrawable2(id);
    }

    public static float getDimen(int id) {
        return getDimension(id);
    }

    public static String getFormattedString(int textResId, Object... args) {
        return getResources().getString(textResId, args);
    }

    public static String[] getStringArray(int id) {
        return getResources().getStringArray(id);
    }

    public static Drawable getDrawable2(int id) {
        return getResources().getDrawable(id);
    }

    public static int getColor(int id) {
        return getResources().getColor(id);
    }

    public static float getDimension(int id) {
        return getResources().getDimension(id);
    }

    /**
     * getDimension gives the raw float in pixels, while this rounds and keeps any non-zero value
     * at least one pixel; getDimensionPixelOffset truncates instead, so 10.6px gives 11 here and
     * 10 there.
     */
    public static int getDimensionPixelSize(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    public static int getDimensionPixelOffset(int id) {
        return getResources().getDimensionPixelOffset(id);
    }

    public static AssetManager getAssets() {
        return getResources().getAssets();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

}
