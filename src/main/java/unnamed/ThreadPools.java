/*
 * Two lazily created, process-wide scheduled executors: a single-thread one for delayed tasks and
 * a four-thread one for immediate tasks queued in FIFO order. Each is built once under
 * double-checked locking on the class, lets idle core threads end after ten seconds, and names its
 * threads from one shared counter. Submission failures are logged and swallowed instead of thrown.
 */
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通用线程池
 */

public class ThreadPools {

    /**
     * 线程池容量
     */
    private static final int MAX_COUNT    = 4;

    /**
     * volatile makes the assignment inside the locked block visible to threads on the unlocked
     * fast path of the getters.
     */
    private static volatile ScheduledThreadPoolExecutor loadExecutor;
    private static volatile ScheduledThreadPoolExecutor reportExecutor;

    private static final AtomicInteger threadCounter = new AtomicInteger();

    /**
     * 加载任务，只启动一个线程，延迟执行
     */
    public static void executeDelayed(Runnable r, long delayTime) {
        try {
            // The delay is in milliseconds; with one core thread, tasks that fall due together run
            // one after another.
            getLoadExecutor().schedule(r, delayTime, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            // Any Throwable, such as a RejectedExecutionException, is logged instead of reaching
            // the caller; both methods log with the same tag strings.
            SafeLog.warnWithThrowable("ThreadPoolFactory", "executeSingle", e);
        }
    }

    /**
     * 使用最多4个线程执行上报逻辑，内部队列为FIFO
     */
    public static void executeReport(Runnable r) {
        try {
            getReportExecutor().execute(r);
        } catch (Throwable e) {
            SafeLog.warnWithThrowable("ThreadPoolFactory", "executeSingle", e);
        }
    }

    private static ScheduledThreadPoolExecutor getLoadExecutor() {
        if (loadExecutor == null) {
            synchronized (ThreadPools.class) {
                if (loadExecutor == null) {
                    loadExecutor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("Sophix-Load"));
                    // Core threads time out after 10 s idle, so an unused pool holds no threads
                    // and starts a new one on the next task.
                    loadExecutor.setKeepAliveTime(10, TimeUnit.SECONDS);
                    loadExecutor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return loadExecutor;
    }

    private static ScheduledThreadPoolExecutor getReportExecutor() {
        if (reportExecutor == null) {
            synchronized (ThreadPools.class) {
                if (reportExecutor == null) {
                    // A scheduled pool keeps a fixed size with an unbounded queue, so MAX_COUNT
                    // caps it at 4 threads and extra tasks wait.
                    reportExecutor = new ScheduledThreadPoolExecutor(MAX_COUNT, new NamedThreadFactory("Sophix-Report"));
                    reportExecutor.setKeepAliveTime(10, TimeUnit.SECONDS);
                    reportExecutor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return reportExecutor;
    }

    static class NamedThreadFactory implements ThreadFactory {
        private String prefix;

        public NamedThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            // The counter is shared by both factories, so numbers continue across pools; for
            // example, the first load thread may end in 0 and a later report thread in 1.
            int count = threadCounter.getAndIncrement();
            Thread thread = new Thread(r, prefix + count);
            thread.setPriority(Thread.NORM_PRIORITY);
            return thread;
        }
    }
}
