/*
 * Holds one page of a paginated API response, with its items, totals and position. It can also
 * wrap an in-memory list as a single page. Its helpers report emptiness, first and last page, and
 * the next page number.
 */
package kz.velreno.data.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaginationPage<T> implements Serializable {

	public List<T> data;
	public Integer total;

	/**
	 * Reads both snake_case and camelCase keys; Gson writes the snake_case value.
	 */
	@SerializedName(alternate = "currentPage", value = "current_page")
	public Integer pageNumber;

	@SerializedName(alternate = "perPage", value = "per_page")
	public Integer itemsPerPage;

	@SerializedName(alternate = "lastPage", value = "last_page")
	public Integer lastPageNumber;

	@SerializedName(alternate = "nextPageUrl", value = "next_page_url")
	public String nextPageUrl;

	public Integer from;
	public Integer to;

	/**
	 * With 3 items this gives total 3, 3 per page, page 1 of 1, from 0 and to 2.
	 */
	public static <T> PaginationPage<T> makePageFromList(List<T> list) {
		PaginationPage<T> page = new PaginationPage<T>();
		page.total = list.size();
		page.itemsPerPage = list.size();
		page.lastPageNumber = page.pageNumber = 1;
		page.from = 0;
		page.to = list.size()-1;

		page.data = list;
		return page;
	}

	public boolean hasNoData() {
		return data == null || data.size() == 0;
	}

	public boolean isFirst() {
		return pageNumber == null || pageNumber == 1;
	}

	/**
	 * Uses page numbers when both are known, otherwise treats a missing or empty nextPageUrl as
	 * the end.
	 */
	public boolean isLastPage() {
		return pageNumber != null && lastPageNumber != null ?
				pageNumber >= lastPageNumber :
				!(nextPageUrl != null && !nextPageUrl.isEmpty());
	}

	/**
	 * Returns null when the current page number is unknown; for example, page 2 yields 3.
	 */
	public Integer getNextPageNumber() {
		return pageNumber != null ? pageNumber + 1 : null;
	}
}
