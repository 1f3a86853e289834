/*
 * Fetches the chat password and matches device contacts against the server by phone hash.
 * matchContacts hashes every number, keeps a map from hash to contact and sends the hashes. It
 * then fills chat address and absolute avatar URLs on the local contacts whose hash returns with a
 * role id. Non-success HTTP responses arrive as Failure values through ResponseParser.
 */
package kz.velreno.chat.api

import io.reactivex.Single
import kz.velreno.api.result.Failure
import kz.velreno.api.result.Result
import kz.velreno.api.result.ResponseParser
import kz.velreno.chat.model.Contact
import kz.velreno.chat.model.XmppAddress
import kz.velreno.common.extensions.toAbsoluteUrl
import kz.velreno.data.chat.api.dto.ChatPasswordResponse
import kz.velreno.data.chat.api.dto.MatchContactsRequest
import kz.velreno.preferences.SessionManager
import kz.velreno.repository.RoleInteractor
import kz.velreno.cookie.TextHelper

class ChatContactsRepository(
        private val chatApi: ChatApi,
        prefs: SessionManager,
        private val responseParser: ResponseParser,
        roleInteractor: RoleInteractor
) {
    fun getChatPassword(): Single<Result<ChatPasswordResponse>> {
        return chatApi.getChatPassword()
                .map(responseParser.mapper())
    }

    fun matchContacts(contacts: List<Contact>): Single<Result<List<Contact>?>> {
        val phones = contacts.map(Contact::phoneNumber)
        // If hashing yields null, the call returns a Failure at once and makes no network request.
        val phonesHash = TextHelper.md5All(phones) ?: return Single.just(Failure("Could not hash phone numbers"))

        val contactsByHash = mutableMapOf<String, Contact>()
        // Hashes and contacts are paired by index, so md5All must return one hash per phone in
        // input order. A duplicate hash keeps only the last contact.
        for (i in 0 until phonesHash.size) {
            contactsByHash[phonesHash[i]] = contacts[i]
        }

        val request = MatchContactsRequest(phoneHashes = phonesHash)
        return chatApi.matchVelrenoContacts(request).map { response ->
            val parsed = responseParser.toResult(response)

            // Server entries with no hash, no role id or an unknown hash are dropped. Matches are
            // changed in place, so the caller's Contact objects are modified too.
            val matched = parsed.value?.mapNotNull { contact ->
                val phoneHash = contact.phoneNumberHash ?: return@mapNotNull null
                val roleIdWhyIsItNullable = contact.roleId ?: return@mapNotNull null
                contactsByHash[phoneHash]?.apply {
                    chatId = XmppAddress.ofNumericId(roleIdWhyIsItNullable)
                    avatarThumbnailUrl = contact.avatarThumbnailUrl.toAbsoluteUrl()
                    avatarFullImageUrl = contact.avatarFullImageUrl.toAbsoluteUrl()
                }
            }?.toList()

            // matched is null only when parsed.value is null, and then the empty-list factory is
            // passed instead of the matched contacts.
            return@map if (matched != null) parsed.mapToType(ContactsPassthrough(matched)) else parsed.mapToType(EmptyContactsFactory)
        }

    }
}
