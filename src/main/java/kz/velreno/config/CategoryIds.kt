package kz.velreno.config

/**
 * Service ids by the names that deep links and orders use for them; the names are those of the
 * services tab's icons (ic_<name>_service in ServicesPresenter's table).
 */
object CategoryIds {

    private val ids = mapOf(
        "food" to 1,
        "mart" to 5,
        "gas" to 7,
        "loans" to 12,
        "cinema" to 14,
        "bus" to 15,
        "erc" to 22,
        "epd" to 22,
        "bilim" to 23,
        "kairat" to 30,
        "parking" to 32,
        "insurance" to 62,
        "qaz_auto" to 70,
        "shop" to 100
    )

    /**
     * Null for a name no service has.
     */
    @JvmStatic
    fun getCategoryId(serviceName: String): Int? = ids[serviceName]
}
