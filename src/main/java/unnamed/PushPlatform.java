package unnamed;

/**
 * The push services a message can come through.
 */
final class PushPlatform {
    enum Vendor {
        baidu, getui, jpush, nick
    }

    private PushPlatform() {
    }
}
