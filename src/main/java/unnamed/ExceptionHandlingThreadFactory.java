/*
 * Makes unstarted threads for a task, each with its own new ThreadExceptionHandler for uncaught
 * exceptions.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public class ExceptionHandlingThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setUncaughtExceptionHandler(new ThreadExceptionHandler());
        return thread;
    }
}
