/*
 * Wraps the loan API as RxJava Singles that turn Retrofit responses into Result values. It caches
 * the loan FAQ in memory and registers itself with LocaleManager at construction, so a locale
 * change empties the cache and the next fetch reloads it. A successful repayment or prolongation
 * triggers a balance reload through BalanceInteractor. Loan terms are streamed to a file by
 * LoanTermsFileWriter, and attachment uploads return only the new attachment id.
 */
package kz.velreno.repository

import android.content.Context
import io.reactivex.Single
import io.reactivex.functions.Function
import kz.velreno.data.api.response.ApiResponse
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.result.Success
import kz.velreno.api.service.LoanApi
import kz.velreno.data.api.request.CreateLoanApplicationRequest
import kz.velreno.data.api.request.ProlongLoanRequest
import kz.velreno.data.api.request.RepayLoanRequest
import kz.velreno.data.api.response.domain.UploadLoanApplicationAttachmentResponse
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.loans.LoanApplication
import kz.velreno.data.entity.loans.LoanHistoryItem
import kz.velreno.data.entity.loans.LoanInfo
import kz.velreno.data.entity.misc.FaqItem
import kz.velreno.locale.AppLocale
import kz.velreno.locale.LocaleManager
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Response
import java.io.File
import java.net.URLConnection

class LoanRepository(private val balanceInteractor: BalanceInteractor, private val loanApi: LoanApi, localeManager: LocaleManager, private val responseParser: ResponseParser) : LocaleManager.Listener {

    private var loanFaqCache: List<FaqItem>? = null

    /**
     * Registration happens in the constructor, so the cache reset is active before any fetch.
     */
    init {
        localeManager.addListener(this)
    }

    override fun onLocaleChanged(newLocale: AppLocale, newContext: Context) {
        loanFaqCache = null
    }

    fun fetchLoanHistory(): Single<Result<List<LoanHistoryItem>>> =
        loanApi.getLoanHistory().map(responseParser.mapper())

    fun fetchLoanInfo(): Single<Result<LoanInfo>> =
        loanApi.getLoanInfo().map(responseParser.mapper())

    /**
     * The cache is read when the method is called, so a Single built before a locale change can
     * still emit the old list.
     */
    fun fetchLoanFaq(): Single<Result<List<FaqItem>>> = loanFaqCache?.let { faq ->
        Single.just(Success(faq))
    } ?: loanApi.getFaq().map(object : Function<Response<ApiResponse<List<FaqItem>>>, Result<List<FaqItem>>> {
        override fun apply(response: Response<ApiResponse<List<FaqItem>>>): Result<List<FaqItem>> {
            val result = responseParser.toResult(response)
            // The cache takes whatever value the result holds, success or not, unlike the Bilim
            // subscription cache, which stores only non-null lists.
            loanFaqCache = result.value
            return result
        }
    })

    /**
     * Only the xml field is set on this request.
     */
    fun createLoanApplication(signedXml: String): Single<Result<Any>> {
        val request = CreateLoanApplicationRequest()
        request.xml = signedXml
        return loanApi.applyForLoan(request).map(responseParser.mapper())
    }

    /**
     * Uses the same endpoint as createLoanApplication but fills in amount, SMS code and uuid
     * instead of the xml.
     */
    fun confirmLoanApplication(amount: Money, smsCode: String, uuid: String): Single<Result<Any>> {
        val request = CreateLoanApplicationRequest()
        request.amount = amount
        request.smsCode = smsCode
        request.uuid = uuid
        return loanApi.applyForLoan(request).map(responseParser.mapper())
    }

    fun downloadLoanTerms(outputFile: File): Single<Result<File>> =
        loanApi.getLoanTerms().map(LoanTermsFileWriter(outputFile))

    fun repayLoan(amount: Money): Single<Result<Any>> {
        val request = RepayLoanRequest(amount)
        return loanApi.repayLoan(request).map(object : Function<Response<Any>, Result<Any>> {
            // This response has no ApiResponse envelope, so it is checked with toErrorResult.
            // loadBalance runs as a side effect inside map, on the thread the Single runs on.
            override fun apply(response: Response<Any>): Result<Any> = responseParser.toErrorResult(response).also { result ->
                if (result.isSuccess) {
                    balanceInteractor.loadBalance()
                }
            }
        })
    }

    fun prolongLoan(amount: Money): Single<Result<LoanApplication>> {
        val request = ProlongLoanRequest(amount)
        return loanApi.prolongLoan(request).map(object : Function<Response<ApiResponse<LoanApplication>>, Result<LoanApplication>> {
            // The balance is reloaded only when the server accepted the prolongation.
            override fun apply(response: Response<ApiResponse<LoanApplication>>): Result<LoanApplication> = responseParser.toResult(response).also { result ->
                if (result.isSuccess) {
                    balanceInteractor.loadBalance()
                }
            }
        })
    }

    fun uploadLoanAttachment(file: File): Single<Result<Int?>> {
        // The type is guessed only from the file name's extension. An unknown extension gives null
        // and falls back to image/jpeg, so scan.xyz is sent as image/jpeg.
        val mediaType = URLConnection.guessContentTypeFromName(file.name)
        val filePart = RequestBody.create(MediaType.parse(mediaType ?: "image/jpeg"), file)
        return loanApi.uploadAttachment(filePart).map(object : Function<Response<ApiResponse<UploadLoanApplicationAttachmentResponse>>, Result<Int?>> {
            // The parsed upload response is reduced to its id through AttachmentIdExtractor, so
            // callers never see the full response object.
            override fun apply(response: Response<ApiResponse<UploadLoanApplicationAttachmentResponse>>): Result<Int?> = responseParser.toResult(response).mapToType<Int?>(AttachmentIdExtractor)
        })
    }
}
