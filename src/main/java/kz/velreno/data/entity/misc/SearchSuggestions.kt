package kz.velreno.data.entity.misc

/**
 * The texts the server suggests for what the user has typed so far.
 */
class SearchSuggestions(
    val allSuggestions: List<String>
)
