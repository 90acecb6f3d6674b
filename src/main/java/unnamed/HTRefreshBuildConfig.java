/*
 * Compile-time build constants: debugging off, release build type, empty flavor and version name,
 * and version code 1.
 */
package unnamed;

public final class HTRefreshBuildConfig {
  /**
   * Because these are static final primitives and strings, they are inlined into any code that
   * reads them.
   */
  public static final boolean DEBUG = false;
  public static final java.lang.String LIBRARY_PACKAGE_NAME = "com.netease.hearttouch.htrefreshrecyclerview";
  public static final java.lang.String BUILD_TYPE = "release";
  public static final java.lang.String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final java.lang.String VERSION_NAME = "";
}
