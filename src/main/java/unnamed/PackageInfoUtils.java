/*
 * Reads an APK file's signing certificate through reflection on android.content.pm.PackageParser
 * and returns its MD5 hex. getSignatureHash first builds a parser, then parses the file into a
 * package object. It then asks the parser to collect certificates into that object and reads its
 * mSignatures field. The constructor and parsePackage signatures differ below and from API 21, so
 * both helpers branch on Build.VERSION.SDK_INT.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 解析apk的 signatures 字符串
 */
public class PackageInfoUtils {

    public static String getSignatureHash(String pkgPath) {
        try {
            Object pkgParser = createPackageParser(pkgPath);
            Object pkgObj = parsePackage(pkgPath, pkgParser);

            // Must run after parsePackage, because it fills the signatures of the object that
            // parsing returned.
            pkgParser.getClass()
                .getMethod("collectCertificates", pkgObj.getClass(), int.class)
                .invoke(pkgParser, pkgObj, PackageManager.GET_SIGNATURES);
            Field signaturesFiled = pkgObj.getClass().getDeclaredField("mSignatures");
            signaturesFiled.setAccessible(true);
            Signature[] signatures = (Signature[]) signaturesFiled.get(pkgObj);
            // Only the first non-null signature is hashed. A null array, an empty array or any
            // reflection failure ends in the "" return below.
            for (Signature signature : signatures) {
                if (signature != null) {
                    return FileNameHasher.md5Hex(signature.toByteArray());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static Object parsePackage(String pkgPath, Object pkgParser) throws Exception {
        Object pkgObj;
        Method parseMethod;
        // From API 21 parsePackage takes (File, int). Older releases also need the path string and
        // a DisplayMetrics, which is set to defaults here.
        if (Build.VERSION.SDK_INT >= 21) {
            parseMethod = pkgParser.getClass()
                .getDeclaredMethod("parsePackage", new Class[] { File.class, int.class });
            parseMethod.setAccessible(true);
            pkgObj = parseMethod
                .invoke(pkgParser, new File(pkgPath), 0);
        } else {
            parseMethod = pkgParser.getClass()
                .getDeclaredMethod("parsePackage", new Class[] {
                    File.class, String.class, DisplayMetrics.class, int.class
                });
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();
            parseMethod.setAccessible(true);
            pkgObj = parseMethod.invoke(pkgParser, new File(pkgPath), pkgPath, metrics, 0);
        }
        return pkgObj;
    }

    private static Object createPackageParser(String pkgPath) throws Exception {
        Class<?> pkgParserClass = Class.forName("android.content.pm.PackageParser");
        Object pkgParser;
        // From API 21 the parser is built with no arguments; older releases pass the APK path to
        // the constructor.
        if (Build.VERSION.SDK_INT >= 21) {
            pkgParser = pkgParserClass.getDeclaredConstructor().newInstance();
        } else {
            pkgParser = pkgParserClass.getDeclaredConstructor(String.class).newInstance(pkgPath);
        }
        return pkgParser;
    }
}
