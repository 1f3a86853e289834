/*
 * Wraps the bank card endpoints of BankCardApi as Single streams, turning each raw response into a
 * Result through ResponseParser. Two calls also act while mapping: fetchCardRegistration stores
 * the parsed value so getCardRegistration can read it later without a network call, and fetchCards
 * fills in each card's type. The stored registration is reset to null whenever the logout observer
 * registered in init fires.
 */
package kz.velreno.repository

import kz.velreno.cookie.CardTypeDetector
import kz.velreno.api.result.ResponseParser
import kz.velreno.api.result.Result
import kz.velreno.api.service.BankCardApi
import kz.velreno.data.api.response.domain.CardRegistrationResponse
import kz.velreno.data.api.response.domain.CardsResponse

class CardInteractor(
    private val cardApi: BankCardApi,
    private val responseParser: ResponseParser,
    logoutInteractor: LogoutObserver,
) {

    /**
     * The last response received in fetchCardRegistration(), cleared on logout.
     */
    private var cardRegistration: CardRegistrationResponse? = null

    /**
     * Registered once at construction; after a logout getCardRegistration returns null until the
     * next fetchCardRegistration response arrives.
     */
    init {
        logoutInteractor.observeLogoutWith {
            cardRegistration = null
        }
    }

    fun changeCardOrder(id: Int, order: Int): io.reactivex.Single<Result<Any>> {
        return cardApi.reorderBankCard(id, order)
            .map(responseParser.mapper())
    }

    fun confirmSms(code: String): io.reactivex.Single<Result<Any>> {
        return cardApi.confirmSms(code)
            .map(responseParser.mapper())
    }

    fun fetchCardRegistration(fingerprint: String): io.reactivex.Single<Result<CardRegistrationResponse>> {
        return cardApi.getCardRegistrationUrl(fingerprint)
            .map {
                // Runs only once the Single is subscribed and a response comes back. The cache
                // takes the parsed value on every response, successful or not, so it mirrors the
                // latest response.
                responseParser.toResult(it).also { result ->
                    cardRegistration = result.value
                }
            }
    }

    fun fetchCards(fingerprint: String): io.reactivex.Single<Result<CardsResponse>> {
        return cardApi.getBankCards(fingerprint)
            .map {
                // Changes the card objects inside the parsed response before subscribers see them,
                // setting cardType from the masked number. A null value or a null card list is
                // skipped.
                responseParser.toResult(it).also { result ->
                    result.value
                        ?.cards?.let { cards ->
                            cards.forEach { card ->
                                card.cardType = CardTypeDetector.detect(card.maskedCardNumber)
                            }
                        }

                }
            }
    }

    fun getCardRegistration(): CardRegistrationResponse? {
        return cardRegistration
    }

    /**
     * The nullable id is passed to deleteBankCard unchanged.
     */
    fun removeCard(id: Int?, fingerprint: String): io.reactivex.Single<Result<Any>> {
        return cardApi.deleteBankCard(id, fingerprint)
            .map(responseParser.mapper())
    }
}
