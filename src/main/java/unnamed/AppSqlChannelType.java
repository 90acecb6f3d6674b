package unnamed;

/** The APP_SQL channel of ChannelType. */
final class AppSqlChannelType extends AddressedChannelType {
    AppSqlChannelType(String name, int code) {
        super(name, code, "https://analytics.example/app_sql");
    }
}
