/*
 * Singleton that turns PushRequest objects into encrypted stored records and reads them back. send
 * builds a DomainRecord, has Telemetry wrap it into a payload, encrypts its text with a key
 * derived from the package name and hands it with the request to MessageStore; query loads up to
 * 100 entries for a channel type and decrypts each one; delete removes a type's entries. The key
 * is static and set by the private constructor, and loading the class creates the instance and
 * registers it with AntiCheatingHolder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @类描述：数据存储类
 * @注 释：单例模式管理加密数据的存取
 */
public class DataStore {

	// 字符编码
    static String ENCODING = "utf-8";

    // 缓存表
    static HashMap pending = new HashMap();

    // 缓存表
    static HashMap cache = new HashMap();

    static {
        try {
            // Any Throwable from creating or registering the instance is swallowed so the class
            // still finishes loading.
            AntiCheatingHolder.get().register(DataStore.getInstance());
        } catch (Throwable e) {
        }
    }

    // 加密后保存
    public final synchronized void send(PushRequest request) {
        if (request == null) {
            return;
        }

        try {
            // 根据调试状态设置模式
            if (AppConfig.isDebugMode()) {
                ContextInfo.getInstance().setMode(1);
            } else {
                ContextInfo.getInstance().setMode(0);
            }

            // 判断渠道是否相等
            if ((request.channel != null) && (request.channel.getName().equals("ENV"))) {
                DomainRecord record = new DomainRecord(
                        request.domain,
                        request.option
                );
                record.setData(request.params);

                Object object = Telemetry
                        .getInstance()
                        .buildPayloadWithExtras(
                                record,
                                true,
                                request.channel,
                                request.extras
                        );

                String data = object.toString();
                // getBytes uses the platform charset, and query decodes with new String, which
                // uses the same charset on the same device.
                byte[] message = Codec.encrypt(data.getBytes(), key);

                ChecksumProperties properties = new ChecksumProperties(message);
                MessageStore.getInstance().store(properties, request);
            } else {
                if ((request.channel != null) && (request.channel.getName().equals("BG"))) {
                    return;
                }

                DomainRecord record = new DomainRecord(
                        request.domain,
                        request.option
                );
                record.setData(request.params);

                Object object = Telemetry
                        .getInstance()
                        .buildPayloadWithExtras(
                                record,
                                true,
                                request.channel,
                                request.extras
                        );

                String data = object.toString();
                byte[] message = Codec.encrypt(data.getBytes(), key);

                ChecksumProperties properties = new ChecksumProperties(message);
                MessageStore.getInstance().store(properties, request);
            }
        } catch (Throwable throwable) {
            ErrorLogger2.log(throwable);
        }
    }

    // 查询获取
    public synchronized List query(ChannelType type) {
        try {
            // The list yields each entry as a byte array; entries that fail to decrypt are
            // skipped, so the result can be shorter than the list or empty.
            List list = MessageStore.getInstance().load(type, 100);
            if (list.size() > 0) {
                List data = new ArrayList();

                for (Object object : list) {
                    try {
                        byte[] bytes = Codec.decrypt((byte[]) object, key);
                        String text = new String(bytes);
                        data.add(text);
                    } catch (Throwable throwable) {
                    }
                }

                return data;
            }
        } catch (Throwable throwable) {
            ErrorLogger2.log(throwable);
        }

        // Reached when nothing is stored or an error occurred, so callers get null instead of an
        // empty list.
        return null;
    }

    // 删除指定数据
    public void delete(ChannelType type) {
        try {
            MessageStore.getInstance().remove(type);
        } catch (Throwable throwable) {
            ErrorLogger2.log(throwable);
        }
    }

    // 获取单例对象
    public static DataStore getInstance() {
        // Double-checked locking; the volatile instance field makes the second check see a fully
        // built object.
        if (instance == null) {
            // 双重检查锁
            synchronized (DataStore.class) {
                if (instance == null) {
                    instance = new DataStore();
                }
            }
        }

        return instance;
    }
    
    // 空实现
    public static void init() {
    }

    private static volatile DataStore instance;
    /**
     * Shared by every encrypt and decrypt call; replacing it would make entries stored under the
     * old key fail in query, where they are skipped.
     */
    static byte[] key;

    // 构造函数
    private DataStore() {
        String pkgKey = Codec.digest(AppConfig.context.getPackageName());

        // Without a package digest the key falls back to the bytes of AppConfig's simple class
        // name.
        if ((AppConfig.context == null) || (pkgKey == null)) {
            key = AppConfig.class.getSimpleName().getBytes();
        } else {
            key = pkgKey.getBytes();
        }
    }

}
