/*
 * Splits an int into four big-endian bytes; 0x01020304 yields {1, 2, 3, 4}.
 */
package unnamed;

public class ByteUtils
{
   public static byte[] intToBytes(int val)
   {
      byte[] bytes = new byte[4];
      bytes[3] = (byte)(val & 0xFF);
      bytes[2] = (byte)((val>>=8) & 0xFF);
      bytes[1] = (byte)((val>>=8) & 0xFF);
      bytes[0] = (byte)((val>>=8) & 0xFF);

      return bytes;
   }

}
