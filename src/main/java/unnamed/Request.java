package unnamed;

/**
 * A request that RequestHandler runs on its looper: message 101 runs it, 102 and 103 execute it
 * with action "apply" or "verify".
 */
public abstract class Request implements Runnable {
    /** The action that the next execute() performs. */
    public static String action;

    public abstract void execute();
}
