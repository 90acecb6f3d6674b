/*
 * Reads Android system properties by reflection on android.os.SystemProperties, resolving its
 * methods once and reusing them. isDebugEnabled is computed at class initialization, so it
 * triggers the first lookup.
 */
package unnamed;

import java.lang.reflect.Method;

public class SystemPropertyReader
{
  private static Method getIntMethod;

  private static Method getMethod;

  private static Class<?> systemPropertiesClass;

  // developer flag, value is taken from system property: "alidebug"
  public static boolean isDebugEnabled = 
    (getSystemPropertyInt("alidebug", 0) == 1);

  public static int getSystemPropertyInt(String key, int defaultValue)
  {
    int iRetval = defaultValue;

    initReflection();

    try
    {
      // A static method ignores the receiver argument; if lookup failed, getIntMethod is null and
      // the caught exception leaves defaultValue.
      iRetval = ((Integer)getIntMethod.invoke( systemPropertiesClass, 
                                               key, 
                                               defaultValue));
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }

    return iRetval;
  }


  private static void initReflection()
  {
    try
    {
      // A failed forName leaves the class unset, so the next call retries the lookup.
      if( systemPropertiesClass == null )
      {
        systemPropertiesClass = Class.forName("android.os.SystemProperties");
        getMethod = systemPropertiesClass.getDeclaredMethod( "get", 
                                                             String.class );
        getIntMethod = systemPropertiesClass.getDeclaredMethod("getInt", 
                                                               String.class, 
                                                               Integer.TYPE);
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
}
