/*
 * Static setters that inject five dependencies into the non-private fields of a BranchFormBinder.
 * Each takes Object and casts it, so anything other than a BranchFormBinder throws
 * ClassCastException, and a null instance throws NullPointerException.
 */
package kz.velreno.ui.module.management.branchform;

import com.google.gson.Gson;

import kz.velreno.repository.RoleInteractor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.datetime.DateFormatter;
import kz.velreno.platform.time.Chronometer;

public final class BranchBinderInjector {
  public static void setChronometer(Object instance, Chronometer chronometer) {
    ((BranchFormBinder) instance).chronometer = chronometer;
  }

  public static void setDateFormatter(Object instance, DateFormatter dateFormatter) {
    ((BranchFormBinder) instance).dateFormatter = dateFormatter;
  }

  /**
   * This Gson is later passed to BranchRequest.setWorkingHours in buildRequest.
   */
  public static void setGson(Object instance, Gson gson) {
    ((BranchFormBinder) instance).gson = gson;
  }

  public static void setRoleInteractor(Object instance, RoleInteractor roleInteractor) {
    ((BranchFormBinder) instance).roleInteractor = roleInteractor;
  }

  public static void setStringProvider(Object instance, StringProvider stringProvider) {
    ((BranchFormBinder) instance).stringProvider = stringProvider;
  }
}
