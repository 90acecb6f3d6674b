/*
 * Lookup table from PushPlatform.Vendor ordinals to the case numbers 1 to 4, so a switch over
 * vendors can read an int by ordinal.
 */
package unnamed;

/**
 * @类描述：推送渠道枚举的 switch 映射表
 * @注 释：枚举不存在时忽略对应项
 */
class ChannelSwitchMap {

    static final int[] $SwitchMap$unnamed$PushPlatform$Vendor = new int[PushPlatform.Vendor.values().length];

    static {
        // Each entry sits in its own try, so a vendor constant missing at runtime throws
        // NoSuchFieldError for that entry only and its slot stays 0.
        try {
            $SwitchMap$unnamed$PushPlatform$Vendor[PushPlatform.Vendor.baidu.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$PushPlatform$Vendor[PushPlatform.Vendor.getui.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$PushPlatform$Vendor[PushPlatform.Vendor.jpush.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$PushPlatform$Vendor[PushPlatform.Vendor.nick.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }

}
