/*
 * Exposes the app's repositories and interactors through one accessor method each. Code outside
 * the dependency graph can use them to fetch profile, balance, bill, payment, transport, parking,
 * insurance, loan, dictionary and configuration objects without building them. Whether a call
 * returns a shared or a fresh instance is decided by the implementing component and the modules
 * behind it, not here.
 */
package kz.velreno.di.component.data

import kz.velreno.repository.BalanceHistoryRepository
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.BankAccountRepository
import kz.velreno.repository.BannerRepository
import kz.velreno.repository.BilimRepository
import kz.velreno.repository.BillInteractor
import kz.velreno.repository.BranchFeedbackRepository
import kz.velreno.repository.BranchInteractor
import kz.velreno.repository.BusRepository
import kz.velreno.repository.AuthRepository
import kz.velreno.repository.CardInteractor
import kz.velreno.repository.DictionaryRepository
import kz.velreno.repository.ErcRepository
import kz.velreno.repository.GasBrandInteractor
import kz.velreno.repository.GasCouponRepository
import kz.velreno.repository.InsuranceRepository
import kz.velreno.repository.LoanRepository
import kz.velreno.repository.LogoutObserver
import kz.velreno.repository.NotificationInteractor
import kz.velreno.repository.OrganizationRepository
import kz.velreno.repository.ParkingRepository
import kz.velreno.repository.TicketonRepository
import kz.velreno.repository.KairatRepository
import kz.velreno.repository.PromoCodeRepository
import kz.velreno.repository.QrPaymentRepository
import kz.velreno.repository.QrRepository
import kz.velreno.repository.RegistrationInteractor
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.SearchRepository
import kz.velreno.repository.ServerConfigRepository
import kz.velreno.repository.ServicePromoRepository
import kz.velreno.repository.SettingsRepository
import kz.velreno.repository.SmsInteractor
import kz.velreno.repository.StartupPresenter
import kz.velreno.repository.StatsRepository
import kz.velreno.repository.TopupWithdrawalRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.repository.VehicleBalanceRepository

interface InteractorComponent {

  /**
   * Its type is the one UserModule builds as UserSessionManager, and several ActivityModule
   * providers take the same type as a parameter.
   */
  fun userProfileService(): UserProfileService

  fun ticketonRepository(): TicketonRepository

  fun kairatRepository(): KairatRepository

  /**
   * RoleInteractor is a parameter of UserModule's UserSessionManager and of most ActivityModule
   * providers, including the deep-link, service-navigator and SMS-code ones.
   */
  fun roleInteractor(): RoleInteractor

  fun statsRepository(): StatsRepository

  /**
   * LogoutObserver and BannerRepository, exposed below, are among the inputs UserModule passes to
   * UserSessionManager.
   */
  fun logoutObserver(): LogoutObserver

  fun searchRepository(): SearchRepository

  fun branchFeedbackRepository(): BranchFeedbackRepository

  fun vehicleBalanceRepository(): VehicleBalanceRepository

  fun bannerRepository(): BannerRepository

  fun registrationInteractor(): RegistrationInteractor

  fun branchInteractor(): BranchInteractor

  fun authRepository(): AuthRepository

  /**
   * Although it is named a presenter, StartupPresenter is imported from the repository package
   * like every other type here.
   */
  fun startupPresenter(): StartupPresenter

  fun billInteractor(): BillInteractor

  fun balanceHistoryRepository(): BalanceHistoryRepository

  fun qrRepository(): QrRepository

  fun insuranceRepository(): InsuranceRepository

  fun balanceInteractor(): BalanceInteractor

  fun gasCouponRepository(): GasCouponRepository

  fun parkingRepository(): ParkingRepository

  fun ercRepository(): ErcRepository

  /**
   * QrPaymentRepository is a separate type from QrRepository; ActivityModule's deep-link handler
   * takes only QrRepository.
   */
  fun qrPaymentRepository(): QrPaymentRepository

  fun organizationRepository(): OrganizationRepository

  fun bankAccountRepository(): BankAccountRepository

  fun servicePromoRepository(): ServicePromoRepository

  fun cardInteractor(): CardInteractor

  fun gasBrandInteractor(): GasBrandInteractor

  fun bilimRepository(): BilimRepository

  fun smsInteractor(): SmsInteractor

  fun busRepository(): BusRepository

  /**
   * NotificationInteractor is also one of UserSessionManager's constructor inputs in UserModule.
   */
  fun notificationInteractor(): NotificationInteractor

  fun settingsRepository(): SettingsRepository

  fun loanRepository(): LoanRepository

  fun promoCodeRepository(): PromoCodeRepository

  fun topupWithdrawalRepository(): TopupWithdrawalRepository

  fun dictionaryRepository(): DictionaryRepository

  fun serverConfigRepository(): ServerConfigRepository

}
