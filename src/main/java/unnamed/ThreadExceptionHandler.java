package unnamed;

/**
 * Logs what a pool thread throws, so an uncaught error ends that task, not the process.
 */
public class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        ErrorLogger2.log(throwable);
    }
}
