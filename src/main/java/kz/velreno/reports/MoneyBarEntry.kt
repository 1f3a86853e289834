/*
 * Bar chart entry that carries the Money value next to its chart coordinates.
 */
package kz.velreno.reports

import com.github.mikephil.charting.data.BarEntry
import kz.velreno.data.entity.core.Money

class MoneyBarEntry(val value: Money, x: Float, y: Float) : BarEntry(x, y)
