/*
 * Holds a parcelable deep link: a type string, an optional role, a parameter map and
 * view-navigation data. isRoutable decides whether the link may be sent to screen navigation, and
 * it refuses sign-in related links. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them.
 */
package kz.velreno.ui.common.deeplink

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import kz.velreno.util.DefaultParcelable
import kz.velreno.util.readBool
import kz.velreno.util.writeBool
import kz.velreno.util.params.ParamMap

class DeepLink(
        val type: String,
        var roleId: Int? = null,
        private val params: ParamMap? = null
) : DefaultParcelable {

    var viewId:String? = null
        private set
    var extras: Bundle? = null
        private set
    /**
     * Settable by callers, and it survives parcelling through writeBool and readBool.
     */
    var silent = false


    val notificationId: Int?
        get() = params?.getInt("notificationId")

    fun getIntParam(key: String) = params?.getInt(key)

    fun getStringParam(key: String) = params?.getString(key)

    /**
     * A "view" link with a null viewId is not routable, and neither is one whose viewId names a
     * sign-in screen. Any type not listed is routable. For example, type "payments" gives true,
     * while "view" with viewId "login" gives false.
     */
    val isRoutable: Boolean get() = when(type) {
        "branchDetails",
        "newBranches",
        "resetPassword",
        "login" -> false
        "view" -> isNonAuthScreen(viewId)
        else -> true
    }

    // Screens of the sign-in flow are not opened from a deep link
    private fun isNonAuthScreen(viewId: String?) : Boolean {
        return viewId != null && viewId != "auth" && viewId != "onboarding" && viewId != "login" && viewId != "set_password"
    }


    /**
     * The read order must mirror writeToParcel: type, roleId, params, viewId, extras, silent.
     * Changing one side without the other misreads every later field. The non-null assertion
     * throws if type was written as null.
     */
    constructor(source: Parcel): this(
        source.readString()!!,
        source.readValue(Int::class.java.classLoader) as? Int,
        source.readParcelable(ParamMap::class.java.classLoader)
    ) {
        viewId = source.readString()
        extras = source.readBundle(DeepLink::class.java.classLoader)
        silent = source.readBool()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeValue(roleId)
        writeParcelable(params, flags)
        writeString(viewId)
        writeBundle(extras)
        writeBool(silent)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DeepLink> = object : Parcelable.Creator<DeepLink> {
            override fun createFromParcel(source: Parcel): DeepLink = DeepLink(source)
            override fun newArray(size: Int): Array<DeepLink?> = arrayOfNulls(size)
        }

        /**
         * This is the only way to set viewId and extras, because their setters are private. roleId
         * and params are left null.
         */
        fun createView(viewId: String, extras: Bundle? = null) = DeepLink("view")
                .apply {
                    this.viewId = viewId
                    this.extras = extras
                }
    }
}
