package unnamed;

import java.net.InetSocketAddress;
import java.net.URI;

/**
 * The one setting that points every server the code names (the API hosts, the SDKs' hosts, the
 * heartbeat socket) at another one, such as the stand-in server of stubs/ on this machine: the
 * system property "app.server", e.g. http://127.0.0.1:8080. Unset, addresses stay as written.
 */
public final class ServerSetting {
    public static final String PROPERTY = "app.server";

    private ServerSetting() {
    }

    /** The URL with its scheme, host and port replaced by the setting's; path and query stay. */
    public static String url(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        int rest = hostStart + 3;
        while (rest < url.length() && "/?#".indexOf(url.charAt(rest)) < 0) {
            rest++;
        }
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        return base + url.substring(rest);
    }

    /** The socket address to connect to in place of host:port. */
    public static InetSocketAddress socket(String host, int port) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return new InetSocketAddress(host, port);
        }
        URI uri = URI.create(server);
        // A TCP stand-in can't share the HTTP server's port: "app.server.socketPort" gives its own.
        String socketPort = System.getProperty(PROPERTY + ".socketPort");
        return new InetSocketAddress(uri.getHost(), socketPort != null ? Integer.parseInt(socketPort) : uri.getPort());
    }
}
