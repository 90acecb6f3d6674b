package unnamed;

/**
 * The APP channel of ChannelType: app() is its analytics address, the others the addresses of
 * its payload kinds under it.
 */
final class AppChannelType extends ChannelType {
    AppChannelType(String name, int code) {
        super(name, code);
    }

    public String app() {
        return "https://analytics.example/app";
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
