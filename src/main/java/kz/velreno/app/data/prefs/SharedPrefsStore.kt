/*
 * Implements the key-value store on the app's default SharedPreferences, keeping richer types as
 * strings: objects as Gson JSON, instants through DateTimeUtils, money via toPlainString and
 * string lists as comma-joined text. Passing null for a nullable value removes the key. Reads look
 * the raw value up in prefs.all and fall back when its stored type differs.
 */
package kz.velreno.app.data.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kz.velreno.api.result.DateTimeUtils
import kz.velreno.data.entity.core.Money
import org.threeten.bp.Instant

class SharedPrefsStore(context: Context, private val gson: Gson) : KeyValueStore {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * commit() writes synchronously and its success result is discarded, while apply() updates
     * memory at once and writes to disk in the background.
     */
    private fun edit(commit: Boolean, action: SharedPreferences.Editor.() -> Unit) {
        val editor = prefs.edit()
        editor.action()
        if (commit) editor.commit()
        else editor.apply()
    }

    override fun removeItem(key: String, commit: Boolean): KeyValueStore {
        prefs.edit().remove(key).run { if (commit) commit() else apply() }
        return this
    }

    /**
     * The safe cast returns the default on a type mismatch instead of throwing. For example, after
     * putInt(key, 5), getLong(key) returns defaultValue, not 5.
     */
    override fun getLong(key: String, defaultValue: Long): Long =
        prefs.all[key] as? Long ?: defaultValue

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        prefs.all[key] as? Boolean ?: defaultValue

    override fun putInt(key: String, value: Int?, commit: Boolean): KeyValueStore {
        // A null value deletes the key, so a later getInt returns its default.
        if (value == null) removeItem(key, commit) else edit(commit) { putInt(key, value) }
        return this
    }

    override fun <T : Any> putObject(key: String, value: T?, commit: Boolean): KeyValueStore {
        if (value == null) removeItem(key, commit) else putString(key, gson.toJson(value), commit)
        return this
    }

    override fun putString(key: String, value: String?, commit: Boolean): KeyValueStore {
        if (value == null) removeItem(key, commit) else edit(commit) { putString(key, value) }
        return this
    }

    override fun putBoolean(key: String, value: Boolean, commit: Boolean): KeyValueStore {
        edit(commit) { putBoolean(key, value) }
        return this
    }

    override fun getInt(key: String, defaultValue: Int): Int =
        prefs.all[key] as? Int ?: defaultValue

    /**
     * putStringList stores an empty list as an empty string. The isEmpty check maps that back to
     * an empty list, since splitting it would give one blank entry.
     */
    override fun getStringList(key: String): List<String> = getString(key)
        ?.let { if (it.isEmpty()) emptyList<String>() else it.split(",") }
        ?: emptyList()

    override fun getInstant(key: String): Instant? = getString(key)?.let {
        DateTimeUtils.parseInstant(it)
    }

    override fun putLong(key: String, value: Long, commit: Boolean): KeyValueStore {
        edit(commit) { putLong(key, value) }
        return this
    }

    override fun putStringList(key: String, list: List<String>, commit: Boolean): KeyValueStore =
        this.putString(key, list.joinToString(","), commit)

    /**
     * Unparseable text that makes the Money constructor throw NumberFormatException yields the
     * default, as a missing key does.
     */
    override fun getMoney(key: String, defaultValue: Money): Money = getString(key)?.let {
        try {
            Money(it)
        } catch (ex: NumberFormatException) {
            defaultValue
        }
    } ?: defaultValue

    override fun getString(key: String, defaultValue: String?): String? =
        prefs.all[key] as? String ?: defaultValue

    override fun putInstant(key: String, value: Instant?, commit: Boolean): KeyValueStore {
        if (value == null) removeItem(key, commit) else edit(commit) {
            putString(key, DateTimeUtils.formatInstant(value))
        }
        return this
    }

    /**
     * Only malformed JSON is caught and logged, giving null. A missing key also gives null.
     */
    override fun <T : Any> getObject(key: String, type: Class<T>): T? = getString(key)?.run {
        try {
            gson.fromJson(this, type)
        } catch (ex: JsonSyntaxException) {
            timber.log.Timber.e(ex)
            null
        }
    }

    override fun putMoney(key: String, value: Money?, commit: Boolean): KeyValueStore {
        if (value != null) putString(key, value.toPlainString(), commit) else removeItem(key, commit)
        return this
    }
}
