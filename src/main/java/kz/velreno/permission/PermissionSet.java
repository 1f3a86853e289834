/*
 * Stores a role's granted permission names in a map; grant adds names in a chainable way, and
 * hasPermission treats any absent name as denied.
 */
package kz.velreno.permission;

import java.util.HashMap;
import java.util.Map;

class PermissionSet {

  private Map<String, Boolean> permissions;

  PermissionSet(int role) {
    permissions = new HashMap<>();
  }

  public PermissionSet grant(String permission) {
    permissions.put(permission, true);
    return this;
  }

  public boolean hasPermission(String permission) {
    Boolean allowed = permissions.get(permission);
    return allowed != null && allowed;
  }
}
