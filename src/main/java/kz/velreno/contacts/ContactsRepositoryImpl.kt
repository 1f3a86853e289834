/*
 * Builds the phone-book contact list and answers lookups and phone picks from it. A load first
 * queries one row per phone number. It then queries structured-name rows for the lookup keys it
 * collected and overwrites the names it derived from the display name. invalidate runs that load
 * on the io scheduler, drops the signed-in user's own number and stores the list in contactsCache,
 * which getContact, findContactByPhoneNumber and getContactsWithPhoneNumbers read. A logout
 * empties the cache and disposes any pending load, and observeLabel reads a single number picked
 * in the system contact picker.
 */
package kz.velreno.contacts

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.database.DatabaseUtils
import android.net.Uri
import android.provider.ContactsContract
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kz.velreno.common.extensions.extractDigits
import kz.velreno.common.extensions.nullIfBlank
import kz.velreno.chat.model.Contact
import kz.velreno.appupdate.ActivityResultDispatcher
import kz.velreno.chat.model.XmppAddress
import kz.velreno.resources.activity.ActivityProvider
import kz.velreno.core.system.permissions.PermissionChecker
import kz.velreno.repository.LogoutObserver
import kz.velreno.repository.UserProfileService

/**
 * Reads the user's contacts from the phone book through a ContentResolver.
 */
