package unnamed;

/** The APP channel of ChannelType. */
final class AppChannelType extends AddressedChannelType {
    AppChannelType(String name, int code) {
        super(name, code, "https://analytics.example/app");
    }
}
