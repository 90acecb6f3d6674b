package unnamed;

/**
 * A channel of ChannelType whose app() is its analytics address, the others the addresses of its
 * payload kinds under it.
 */
abstract class AddressedChannelType extends ChannelType {
    private final String address;

    AddressedChannelType(String name, int code, String address) {
        super(name, code);
        this.address = address;
    }

    public String app() {
        return address;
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
