/*
 * Orders any values by their x position, casting each to BarEntry first.
 */
package kz.velreno.reports

import com.github.mikephil.charting.data.BarEntry

class BarEntryXComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as BarEntry).x, (o2 as BarEntry).x)
    }
}
