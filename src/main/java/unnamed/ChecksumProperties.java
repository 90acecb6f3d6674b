/*
 * Properties subclass that carries a byte payload with its length and CRC32 checksum, plus an id
 * string that orders instances. The byte-array constructor makes a time_pid id, creates the CRC32
 * and calls setData, which fills data, length and checksum together. The id-only constructor
 * creates no CRC32, so setData needs an instance built from bytes. Values can also be stored as
 * text: ints as decimal strings and byte arrays as ISO-8859-1 strings, which map each byte to one
 * char and back unchanged.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.zip.CRC32;

/**
 * @类描述：校验属性类
 * @注 释：通过创建 ChecksumProperties 类负责 CRC32 校验
 */
public class ChecksumProperties extends Properties implements Comparable {

    /*
     * ===============================================
     *              实现 Comparable 接口方法
     * ===============================================
     */

    @Override
    public int compareTo(Object obj) {
        // Orders by id string; an argument of another type throws ClassCastException.
        return compareKeys(((ChecksumProperties) obj));
    }

    /*
     * ===============================================
     *                 校验属性类
     * ===============================================
     */

    // <T>类型键
    public static final class TypeKeys {
        public static final String TYPE = "Type";
    }

    // <T>数值键
    public static final class DataKeys {
        public static final String ALGORITHM = "rcs32";
        public static final String DATA = "data";
        public static final String LENGTH = "length";
    }

    // id
    private String id;

    // 数据
    private byte[] data;

    // 长度
    private int length;

    // 校验
    private int checksum;

    // crc32 校验
    private CRC32 crc;

    /**
     * Leaves data and crc null and length and checksum at 0.
     */
    public ChecksumProperties(String id) {
        this.id = id;
    }

    public ChecksumProperties(byte[] data) {
        this(generateId(), data);
    }

    private ChecksumProperties(String uuid, byte[] data) {
        this(uuid);
        crc = new CRC32();
        setData(data);
    }

    // 生成唯一标识（时间戳_进程号）
    public static String generateId() {
        long time = System.currentTimeMillis();
        int pid = android.os.Process.myPid();
        // For time 5000 and pid 42 this gives "5000_42"; two calls in the same millisecond in one
        // process return the same id.
        return time + "_" + Long.toString(pid);
    }

    // 获取 Id
    public String getId() {
        return id;
    }

    // 获取数据
    public byte[] getData() {
        return data;
    }

    // 获取校验
    public int getChecksum() {
        return checksum;
    }

    // 获取长度
    public int getLength() {
        return length;
    }

    // 添加数值
    public int putInt(String key, int value) {
        String text = String.valueOf(value);
        // setProperty returns the previous value, so this yields the old int, or 0 when the key
        // was unset; a non-numeric old value throws NumberFormatException.
        text = (String) (setProperty(key, text));
        return text == null ? 0 : Integer.parseInt(text);
    }

    // 添加字节
    public byte[] putBytes(String key, byte[] data) {
        // ISO-8859-1 turns every byte 0 to 255 into one char, so getBytes returns the same bytes.
        String text = new String(data, StandardCharsets.ISO_8859_1);
        text = (String) (setProperty(key, text));
        return text == null ? null : text.getBytes(StandardCharsets.ISO_8859_1);
    }

    // 获取数值
    public int getInt(String key) {
        // An absent key passes null to parseInt, which throws NumberFormatException.
        return Integer.parseInt(super.getProperty(key));
    }

    // 获取字节
    public byte[] getBytes(String key) {
        String text = super.getProperty(key);
        return text != null ? text.getBytes(StandardCharsets.ISO_8859_1) : null;
    }

    // 设置数据
    public void setData(byte[] data) {
        // 设置数据
        this.data = data;
        // Length and checksum are recomputed here on every call, so they always describe the
        // current data.
        this.length = data.length;

        // 计算返回校验和
        crc.reset();
        crc.update(data);

        long checkValue = crc.getValue();
        // The cast keeps the low 32 bits, so a CRC value of 0xFFFFFFFF becomes -1.
        this.checksum = (int) checkValue;
    }

    // String 数据转换 Byte[]
    public byte[] toBytes(String key) {
        // Uses the platform default charset, unlike putBytes and getBytes, which use ISO-8859-1.
        return key != null ? key.getBytes() : null;
    }

    // Byte[] 转换 String 数据
    public String bytesToString(byte[] bytes) {
        return new String(bytes);
    }

    // 比较键
    public int compareKeys(ChecksumProperties target) {
        // Lexicographic order of ids; for ids with equal-length time parts this follows creation
        // time.
        return getId().compareTo(target.getId());
    }

}
