package unnamed;

/**
 * The SMS channel of ChannelType: app() is its analytics address, the others the addresses of
 * its payload kinds under it.
 */
final class SmsChannelType extends ChannelType {
    SmsChannelType(String name, int code) {
        super(name, code);
    }

    public String app() {
        return "https://analytics.example/sms";
    }

    public String json() {
        return app() + "/json";
    }

    public String mp() {
        return app() + "/mp";
    }

    public String pb() {
        return app() + "/pb";
    }

    public String sms() {
        return app() + "/sms";
    }
}
