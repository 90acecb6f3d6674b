package unnamed;

/**
 * Before the init message: the app and channel ids it sends, from AppConfig.
 */
final class PreInitStep {
    private PreInitStep() {
    }

    static void run() {
        MessageHub.appId = AppConfig.getAppId(AppConfig.context, ChannelType.app);
        MessageHub.channelId = AppConfig.getChannelId(AppConfig.context, ChannelType.app);
    }
}
