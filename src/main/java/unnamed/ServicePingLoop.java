/*
 * Runnable that blocks on the manager's queue, calls the pinger each time the taken item equals
 * "service-ping", and drops any other item.
 */
package unnamed;

/**
 * @类描述：服务存活检测循环
 * @注 释：从队列中取出消息，收到 service-ping 时执行检测
 */
class ServicePingLoop implements Runnable {

    // 构造函数
    ServicePingLoop(PushManager2 push) {
        manager = push;
    }

    @Override
    public void run() {
        // 从队列取出消息
        while (true) {
            // Every Throwable, InterruptedException from take included, is swallowed, so the loop
            // has no exit and its thread never ends.
            try {
                Object object = manager.queue.take();
                if ("service-ping".equals(object)) {
                    manager.pinger.ping();
                }
            } catch (Throwable ignored) {
            }
        }
    }

    // 管理器
    final PushManager2 manager;

}
