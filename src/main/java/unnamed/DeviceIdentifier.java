/*
 * Supplies identifiers for the device: the telephony device id, the SIM subscriber id and the
 * Android settings id. Each is replaced by a freshly generated random id when it can't be read or
 * is empty, with StringUtils.isEmpty deciding when that fallback applies. generateRandomId builds
 * the fallback from 16 bytes of time and random values, using ByteUtils and Base64Encoder.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Random;

public class DeviceIdentifier
{
   public static final String generateRandomId()
   {
      int timeStamp = (int)(System.currentTimeMillis()/1000);
      int nowtime = (int)System.nanoTime();
      int random = new Random().nextInt();
      int iRandom2 = new Random().nextInt();

      byte[] time_b = ByteUtils.intToBytes(timeStamp);
      byte[] nowtime_b = ByteUtils.intToBytes(nowtime);
      byte[] random_b = ByteUtils.intToBytes(random);
      byte[] random2 = ByteUtils.intToBytes(iRandom2);

      // Four ints fill the buffer in big-endian order: seconds since the epoch, the low 32 bits of
      // nanoTime, then two random values.
      byte[] bid = new byte[16];
      System.arraycopy(time_b, 0, bid, 0 ,4);
      System.arraycopy(nowtime_b, 0, bid, 4 ,4);
      System.arraycopy(random_b, 0, bid, 8, 4);
      System.arraycopy(random2, 0, bid, 12 ,4);

      // Flag 2 is Base64.NO_WRAP; 16 bytes encode to 24 characters ending in "==", with no line
      // break.
      String sRetval = Base64Encoder.encodeBase64(bid, 2);
      return sRetval;
   }


   public static String getDeviceId( Context context )
   {
      String deviceId = null;
      try
      {
         if (context != null)
         {
            final TelephonyManager tm =
               (TelephonyManager) context.getSystemService(
                  Context.TELEPHONY_SERVICE);
            if (tm != null)
            {
               deviceId = tm.getDeviceId();
            }
         }
      }
      catch(Exception e) { } 

      // The fallback is regenerated on every call, so a device whose id can't be read gets a
      // different value each time.
      if (StringUtils.isEmpty(deviceId))
      {
         deviceId = generateRandomId();
      }

      return deviceId;
   }
   
   /**
    * 获取SubscriberId，SIM卡ＩＤ
    */
    public static String getSubscriberId( Context context )
    {
        String subscriberId = null;
        try
        {
            if ( context != null )
            {
                final TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if ( tm != null )
                {
                    subscriberId = tm.getSubscriberId();
                }
            }
        }
        catch ( Exception e )
        {

        }

        if ( StringUtils.isEmpty(subscriberId) )
        {
            subscriberId = generateRandomId();
        }

        return subscriberId;
    }

    /**
     * The Android id of this device and user; a random id where it can't be read.
     */
    public static String getHardwareId( Context context )
    {
        String hardwareId = null;
        try
        {
            // A null context throws here and is caught, so it also ends in a random id.
            hardwareId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        catch ( Exception e )
        {

        }

        if ( StringUtils.isEmpty(hardwareId) )
        {
            hardwareId = generateRandomId();
        }

        return hardwareId;
    }
}
