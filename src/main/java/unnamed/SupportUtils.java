/*
 * Decides whether the current device is supported, rejecting devices below API 14, devices
 * matching a registered model/SDK blacklist, devices reporting a vendor OS version property below
 * API 21, and API 21–23 devices with JIT on but JIT profiles unset. Callers register entries with
 * addModelToBlackList before calling isSupported, and the checks run again on each call.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SupportUtils {

    // 不支持的设备黑名单(model和sdk)
    private static List<BlackListEntry> blackList = new ArrayList<>();
    /**
     * When true, isSupported returns true without running any check.
     */
    private static boolean supported;

    static class BlackListEntry {
        String model;
        int sdkVersion;
        BlackListEntry(String mod, int sdk) {
            model = mod;
            sdkVersion = sdk;
        }
    }

    /**
     * Entries are appended without deduplication; sdkVersion 0 makes an entry match every SDK
     * level.
     */
    public static void addModelToBlackList(String model, int sdkVersion) {
        SafeLog.debug("SupportUtils", "addModelToBlackList", "modelName", model, "sdkVersion", sdkVersion);
        BlackListEntry entry = new BlackListEntry(model, sdkVersion);
        blackList.add(entry);
    }

    public static boolean isSupported() {
        if (supported) {
            return true;
        }
        return !isInBlackList();
    }

    private static boolean isInBlackList() {
        String model = Build.MODEL;
        int sdkVersion = Build.VERSION.SDK_INT;

        // ICE_CREAM_SANDWICH is API 14.
        if (sdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            SafeLog.error("SupportUtils", "isInBlackList", "don't support sdk " + sdkVersion);
            return true;
        }

        // an entry with sdkVersion 0 matches every sdk
        for (BlackListEntry entry : blackList) {
            // Model must equal Build.MODEL exactly: entry ("X", 0) matches X on any release, ("X",
            // 23) only on API 23.
            if ((sdkVersion == entry.sdkVersion || entry.sdkVersion == 0) && model.equals(entry.model)) {
                return true;
            }
        }
        try {
            // SystemProperties is a hidden class, so its get(String) is reached by reflection and
            // invoked with a null receiver as a static method; any reflection failure is logged
            // and the device then counts as supported.
            Method getProp = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
            String yunOSVersion = (String) getProp.invoke(null, "ro.yunos.version");
            // A non-empty value for this property leads to rejection only below Lollipop (API 21).
            if (!TextUtils.isEmpty(yunOSVersion)) {
                SafeLog.info("SupportUtils", "isInBlackList", "", yunOSVersion);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    SafeLog.error("SupportUtils", "isInBlackList", "don't support this yun os device");
                    return true;
                }
            }

            // Runs only on API 21–23 and while PatchConfig.skipJitCheck is false; dalvik.vm.usejit
            // equal to "true" with an empty dalvik.vm.usejitprofiles rejects the device.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                    && !PatchConfig.skipJitCheck) {
                String usejit = (String) getProp.invoke(null, "dalvik.vm.usejit");
                String usejitprofiles = (String) getProp.invoke(null, "dalvik.vm.usejitprofiles");

                if (!TextUtils.isEmpty(usejit) && TextUtils.isEmpty(usejitprofiles) && usejit.equals("true")) {
                    SafeLog.error("SupportUtils", "isInBlackList", "don't support art device with jit enabled of low version");
                    return true;
                }
            }
        } catch (Exception e) {
            SafeLog.errorWithThrowable("SupportUtils", "isInBlackList", e);
        }
        return false;
    }

}
