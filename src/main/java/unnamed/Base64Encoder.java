/*
 * Encodes bytes as a Base64 string using Android's Base64 with caller-chosen flags.
 */
package unnamed;

import android.annotation.TargetApi;
import android.util.Base64;

public class Base64Encoder
{
  @TargetApi(8)
  public static String encodeBase64(byte[] input, int option)
  {
    return Base64.encodeToString(input, option);
  }
}
