/*
 * Request body for creating or updating a branch; Gson serializes its public fields, several under
 * explicit JSON keys. Two setters turn richer objects into the wire form: categories become a list
 * of option ids, and working days become one JSON string. Call them before serializing, or those
 * fields stay null.
 */
package kz.velreno.data.api.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kz.velreno.cookie.ListUtils;
import kz.velreno.data.api.model.ApiWorkingDayUpdate;
import kz.velreno.data.entity.branch.BranchCategory;

public class BranchRequest {
	public Integer id;
	public String name;

	@SerializedName("shortDescription")
	public String shortDescription;

	public String description;
	public String website;
	public String email;

	@SerializedName("phones")
	public List<String> phoneNumbers;

	@SerializedName("facebookUrl")
	public String facebookUrl;

	@SerializedName("instagramUrl")
	public String instagramUrl;

	@SerializedName("cityId")
	public Integer cityId;
	public String address;
	public Double longitude;
	public Double latitude;

	@SerializedName("bonusPercent")
	public Integer bonusPercent;

	@SerializedName("averageReceipt")
	public Integer averageReceipt;

	/**
	 * Holds option ids taken from branch categories, sent under the subServices key.
	 */
	@SerializedName("subServices")
	public List<Integer> services;

	@SerializedName("workingHours")
	public String workingHours;

	/**
	 * Maps each category through getOptionId, keeping the list order.
	 */
	public void setServices(List<BranchCategory> services) {
		this.services = ListUtils.map(services, BranchCategory::getOptionId);
	}

	/**
	 * Stores the working days as a JSON text value, not a nested array, using the caller's Gson so
	 * its configuration applies.
	 */
	public void setWorkingHours(List<ApiWorkingDayUpdate> workingHours, Gson gson) {
		this.workingHours = gson.toJson(workingHours);
	}
}
