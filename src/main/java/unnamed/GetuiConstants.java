/*
 * Holds a single service permission name string inside a nested PermissionNames holder.
 */
package unnamed;

public final class GetuiConstants {

  public static final class PermissionNames {
    public static final String SERVICE_PERMISSION = "getui.permission.GetuiService.com.teacher.limi.limi_learn_teacherapp";
  }
}
