/*
 * Forwards organization creation and user registration calls to RegistrationApi and parses each
 * response into a Result. Only fetchRegistration has a side effect, which is storing the fetched
 * user.
 */
package kz.velreno.repository

import io.reactivex.Single
import kz.velreno.api.result.Result
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.service.RegistrationApi
import kz.velreno.data.api.request.CreateOrganizationRequest
import kz.velreno.data.api.response.domain.CreateOrganizationResponse
import kz.velreno.data.entity.core.User

class RegistrationInteractor(
  private val registrationApi: RegistrationApi,
  private val responseParser: ResponseParser,
  private val userInteractor: UserProfileService
) {
  fun createOrganization(request: CreateOrganizationRequest): Single<Result<CreateOrganizationResponse>> {
    return registrationApi.createOrganization(request).map(responseParser.mapper())
  }

  fun fetchRegistration(): Single<Result<User?>> {
    return registrationApi.getRegistrationUser().map { response ->
      val result = responseParser.toResult(response)
      val user: User? = result.value
      // A non-null fetched user is saved through UserProfileService before the result reaches the
      // subscriber; setRegistration below does not save the user it gets back.
      user?.let { userInteractor.saveUser(it) }
      result
    }
  }

  fun setRegistration(user: User): Single<Result<User?>> {
    return registrationApi.registerUser(user).map(responseParser.mapper())
  }
}
