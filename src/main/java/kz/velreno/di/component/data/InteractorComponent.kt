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

/**
 * Lists what the interactor graph exposes. Dagger matches provision methods by return type, so
 * each method name here is only a label; callers should rely on the declared type, not the name.
 */
interface InteractorComponent {

  /**
   * Code holding this interface reaches only the types listed here. A repository that a module
   * binds but that has no accessor here stays out of its reach, so adding one means adding an
   * accessor as well.
   */
  fun userInteractor(): UserProfileService

  fun ticketonRepository(): TicketonRepository

  fun fileInteractor(): KairatRepository

  fun roleInteractor(): RoleInteractor

  fun apiInteractor(): StatsRepository

  fun deviceInteractor(): LogoutObserver

  fun versionInteractor(): SearchRepository

  fun messageInteractor(): BranchFeedbackRepository

  fun receiptInteractor(): VehicleBalanceRepository

  fun authInteractor(): BannerRepository

  fun registrationInteractor(): RegistrationInteractor

  fun sessionInteractor(): BranchInteractor

  fun creditInteractor(): AuthRepository

  fun accountInteractor(): StartupPresenter

  fun bannerInteractor(): BillInteractor

  fun transactionInteractor(): BalanceHistoryRepository

  fun qrInteractor(): QrRepository

  fun geoInteractor(): InsuranceRepository

  fun balanceInteractor(): BalanceInteractor

  fun promoInteractor(): GasCouponRepository

  fun loanInteractor(): ParkingRepository

  fun tariffInteractor(): ErcRepository

  fun securityInteractor(): QrPaymentRepository

  fun contactInteractor(): OrganizationRepository

  fun startupInteractor(): BankAccountRepository

  fun commissionInteractor(): ServicePromoRepository

  fun cardInteractor(): CardInteractor

  fun analyticsInteractor(): GasBrandInteractor

  fun templateInteractor(): BilimRepository

  fun miscInteractor(): SmsInteractor

  fun documentInteractor(): BusRepository

  fun notificationInteractor(): NotificationInteractor

  fun transferInteractor(): SettingsRepository

  fun currencyInteractor(): LoanRepository

  fun limitInteractor(): PromoCodeRepository

  fun codeInteractor(): TopupWithdrawalRepository

  fun profileInteractor(): DictionaryRepository

  fun walletInteractor(): ServerConfigRepository

}
