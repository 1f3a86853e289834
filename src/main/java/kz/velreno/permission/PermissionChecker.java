/*
 * Answers whether an integer role code holds a named permission, treating role codes that have no
 * permission set as denied.
 */
package kz.velreno.permission;

public class PermissionChecker {
  public static boolean hasPermission(int role, String permission) {
    PermissionSet permissionSet = PermissionRegistry.forRole(role);
    return permissionSet != null && permissionSet.hasPermission(permission);
  }
}
