/*
 * Fixed constants for a release build: debugging is off, no product flavor is set, and version
 * code 4 pairs with name 5.0.4.
 */
package unnamed;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.seldevex.limi.limi_learn_teacherapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "5.0.4";
}
