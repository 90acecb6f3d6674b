package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Locale;

/**
 * 数据编解码处理器
 */
public final class PayloadCodec {

    private boolean secured;

    private String key;

    public PayloadCodec(boolean secured) {
        this.secured = secured;
        this.key    = RandomUtil.randomKey();
    }

    /**
     * 编码
     *
     * @param pair     待编码结构
     * @param compress 是否压缩
     * @return 编码后的实体
     */
    public final EncodedPayload encode(PayloadPair pair, boolean compress) {
        byte[] nameBytes = pair.name.getBytes();
        byte[] bodyData  = pair.body.getBytes();

        if (compress) {
            try {
                bodyData = GzipUtil.compress(bodyData);
            } catch (Exception e) {
                compress = false;
            }
        }

        byte[] binary;

        if (secured) {
            byte[] keyChunk  = buildKeyBlock(key, Constants.ENCRYPT_KEY);
            byte[] dataChunk = encryptBlock(key, bodyData);
            binary = packSegments(nameBytes, keyChunk, dataChunk);
        } else
            binary = packSegments(nameBytes, bodyData);

        return new EncodedPayload(compress, binary);
    }

    /**
     * 解码
     *
     * @param payload 待解码结构
     * @return 解码后的实体, 名称与数据均为空时返回 null
     */
    public final PayloadPair decode(EncodedPayload payload) {
        ByteArrayInputStream reader = null;
        String label = null;
        String data  = null;

        try {
            reader = new ByteArrayInputStream(payload.payload);

            // 读取名称段
            byte[] lenBuf = new byte[5];
            reader.read(lenBuf);
            int labelLen = parseLength(new String(lenBuf));
            byte[] labelBuf = new byte[labelLen];
            reader.read(labelBuf);
            label = new String(labelBuf);

            // 读取数据段
            byte[] lenBuf2  = new byte[5];
            reader.read(lenBuf2);
            int dataLen = parseLength(new String(lenBuf2));
            if (dataLen > 0) {
                byte[] dataBuf = new byte[dataLen];
                reader.read(dataBuf);
                byte[] plain = secured ? DesCipher.decrypt(key, dataBuf) : dataBuf;
                byte[] unzipped = payload.compressed ? GzipUtil.decompress(plain) : plain;
                data = new String(unzipped);
            }
        } catch (Exception e) {
            // 解析失败时保留已读取的名称段, 数据段置空
        } finally {
            if (reader != null)
                try { reader.close(); } catch (Exception ignored) {}
        }

        if (label == null && data == null)
            return null;

        return new PayloadPair(label, data);
    }

    // ====================== 以下为辅助工具方法 ======================

    /**
     * 调用 RsaUtil 生成密钥段
     *
     * @param key   密钥
     * @param plain 参与加密的字符串
     * @return 加密后的一段字节块
     */
    private static byte[] buildKeyBlock(String key, String plain) {
        return RsaUtil.encrypt(key, plain);
    }

    /**
     * 使用指定的密钥加密一段字节块
     *
     * @param key  指定的密钥
     * @param data 待加密的字节块
     * @return 加密后的一段字节块
     */
    private static byte[] encryptBlock(String key, byte[] data) {
        return DesCipher.encrypt(key, data);
    }

    /**
     * 使用指定的密钥解密一段字节块
     *
     * @param key  指定的密钥
     * @param data 待解密的字节块
     * @return 解密后的一段字节块
     */
    private static byte[] decryptBlock(String key, byte[] data) {
        return DesCipher.decrypt(key, data);
    }

    /**
     * 将多段字节块通过一定规则封装成一块字节块
     *
     * @param blocks 多段字节块
     * @return 封装后的一段字节块
     */
    private static byte[] packSegments(byte[]... blocks) {
        if (blocks.length == 0)
            return null;

        ByteArrayOutputStream os = null;
        DataOutputStream      ds = null;

        try {
            os = new ByteArrayOutputStream();
            ds = new DataOutputStream(os);

            for (int i = 0; i < blocks.length; i++) {
                int len = blocks[i].length;
                String lenStr = formatLength(len);
                ds.write(lenStr.getBytes());
                ds.write(blocks[i]);
            }

            ds.flush();
            byte[] result = os.toByteArray();
            return result;
        } catch (Exception e) {
            return null;
        } finally {
            if (os != null) try { os.close(); } catch (Exception ignored) {}
            if (ds != null) try { ds.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * 将长度格式化为 5 位数字字符串
     *
     * @param len 长度
     * @return 补零后的长度字符串
     */
    private static String formatLength(int len) {
        return String.format(Locale.getDefault(), "%05d", len);
    }

    /**
     * 解析长度字符串
     *
     * @param lenStr 长度字符串
     * @return 长度
     */
    private static int parseLength(String lenStr) {
        return Integer.parseInt(lenStr);
    }
}
