package unnamed;

/** The PUSH channel of ChannelType. */
final class PushChannelType extends AddressedChannelType {
    PushChannelType(String name, int code) {
        super(name, code, "https://analytics.example/push");
    }
}
