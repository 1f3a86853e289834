/*
 * Exposes CreateOrganizationParams for Dagger by converting the held CreateOrganizationInput;
 * get() and create() both end in the static provideParams.
 */
package kz.velreno.ui.module.registration.createorganization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrganizationProvider implements Factory<CreateOrganizationParams> {
  private final CreateOrganizationInput input;

  public OrganizationProvider(CreateOrganizationInput input) {
    this.input = input;
  }

  @Override
  public CreateOrganizationParams get() {
    return provideParams(input);
  }

  public static OrganizationProvider create(CreateOrganizationInput input) {
    return new OrganizationProvider(input);
  }

  public static CreateOrganizationParams provideParams(CreateOrganizationInput input) {
    // toParams() runs again on each call, so nothing is cached; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(input.toParams(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
