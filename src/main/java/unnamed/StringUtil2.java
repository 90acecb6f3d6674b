/*
 * Null-tolerant string helpers: comparison, trimming, blank checks, resource lookups with empty
 * fallbacks, format wrappers, URL encoding and decoding, and reading a stream into a string. The
 * resource, URL and stream helpers turn failures into empty results instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;

public final class StringUtil2 {
    
    private static final String TEXT_UTIL_NAME = "kkz.util.TextUtil";
    public static boolean equalsSafe(String str1, String str2) {
        // Two nulls are equal; a null and a non-null value are never equal.
        if (str1 == null) {
            return str2 == null;
        }
        return str1.equals(str2);
    }
    public static String trimOrNull(String str) {
        if (str == null) {
            return null;
        }
        return str.trim();
    }
    public static boolean isBlank(CharSequence text) {
        // Whitespace-only text counts as blank, so "  " returns true.
        return text == null || text.toString().trim().length() == 0;
    }

    public static String getStringSafe(Context context, int id) {
        try {
            return context.getString(id);
        } catch (Exception e) {
            return "";
        }
    }
    public static CharSequence getTextSafe(Context context, int id) {
        try {
            return context.getText(id);
        } catch (Exception e) {
            return "";
        }
    }
    public static CharSequence[] getTextArraySafe(Context context, int id) {
        try {
            return context.getResources().getTextArray(id);
        } catch (Exception e) {
            return new CharSequence[]{};
        }
    }
    public static String formatResString(Context context, int id, Object... args) {
        String msg = getStringSafe(context, id);
        // If the resource lookup fails the pattern is "", so the result is "" whatever the
        // arguments.
        return formatString(msg, args);
    }
    public static String formatString(String str, Object... args) {
        return String.format(str, args);
    }
    public static String formatWithArg(String str, Object arg) {
        // A null argument is replaced by "", so "Hi %s" gives "Hi " instead of "Hi null".
        if (arg == null) {
            return String.format(str, "");
        }
        return String.format(str, arg);
    }
    
    public static String formatResStringWithArg(Context context, int id, Object arg) {
        String msg = getStringSafe(context, id);
        if (arg == null) {
            return String.format(msg, "");
        }
        return String.format(msg, arg);
    }

    /**
     * Instance method, unlike the rest; "abc" becomes "Abc" in the default locale, and null or ""
     * gives "".
     */
    public String capitalize(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        if (value.length() == 1) {
            return value.toUpperCase(Locale.getDefault());
        }

        return value.substring(0, 1).toUpperCase(Locale.getDefault()) + value.substring(1, value.length());
    }

    public static String urlEncode(String url, String charset) {
        String encodedUrl = "";
        try {
            // Example: "a b*" ends up as "a%20b%2A"; an unsupported charset leaves the result as
            // "".
            encodedUrl = URLEncoder.encode(url, charset);
            // URLEncoder encodes ' ' as '+', use '%20' instead
            encodedUrl = encodedUrl.replaceAll("\\+", "%20");
            // URLEncoder leaves '*' as is, so encode it explicitly
            encodedUrl = encodedUrl.replaceAll("\\*", "%2A");
        } catch (Exception ignored) {
        }
        return encodedUrl;
    }
    public static String urlDecode(String url, String charset) {
        try {
            url = URLDecoder.decode(url, charset);
        } catch (Exception ex) {
            // A malformed escape or an unknown charset yields "" rather than the input.
            url = "";
        }
        return url;
    }

    /**
     * Reads in 1024-byte chunks until end of stream, then decodes all the bytes at once, so
     * multi-byte characters split across chunks stay whole. The caller's stream is closed here in
     * every case, and any failure, including an unknown encoding, gives "".
     */
    public static String readStreamAsString(InputStream stream, String encoding){
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];

            int num;
            while ((num = stream.read(buffer)) != -1) {
                out.write(buffer, 0, num);
            }

            byte[] byts = out.toByteArray();
            return new String(byts, encoding);
        } catch (Exception ex) {
            return "";
        } finally {
            IoUtils2.tryClose(out);
            IoUtils2.tryClose(stream);
        }
    }
    
}
