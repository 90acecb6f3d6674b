/*
 * Checks by package name whether particular apps are installed, and can start WeChat's launcher
 * activity. Every installed check goes through isPackageInstalled. launchWeChat runs that check
 * first and shows a toast instead of launching when the app is absent or the start fails.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class WeChatLauncher {

    public static void launchWeChat(Context context) {
        if (isWeChatInstalled(context)) {
            try {
                Intent intent = new Intent();
                // Targets the launcher activity by explicit package and class name, using the MAIN
                // action and LAUNCHER category of a home-screen launch.
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK lets a non-Activity context, such as the application context, start the
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showToastText("启动微信失败!");
            }
        } else {
            ToastUtil.showToastText("没安装微信!");
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        return isPackageInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQInstalled(Context context) {
        return isPackageInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isQQBrowserInstalled(Context context) {
        return isPackageInstalled(context, "com.tencent.mtt");
    }

    public static boolean isAlipayInstalled(Context context) {
        return isPackageInstalled(context, "com.eg.android.AlipayGphone");
    }

    //通过包名来判断应用是否安装
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean b = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            // A missing package makes getPackageInfo throw, and the catch turns that into false;
            // the requested signature data is not used.
            PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info != null) {
                b = true;
            }
        } catch (Exception e) {
            b = false;
        }
        return b;
    }
}
