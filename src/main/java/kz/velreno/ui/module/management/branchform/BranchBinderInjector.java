package kz.velreno.ui.module.management.branchform;

import com.google.gson.Gson;

import kz.velreno.repository.RoleInteractor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.datetime.DateFormatter;
import kz.velreno.platform.time.Chronometer;

/**
 * BranchFormBinder is package-private, so these public setters take Object and cast. Passing any
 * other type throws ClassCastException.
 */
public final class BranchBinderInjector {
  public static void setBranchRepository(Object instance, Chronometer branchRepository) {
    ((BranchFormBinder) instance).branchRepository = branchRepository;
  }

  public static void setFileStore(Object instance, DateFormatter fileStore) {
    ((BranchFormBinder) instance).fileStore = fileStore;
  }

  public static void setGson(Object instance, Gson gson) {
    ((BranchFormBinder) instance).gson = gson;
  }

  public static void setSession(Object instance, RoleInteractor session) {
    ((BranchFormBinder) instance).session = session;
  }

  public static void setStringProvider(Object instance, StringProvider stringProvider) {
    ((BranchFormBinder) instance).stringProvider = stringProvider;
  }
}
