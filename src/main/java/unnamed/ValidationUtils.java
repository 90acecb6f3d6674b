/*
 * Small stand-alone checks and formatting helpers: matching and grouping phone numbers, testing
 * for text made only of CJK ideographs, and querying the active network connection.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtils {

    /**
     * Accepts exactly eleven digits starting with 1, for example "13812345678".
     */
    public static final String PHONE_PATTERN = "^(1)\\d{10}$";

    public static boolean isPhoneNumber(String phoneNum) {
        Pattern p = Pattern.compile(PHONE_PATTERN);//正则表达式
        Matcher m = p.matcher(phoneNum);
        return m.matches();//判断是否符合
    }

    public static String formatPhone(String origin) {
        if (origin == null)
            return "";
        int len = origin.length();
        // Strings shorter than 4 characters are returned unchanged; null yields an empty string.
        if (len < 4)
            return origin;
        StringBuilder ret = new StringBuilder();
        // Example: "12345" becomes "123 45", and "13812345678" becomes "138 1234 5678"; the last
        // group takes everything from index 7 on.
        if (len < 8) {
            return ret.append(origin.substring(0, 3)).append(" ")
                    .append(origin.substring(3, len)).toString();
        } else {
            return ret.append(origin.substring(0, 3)).append(" ")
                    .append(origin.substring(3, 7)).append(" ")
                    .append(origin.substring(7, len)).toString().toString();
        }

    }

    public static boolean isChineseText(String text) {
        if (TextUtils.isEmpty(text))
            return false;
        try {
            // Only characters from U+4E00 to U+9FA5 are allowed, and the anchors make find() cover
            // the whole string: "中文" passes but "中a" fails.
            Pattern p = Pattern.compile("^[\\u4e00-\\u9fa5]*$");
            Matcher m = p.matcher(text);
            return m.find();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == cm) {
            return false;
        } else {
            final NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            // All three conditions must hold; a missing active network gives false.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
        }
    }

}
