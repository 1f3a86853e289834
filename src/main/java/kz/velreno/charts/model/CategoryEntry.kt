/*
 * Plain holder for a category's name, operation count and sum, each nullable.
 */
package kz.velreno.charts.model

import kz.velreno.data.entity.core.Money

class CategoryEntry(val name: String?, val count: Int?, val sum: Money?)
