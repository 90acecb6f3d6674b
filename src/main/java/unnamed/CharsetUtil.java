package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public class CharsetUtil {
  public static CodingErrorAction errorAction = CodingErrorAction.REPORT;
  
  public static byte[] toUtf8Bytes(String str) {
    try {
      return str.getBytes("UTF8");
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
  }
  
  public static byte[] toAsciiBytes(String str) {
    try {
      return str.getBytes("ASCII");
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
  }
  
  public static String fromAsciiBytes(byte[] bytes) {
    return fromAsciiRange(bytes, 0, bytes.length);
  }
  
  public static String fromAsciiRange(byte[] bytes, int offset, int length) {
    try {
      return new String(bytes, offset, length, "ASCII");
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
  }
  
  public static String fromUtf8Bytes(byte[] bytes) throws CodecException {
    return fromUtf8Buffer(ByteBuffer.wrap(bytes));
  }
  
  public static String fromUtf8Buffer(ByteBuffer bytes) throws CodecException {
    CharsetDecoder decoder = Charset.forName("UTF8").newDecoder();
    decoder.onMalformedInput(errorAction);
    decoder.onUnmappableCharacter(errorAction);
    String ret;
    try {
      ((Buffer) bytes).mark();
      ret = decoder.decode(bytes).toString();
      ((Buffer) bytes).reset();
    } catch (CharacterCodingException e) {
      throw new CodecException(1007, e);
    }
    return ret;
  }
  
  /** Round-trips a NUL character through each codec. */
  public static void exerciseCodecs(String[] strings) throws CodecException {
    fromUtf8Bytes(toUtf8Bytes("\u0000"));
    fromAsciiBytes(toAsciiBytes("\u0000"));
  }
}
