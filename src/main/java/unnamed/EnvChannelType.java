package unnamed;

/** The ENV channel of ChannelType. */
final class EnvChannelType extends AddressedChannelType {
    EnvChannelType(String name, int code) {
        super(name, code, "https://analytics.example/env");
    }
}
