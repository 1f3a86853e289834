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
    logoutInteractor: LogoutInteractor,
) {

    /**
     * The last response received in fetchCardRegistration(), cleared on logout.
     */
    private var cardRegistration: CardRegistrationResponse? = null

    init {
        logoutInteractor.observeLogoutWith {
            cardRegistration = null
        }
    }

    fun changeCardOrder(id: Int, order: Int): j.c.s<Result<Any>> {
        return cardApi.changeCardOrder(id, order)
            .t(responseParser.mapper())
    }

    fun confirmSms(code: String): j.c.s<Result<Any>> {
        return cardApi.confirmSms(code)
            .t(responseParser.mapper())
    }

    fun fetchCardRegistration(fingerprint: String): j.c.s<Result<CardRegistrationResponse>> {
        return cardApi.fetchCardRegistration(fingerprint)
            .t {
                // Every response replaces the stored registration with its value, so
                // getCardRegistration reflects only the latest call.
                responseParser.toResult(it).also { result ->
                    cardRegistration = result.getValue()
                }
            }
    }

    fun fetchCards(fingerprint: String): j.c.s<Result<CardsResponse>> {
        return cardApi.fetchCards(fingerprint)
            .t {
                // Card types are derived locally from each masked number. A response without a
                // card list is passed on unchanged.
                responseParser.toResult(it).also { result ->
                    (result.getValue() as CardsResponse?)
                        ?.getCards()?.let { cards ->
                            cards.forEach { card ->
                                card.cardType = CardTypeDetector.detect(card.maskedCardNumber)
                            }
                        }

                }
            }
    }

    /**
     * Null before the first fetch and after logout.
     */
    fun getCardRegistration(): CardRegistrationResponse? {
        return cardRegistration
    }

    fun removeCard(id: Int?, fingerprint: String): j.c.s<Result<Any>> {
        return cardApi.removeCard(id, fingerprint)
            .t(responseParser.mapper())
    }
}
