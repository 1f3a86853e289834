/*
 * Static setter that assigns a Router to a CreateOrganizationActivity's router field, with no null
 * check.
 */
package kz.velreno.ui.module.registration.createorganization;

import kz.velreno.router.Router;

public final class CreateOrganizationMembersInjector {

  public static void injectRouter(CreateOrganizationActivity instance, Router router) {
    instance.router = router;
  }
}