class ContactsRepositoryImpl(
    private val activityProvider: ActivityProvider,
    private val contentResolver: ContentResolver,
    logoutInteractor: LogoutObserver,
    private val permissions: PermissionChecker,
    private val userModel: UserProfileService
) : ContactsRepository {

    /**
     * Filled only by invalidate and read by the lookup methods; a logout clears it.
     */
    private val contactsCache = ContactsCache()
    /**
     * Holds the background load subscription so that a logout can dispose it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set while a load runs so that repeated invalidate calls start no second load; the load
     * runnable resets it when it finishes.
     */
    private var syncing = false

    init {
        logoutInteractor.observeLogoutWith {
            contactsCache.clear()
            disposables.clear()
        }
    }

    /**
     * Splits at the first space and trims both halves: "Anna Maria Lee" gives ("Anna", "Maria
     * Lee"), while "Cher", with no space, gives ("Cher", null).
     */
    private fun splitName(s: String): Pair<String, String?> {
        val index = s.indexOf(' ')
        return if (index != -1) {
            val firstName = s.substring(0, index).trim()
            val lastName = s.substring(index + 1, s.length).trim()
            firstName to lastName
        } else {
            s to null
        }
    }

    /**
     * Normalize a phone number to its digits.
     */
    private fun normalizePhone(phone: String): String {
        var normalizedNumber = phone.extractDigits()
        // If the number starts with a 8 and is 11 digits long
        // replace the 8 with a 7.
        if (normalizedNumber.startsWith("8") && normalizedNumber.length == 11) {
            // Example: the digits 87011234567 (11 long, leading 8) become 77011234567; numbers of
            // any other length or leading digit are returned as extracted.
            normalizedNumber = "7" + normalizedNumber.substring(1)
        }
        return normalizedNumber
    }

    private fun queryUri(uri: Uri): Cursor? = contentResolver.query(uri, null, null, null, null)

    /**
     * Returns null when the phone query yields no cursor or no rows. Otherwise it returns one
     * Contact per phone row that has a lookup key, a number and a display name, in cursor order.
     */
    private fun loadContacts(): MutableList<Contact>? {
        val start = System.currentTimeMillis()

        val cursor = queryPhoneRows() ?: return null

        val sb = StringBuilder()
        val count = cursor.count
        var lookupKeys: ArrayList<String>? = null
        var result: ArrayList<Contact>? = null
        var contactsMap: HashMap<String, Contact>? = null
        if (count > 0) {
            lookupKeys = ArrayList(count)
            result = ArrayList(count)
            contactsMap = HashMap(count)
            while (cursor.moveToNext()) {
                // Lookup key, phone number or name may be missing; such rows are skipped.
                val lookupKey = readLookupKey(cursor) ?: continue
                val phoneRaw = readPhone(cursor) ?: continue
                var contactName = readDisplayName(cursor) ?: continue

                sb.setLength(0)
                // Each key is quoted and escaped as an SQL string literal because
                // queryDataByLookup joins these strings straight into an IN (...) clause.
                DatabaseUtils.appendEscapedSQLString(sb, lookupKey)
                lookupKeys.add(sb.toString())
                val (fName, lName) = splitName(contactName)
                val contact = Contact(
                    phoneNumber = phoneRaw,
                    firstName = fName,
                    lastName = lName
                )
                result.add(contact)
                // Keyed by the unescaped lookup key, as the name query returns it. A contact with
                // several numbers yields several entries in result, but the map keeps only the
                // last one, so only that entry gets the structured name below.
                contactsMap[lookupKey] = contact
            }
        }

        cursor.close()

        // Both are non-null only when the phone cursor had rows, so an empty phone book skips the
        // name query.
        if (lookupKeys != null && contactsMap != null) {
            // Reload the contacts with the structured name data.
            queryDataByLookup(lookupKeys)?.let { c ->
                if (c.count > 0) {
                    while (c.moveToNext()) {
                        // These raw names are the columns projected by queryDataByLookup: lookup
                        // key, given name, family name and middle name.
                        val lookup = c.getString(c.getColumnIndex("lookup")) ?: continue
                        val givenName = c.getString(c.getColumnIndex("data2"))
                        val familyName = c.getString(c.getColumnIndex("data3"))
                        val middleName = c.getString(c.getColumnIndex("data5"))
                        val contact = contactsMap[lookup]
                        if (contact != null) {
                            // The structured values replace the split display name even when they
                            // are null.
                            contact.firstName = givenName
                            contact.lastName = familyName
                            // The middle name is appended to the first name: given "Ivan" with
                            // middle "Petrovich" gives "Ivan Petrovich", and with no given name
                            // the first name is just "Petrovich".
                            if (middleName != null) {
                                if (contact.firstName != null) {
                                    contact.firstName = contact.firstName + " " + middleName
                                } else {
                                    contact.firstName = middleName
                                }
                            }
                        }
                    }
                }
                c.close()
                // Measured from before the phone query and logged only when the name query
                // returned a cursor.
                val deltaTime = System.currentTimeMillis() - start
                timber.log.Timber.d("Getting ${result?.size} phone book contacts took ${deltaTime}ms")
            }
        }
        return result
    }

    private fun readDisplayName(cursor: Cursor): String? {
        // A null display name, or one that nullIfBlank turns into null, yields null, which makes
        // loadContacts skip the row.
        val contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
        return if (contactName != null) {
            contactName.nullIfBlank()
        } else {
            null
        }
    }

    private fun readLookupKey(cursor: Cursor): String? {
        return cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY))
    }

    /**
     * Limits rows to the structured-name MIME type for the given keys, which must already be
     * escaped SQL literals, as loadContacts builds them.
     */
    private fun queryDataByLookup(keys: List<String>): Cursor? {
        val selection = "${ContactsContract.Data.LOOKUP_KEY} IN (${keys.joinToString(",")}) AND " +
            "${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}'"

        return contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(
                ContactsContract.Data.LOOKUP_KEY,
                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME
            ),
            selection,
            null,
            null
        )
    }

    private fun readPhone(cursor: Cursor): String? {
        var phoneRaw = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
        // Null or blank numbers yield null so that callers can skip the row or fall back to an
        // empty label.
        if (phoneRaw.isNullOrBlank()) return null
        phoneRaw = normalizePhone(phoneRaw)
        return phoneRaw
    }

    /**
     * The Phone content URI returns one row per phone number, so a contact with two numbers
     * appears twice. Only the lookup key, number and display name are read from these rows.
     */
    private fun queryPhoneRows(): Cursor? {
        return contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.Data.LOOKUP_KEY,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.LABEL,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.RawContacts.ACCOUNT_TYPE
            ),
            null,
            null,
            null
        )
    }

    /**
     * Compares each stored number, already normalized by readPhone, with the user's phone number
     * as stored and removes every match; nothing happens when no user is set.
     */
    private fun removeCurrentUser(contacts: MutableList<Contact>) {
        // If there is an existing user, remove him from the contacts list.
        userModel.user?.let { user ->
            val userIterator = contacts.iterator()
            while (userIterator.hasNext()) {
                val contact = userIterator.next()
                if (contact.phoneNumber == user.phoneNumber) {
                    userIterator.remove()
                }
            }
        }
    }

    override fun getContact(chatId: XmppAddress): Contact? = contactsCache.getContactByChatId(chatId)

    /**
     * Emits whether the contacts permission was granted; a grant also starts a load through
     * invalidate.
     */
    override fun observeContactsAvailable(): Single<Boolean> {
        return permissions.requestContactsPermission().doOnSuccess { success ->
            if (success) invalidate()
        }
    }

    override fun getContactsWithPhoneNumbers(force: Boolean): Single<List<Contact>> {
        // force skips the permission check and reads the cache anyway; without force and without
        // the permission, the result is an empty list.
        return if (force || permissions.hasContactsPermission()) {
            contactsCache.firstContacts()
        } else {
            Single.just(listOf())
        }
    }

    override fun findContactByPhoneNumber(phoneNumber: String): Contact? = contactsCache.getContactByPhoneNumber(phoneNumber)

    /**
     * Emits the normalized number of the contact picked in the system picker. It emits an empty
     * string when the permission is refused, no activity is available, the pick is cancelled, or
     * the picked row has no cursor, no rows or no number.
     */
    override fun observeLabel(): Single<String> {
        return permissions.requestContactsPermission()
            .flatMap {
                if (it) {
                    val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI).apply {
                        type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                    }

                    // Request code 5 identifies the contact pick result.
                    activityProvider.activity?.startActivityForResult(intent, 5)
                }

                // Without the grant no picker was started, and without an activity none can be
                // awaited: a cancelled result stands in, so the label comes out empty.
                if (!it || activityProvider.activity == null) {
                    return@flatMap Single.just(ActivityResultDispatcher.ActivityResult(5, Activity.RESULT_CANCELED, null))
                }

                // Awaits the same request code 5 used for startActivityForResult above, so the
                // result belongs to that picker.
                return@flatMap activityProvider.activity?.navigationStack
                    ?.awaitResult(5)
            }.flatMap { result ->
                val phoneNumber = if (result.getResultCode() == Activity.RESULT_OK) {
                    // The picked contact URI is queried directly and its first row is read through
                    // readPhone, so the number is normalized the same way as loaded contacts.
                    result.getIntentData()?.data?.let { uri ->
                        queryUri(uri)?.let { cursor ->
                            val number = if (cursor.moveToFirst()) {
                                readPhone(cursor)
                            } else {
                                ""
                            }
                            cursor.close()
                            number
                        } ?: return@flatMap Single.just("")
                    } ?: return@flatMap Single.just("")
                } else {
                    ""
                } ?: return@flatMap Single.just("")

                Single.just(phoneNumber)
            }
    }

    override fun invalidate() {
        // A load runs only when the cache is not loaded and no load is in progress; otherwise the
        // call does nothing.
        if (contactsCache.isNotLoaded() && !syncing) {
            syncing = true
            disposables.add(
                Completable.fromRunnable {
                    // The runnable is subscribed on the io scheduler, so the content queries stay
                    // off the calling thread.
                    val contacts = loadContacts()
                    if (contacts != null) {
                        removeCurrentUser(contacts)
                    }
                    // A null result is also handed to the cache, since loadContacts returns null
                    // for a missing cursor or an empty phone book.
                    contactsCache.setContacts(contacts)
                    syncing = false
                }
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            )
        }
    }
}
