/*
 * Mutable request body for adding an employee; its fields are assigned after construction.
 */
package kz.velreno.data.api.request

import com.google.gson.annotations.SerializedName

class AddEmployeeRequest {

    @SerializedName("roleId")
    var roleId: Int? = null

    var serviceId: Long  = 0
    var serviceItemId: Long = 0

    @SerializedName("userId")
    var userId: Int? = null

    @SerializedName("branchId")
    var branchId: Int? = 0

}
