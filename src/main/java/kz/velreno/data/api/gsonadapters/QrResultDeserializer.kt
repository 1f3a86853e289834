/*
 * Gson deserializer that builds a QrResult from an object holding an integer type and a data
 * object. The type decides which payload class to use. For each supported type, the data object
 * goes back to Gson's context with a TypeToken for that class, so the payload gets all the
 * registered adapters. The result pairs the type with the payload. An unknown type, a null
 * payload, or a missing element or context ends in UnknownQrResultException.
 */
package kz.velreno.data.api.gsonadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kz.velreno.data.api.response.domain.UserSearchResult
import kz.velreno.data.entity.branch.BranchPayment
import kz.velreno.data.entity.bus.Bus
import kz.velreno.data.entity.bus.BusTicket
import kz.velreno.data.entity.gas.GasPistolSelection
import kz.velreno.data.entity.parking.ParkingZone
import kz.velreno.data.entity.payment.QrResult

class QrResultDeserializer : JsonDeserializer<QrResult> {
    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): QrResult {
        // Stays null unless a branch produces a payload, and a null here leads to the throw at the
        // end.
        var qrResultData: Any? = null

        // Without both the element and the context, nothing is parsed and the exception below is
        // thrown.
        if (json != null && context != null) {
            val jsonObject = json.asJsonObject;
            // If the type field is missing, get returns null and asInt throws a
            // NullPointerException, not UnknownQrResultException.
            val typeElement = jsonObject.get("type");
            val qrType = typeElement.asInt;
            val dataElement = jsonObject.get("data")

            // data must be a JSON object. asJsonObject throws IllegalStateException for an array,
            // a primitive or a JSON null.
            val jsonData = dataElement.asJsonObject;

            // For example, TYPE_BUS_PAYMENT parses data as Bus. Both parking types share
            // ParkingZone, and the type stored in QrResult tells them apart.
            qrResultData = when (qrType) {
                QrResult.TYPE_BRANCH_PAYMENT -> deserializeBranchPayment(jsonData, context);
                QrResult.TYPE_USER -> deserializeUserSearchResult(jsonData, context);
                QrResult.TYPE_GAS_PAYMENT -> deserializeGasPistolSelection(jsonData, context);
                QrResult.TYPE_BUS_PAYMENT -> deserializeBus(jsonData, context);
                QrResult.TYPE_BUS_TICKET_CHECK -> deserializeBusTicket(jsonData, context);
                QrResult.TYPE_PARKING_QR_ENTER, QrResult.TYPE_PARKING_QR_EXIT -> deserializeParkingZone(jsonData, context);
                else -> null
            }

            // A type without a branch leaves null here and falls through to the throw.
            if (qrResultData != null) {
                return QrResult(qrType, qrResultData);
            }
        }

        // Reached for any input that produced no payload.
        throw UnknownQrResultException();
    }

    private fun deserializeBranchPayment(
        jsonData: JsonObject,
        context: JsonDeserializationContext
    ): BranchPayment {
        // The TypeToken supplies the target type, and context.deserialize runs Gson's registered
        // adapters for that type.
        return context.deserialize<BranchPayment>(jsonData, BranchPaymentTypeToken().type);
    }

    private fun deserializeUserSearchResult(
        jsonData: JsonObject,
        context: JsonDeserializationContext
    ): UserSearchResult {
        return context.deserialize<UserSearchResult>(jsonData, UserSearchResultTypeToken().type);
    }

    private fun deserializeGasPistolSelection(
        jsonData: JsonObject,
        context: JsonDeserializationContext
    ): GasPistolSelection {
        return context.deserialize<GasPistolSelection>(jsonData, GasPistolSelectionTypeToken().type);
    }

    private fun deserializeBus(
        jsonData: JsonObject,
        context: JsonDeserializationContext
    ): Bus {
        return context.deserialize<Bus>(jsonData, BusTypeToken().type);
    }

    private fun deserializeBusTicket(
        jsonData: JsonObject,
        context: JsonDeserializationContext
    ): BusTicket {
        return context.deserialize<BusTicket>(jsonData, BusTicketTypeToken().type);
    }

    private fun deserializeParkingZone(
        jsonData: JsonObject,
        context: JsonDeserializationContext
    ): ParkingZone {
        return context.deserialize<ParkingZone>(jsonData, ParkingZoneTypeToken().type);
    }

    /**
     * There is one private TypeToken subclass per payload class. Each subclass captures its type
     * argument, so .type names that class.
     */
    private class BranchPaymentTypeToken : TypeToken<BranchPayment>()

    private class UserSearchResultTypeToken : TypeToken<UserSearchResult>()

    private class GasPistolSelectionTypeToken : TypeToken<GasPistolSelection>()

    private class BusTypeToken : TypeToken<Bus>()

    private class BusTicketTypeToken : TypeToken<BusTicket>()

    private class ParkingZoneTypeToken : TypeToken<ParkingZone>()
}
