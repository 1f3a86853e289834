/*
 * Dagger module that supplies CreateOrganizationParams holding its constructor's BIN.
 */
package kz.velreno.ui.module.registration.createorganization

import dagger.Module
import dagger.Provides

@Module
class CreateOrganizationInput(private val bin: String) {
    @Provides
    fun toParams() = CreateOrganizationParams(this.bin)
}
