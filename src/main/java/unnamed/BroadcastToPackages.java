/*
 * Runnable that walks a list of package names and calls Broadcaster.sendToPackage with the
 * manager's context for each name, skipping the app's own package.
 */
package unnamed;

import java.util.List;

class BroadcastToPackages implements Runnable {

    // 构造函数
    BroadcastToPackages(PushManager2 push, List list) {
        manager = push;
        packageNames = list;
    }

    @Override
    public void run() {
        // 遍历应用包
        for (String packageName : (List<String>) packageNames) {
            // 排除本应用
            if (!packageName.equals(manager.context.getPackageName())) {
                Broadcaster.sendToPackage(manager.context, packageName);
            }
        }
    }

    final PushManager2 manager;
    final List packageNames;

}
