package unnamed;

/**
 * After the init message: the daily report, on the SDK's worker.
 */
final class PostInitStep {
    private PostInitStep() {
    }

    static void run() {
        Codec.execute(new DailyStatsReporter());
    }
}
