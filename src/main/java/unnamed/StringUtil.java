/*
 * Null-tolerant string helpers: comparison, emptiness and number checks, resource lookups through
 * a Context, String.format wrappers, URL encoding and decoding, and reading a stream into a
 * string. Resource and codec methods catch failures and return "" or an empty array instead of
 * throwing. streamToString closes the stream it is given, through StreamCloser.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * 普通字符串操作
 */
public class StringUtil {

    private static final String TEXT_UTIL_CLASS_NAME = "com.zenvenia.base.TextUtil";

    /**
     * Two nulls count as equal; a null and any non-null string do not.
     */
    public static boolean isEqual(@Nullable String str1, @Nullable String str2) {
        if (str1 == null) {
            return str2 == null;
        }
        return str1.equals(str2);
    }

    /**
     * Returns null only for null input. Blank input trims to "", not null, so "  " gives "".
     */
    @Nullable
    public static String trimToNull(@Nullable String str) {
        if (str == null) {
            return null;
        }
        return str.trim();
    }

    public static boolean isEmpty(@Nullable CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * True when the text is empty or not a whole number.
     */
    public static boolean isEmptyNumber(@Nullable String text) {
        // matches requires the whole string to fit: "-12" is a number, while "+5", "1.5" and " 7"
        // all count as not a number.
        return isEmpty(text) || !text.matches("-?\\d+");
    }

    /** 空白字符串的判定 "   " */
    public static boolean isBlank(@Nullable CharSequence text) {
        if (text == null) {
            return true;
        }
        // trim removes characters up to the space character, so "\t \n" counts as blank.
        return text.toString().trim().length() == 0;
    }

    /**
     * A missing resource id gives "" here instead of an exception. The two methods below do the
     * same, with "" and an empty array.
     */
    public static String getString(@NonNull Context context, @StringRes int resId) {
        try {
            return context.getString(resId);
        } catch (Exception e) {
            return "";
        }
    }

    public static CharSequence getText(@NonNull Context context, @StringRes int resId) {
        try {
            return context.getText(resId);
        } catch (Exception e) {
            return "";
        }
    }

    public static CharSequence[] getTextArray(@NonNull Context context, @ArrayRes int resId) {
        try {
            return context.getResources().getTextArray(resId);
        } catch (Exception e) {
            return new CharSequence[0];
        }
    }

    public static String getFormattedString(@NonNull Context context, @StringRes int resId, Object... args) {
        String base = getString(context, resId);
        return formatString(base, args);
    }

    public static String formatString(@NonNull String base, Object... args) {
        return String.format(base, args);
    }

    /**
     * A null arg is replaced with "", so "%s" yields "" rather than "null". getFormattedOne
     * applies the same rule to a resource string.
     */
    public static String formatSingle(@NonNull String format, Object arg) {
        if (arg == null) {
            return String.format(format, "");
        }
        return String.format(format, arg);
    }

    public static String getFormattedOne(@NonNull Context context, @StringRes int resId, Object arg) {
        String base = getString(context, resId);
        if (arg == null) {
            return String.format(base, "");
        }
        return String.format(base, arg);
    }

    /** 首字母大写 */
    public String capitalizeFirst(@NonNull String word) {
        if (TextUtils.isEmpty(word)) {
            return "";
        }
        if (word.length() == 1) {
            return word.toUpperCase(Locale.getDefault());
        }
        return word.substring(0, 1).toUpperCase(Locale.getDefault())
            + word.substring(1, word.length());
    }

    public static String urlEncode(@NonNull String str, @NonNull String charsetName) {
        String result = "";
        try {
            //当要转换的字符串中存在空格时，使用URLEncoder.encode()方法进行转换时，会将空格转换为加号（+）
            result = URLEncoder.encode(str, charsetName);
            //将加号替换为%20
            result = result.replaceAll("\\+", "%20");
            //替换掉*号
            result = result.replaceAll("\\*", "%2A");
        } catch (Exception x) {
        }
        // Stays "" when the charset name is unsupported; for example, "a b*" encodes to
        // "a%20b%2A".
        return result;
    }

    public static String urlDecode(@NonNull String str, @NonNull String charsetName) {
        try {
            // Malformed input such as "%zz" or an unknown charset gives "".
            return URLDecoder.decode(str, charsetName);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @param inputStream 输入流
     * @param charsetName 字符编码
     * @return 输入流解析到的字符串
     */
    public static String streamToString(InputStream inputStream, String charsetName) {

        // All bytes are collected before decoding, so a multi-byte character split across two 1 KB
        // reads still decodes correctly. Any failure returns "", and the input stream is always
        // closed.
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int offset;
            while ((offset = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, offset);
            }
            byte[] data = outputStream.toByteArray();
            /*
             * 创建对应编码的字符串
             */
            return new String(data, charsetName);
        } catch (Exception e) {

        } finally {
            StreamCloser.close(outputStream);
            StreamCloser.close(inputStream);
        }
        return "";
    }
}
