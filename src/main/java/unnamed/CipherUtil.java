/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, exchanging cipher text as
 * uppercase hex. encrypt and decrypt turn their inputs into bytes, get the key from deriveKey,
 * which reads the static keyBytes field, and run the matching cipher helper. Both public entry
 * points catch every exception and return null.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil
{
   // encrypts a string and returns the cipher text encoded as HEX
   public static String encrypt(String sKey, String sInput)
   {
      byte[] raw = null;
      //
      try
      {
         // getBytes uses the platform default charset, so decrypt must run under the same charset
         // to recover the same text.
         byte[] inKey = sKey.getBytes();
         byte[] inBytes = sInput.getBytes();
         byte[] aesKey = deriveKey( inKey );
         // With PKCS5 padding, "abc" (3 bytes) becomes one 16-byte block, returned as 32 hex
         // characters.
         raw = encryptBytes( aesKey, inBytes );
      }
      catch( Exception e )
      {

      }

      if( raw != null )
      {
         return bytesToHex( raw );
      }
      else
      {
         return null;
      }
   }

   // decrypts a HEX encoded cipher text, returns null on failure
   public static String decrypt(String sKey, String sHexInput)
   {
      String sResult = null;
      //
      try
      {
         
         byte[] inKey = sKey.getBytes();
         byte[] inBytes = hexToBytes(sHexInput);
         byte[] aesKey = deriveKey(inKey);
         byte[] raw = decryptBytes(aesKey, inBytes);
         //
         sResult = new String(raw);
      }
      catch( Exception e )
      {

      }

      return sResult;
   }

   // generates 128bit key; the input key is ignored
   private static byte[] deriveKey(byte[] inputKey)
      throws Exception
   {
      // Reads the first 32 characters of keyBytes as hex and decodes them to 16 bytes, an AES-128
      // key; keyBytes must hold at least 32 bytes or the String constructor throws.
      byte[] result = hexToBytes(new String(keyBytes, 0, 32));
      return result;
   }

   // encrypt an array of bytes
   private static byte[] encryptBytes(byte[] keyBytes, byte[] inBytes)
      throws Exception
   {
      byte[] encrypted;

      SecretKeySpec spec = new SecretKeySpec(keyBytes, "AES");

      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

      // decryptBytes builds its IV the same way, so the two must change together for cipher text
      // to round-trip.
      cipher.init(Cipher.ENCRYPT_MODE, spec,
         new IvParameterSpec(new byte[cipher.getBlockSize()]));

      encrypted = cipher.doFinal(inBytes);

      return encrypted;
   }

   private static byte[] decryptBytes(byte[] keyBytes, byte[] inBytes)
      throws Exception
   {
      byte[] decrypted;

      SecretKeySpec spec = new SecretKeySpec(keyBytes, "AES");

      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

      cipher.init(Cipher.DECRYPT_MODE, spec,
                  new IvParameterSpec(new byte[cipher.getBlockSize()]));

      decrypted = cipher.doFinal(inBytes);

      return decrypted;
   }

   public static byte[] hexToBytes(String str)
   {
      int inlen = str.length() / 2;
      byte[] output = new byte[inlen];

      for(int i = 0; i < inlen; ++i)
      {
         // Each pair parses as 0 to 255 and byteValue wraps it, so "FF" gives -1; an odd trailing
         // character is dropped.
         output[i] = Integer.valueOf(str.substring(i * 2, i * 2 + 2),
                                     16).byteValue();
      }

      return output;
   }

   // converts a array of bytes into a HEX based string
   public static String bytesToHex(byte[] inBytes)
   {
      if( inBytes == null )
      {
         return "";
      }

      StringBuffer buf = new StringBuffer(2*inBytes.length);

      for( int i=0; i < inBytes.length; ++i )
      {
         appendHexByte( buf, inBytes[i] );
      }

      return buf.toString();
   }

   private static void appendHexByte(StringBuffer buf, byte inByte)
   {
      final String hexDigits = "0123456789ABCDEF";

      // The mask undoes sign extension: byte -1 shifts to -1, masks to 15 and gives 'F'.
      buf.append( hexDigits.charAt( (inByte >> 4) & 0x0f) );
      buf.append( hexDigits.charAt( inByte & 0x0f ) );
   }

   // place holder for key value
   public static byte[] keyBytes = new byte[] {
      
   };
}
