package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CodecTest {

    @Test
    public void codecsRoundTrip() throws Exception {
        String key = RandomUtil.randomKey();
        byte[] text = "hello, wire".getBytes("UTF-8");
        assertArrayEquals(text, DesCipher.decrypt(key, DesCipher.encrypt(key, text)));
        assertEquals("hello", DesCipher.decryptString(key, DesCipher.encryptString(key, "hello")));
        assertArrayEquals(text, GzipUtil.decompress(GzipUtil.compress(text)));

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        byte[] sealed = RsaUtil.encrypt(key, Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals(key, new String(rsa.doFinal(sealed), "UTF-8"));

        PayloadCodec plain = new PayloadCodec(false);
        PayloadPair back = plain.decode(plain.encode(new PayloadPair("op", "{\"a\":1}"), true));
        assertEquals("op", back.name);
        assertEquals("{\"a\":1}", back.body);

        assertEquals("aGk=", Base64Encoder.encodeBase64("hi".getBytes("UTF-8"), Base64.NO_WRAP));
        assertEquals("\u00e9t\u00e9", CharsetUtil.fromUtf8Bytes(CharsetUtil.toUtf8Bytes("\u00e9t\u00e9")));

        ProtoWriter writer = new ProtoWriter();
        TaggedBytes field = new TaggedBytes(WireFormat.makeTag(300, WireFormat.WIRE_LENGTH_DELIMITED), new byte[] {3, 'a', 'b', 'c'});
        field.writeTo(writer);
        byte[] wire = writer.toByteArray();
        assertEquals(field.getSerializedSize(), wire.length);
        ProtoReader reader = new ProtoReader(wire);
        assertEquals(300, WireFormat.getFieldNumber(reader.readTag()));
        assertArrayEquals("abc".getBytes("UTF-8"), reader.readBytes());
        assertEquals(0, reader.readTag());
    }

    @Test
    public void malformedUtf8IsACodecError() {
        try {
            CharsetUtil.fromUtf8Bytes(new byte[] {(byte) 0xC3, (byte) 0x28});
            fail();
        } catch (CodecException expected) {
            assertEquals(1007, expected.getCode());
        }
    }
}
