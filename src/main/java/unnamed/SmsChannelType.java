package unnamed;

/** The SMS channel of ChannelType. */
final class SmsChannelType extends AddressedChannelType {
    SmsChannelType(String name, int code) {
        super(name, code, "https://analytics.example/sms");
    }
}
