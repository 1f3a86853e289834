/*
 * Represents an amount of money as a BigDecimal fixed at two decimal places. Every arithmetic
 * operation builds a new Money through the primary constructor, so results are rounded back to two
 * places. Operators and named methods are paired so Kotlin code can write a + b while Java calls
 * add. Formatting picks a formatter by magnitude and flags, and toString appends the tenge sign.
 */
package kz.velreno.data.entity.core

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import kz.velreno.ui.base.util.NumberFormats as NumberFormatters

private val BIG_DECIMAL_TEN_THOUSANDS = BigDecimal(10000)

@Suppress("NOTHING_TO_INLINE")
inline fun min(first: Money, second: Money): Money = first.min(second)

@Suppress("NOTHING_TO_INLINE")
inline fun max(first: Money, second: Money): Money = first.max(second)

class Money(bigDecimalValue: BigDecimal) : Comparable<Money>, Serializable {

    // Fixing the scale keeps equals and hashCode consistent, because BigDecimal equality depends
    // on scale. For example, Money(1) holds 1.00 and equals Money("1.00").
    private val value: BigDecimal = bigDecimalValue.setScale(PRECISION, RoundingMode.HALF_UP)

    constructor(int: Int) : this(int.toBigDecimal())

    constructor(float: Float) : this(float.toDouble())

    // BigDecimal(double) keeps the exact binary value, so Money(1.005) becomes 1.00 while
    // Money("1.005") becomes 1.01.
    constructor(double: Double) : this(BigDecimal(double))

    constructor(long: Long) : this(long.toBigDecimal())

    constructor(stringValue: String) : this(stringValue.toBigDecimal())

    operator fun plus(other: Money?): Money {
        return add(other)
    }

    // A null argument returns this unchanged rather than failing.
    fun add(other: Money?): Money =
            if (other != null) {
                val sum: BigDecimal = value + other.value
                Money(sum)
            } else this

    operator fun minus(money: Money?): Money = subtract(money)

    fun subtract(other: Money?): Money =
            if (other != null) {
                val remainder: BigDecimal = value - other.value
                Money(remainder)
            } else this

    operator fun times(money: Money) = multiply(money)

    operator fun times(int: Int) = multiply(int)

    fun multiply(money: Money): Money {
        return Money(value * money.value)
    }

    fun multiply(int: Int): Money {
        return Money(value * int.toBigDecimal())
    }

    fun multiply(long: Long): Money {
        return Money(value * long.toBigDecimal())
    }

    operator fun div(money: Money) = divide(money)

    operator fun div(int: Int) = divide(int)

    fun divide(other: Money): Money {
        // The quotient keeps this value's scale of 2, so 10.00 / 3.00 gives 3.33. A zero divisor
        // throws ArithmeticException.
        return Money(value.divide(other.value, RoundingMode.HALF_UP))
    }

    fun divide(int: Int): Money {
        return Money(value.divide(int.toBigDecimal(), RoundingMode.HALF_UP))
    }

    operator fun unaryMinus(): Money {
        return Money(value.negate())
    }

    override fun equals(other: Any?): Boolean {
        return other is Money && value == other.value
    }

    fun format(includeCommas: Boolean = true, includeTiyn: Boolean = false): String =
            if (value.abs() < BIG_DECIMAL_TEN_THOUSANDS) {
                when {
                    includeTiyn -> NumberFormatters.DECIMAL_FORMAT_KEEP_ALL_ZEROS_NO_GROUPING.format(value)
                    includeCommas -> NumberFormatters.DECIMAL_FORMAT_NO_GROUPING.format(value)
                    else -> NumberFormatters.DECIMAL_FORMAT_NO_GROUPING_NO_FRACTION.format(value)
                }
            } else {
                when {
                    includeTiyn -> NumberFormatters.DECIMAL_FORMAT_KEEP_ALL_ZEROS.format(value)
                    includeCommas -> NumberFormatters.DECIMAL_FORMAT.format(value)
                    else -> NumberFormatters.DECIMAL_FORMAT_NO_FRACTION.format(value)
                }
            }

    val isZero: Boolean
        get() = value.signum() == 0

    val isNotZero: Boolean
        get() = !isZero

    override operator fun compareTo(other: Money): Int {
        return value.compareTo(other.value)
    }

    operator fun compareTo(int: Int): Int {
        // Comparing with zero only needs the sign
        if (int == 0) {
            return value.signum()
        }
        return compareTo(Money(int))
    }

    fun min(other: Money): Money {
        // On a tie this returns this.
        return if (compareTo(other) <= 0) this else other
    }

    fun max(other: Money): Money {
        // On a tie this returns other, the opposite of min.
        return if (compareTo(other) > 0) this else other
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String = formatCurrency()

    fun toPlainString(): String = value.toPlainString()

    fun toDouble(): Double = value.toDouble()

    fun toLong(): Long = value.toLong()

    fun toInt(): Int = value.toInt()

    fun toFloat(): Float = value.toFloat()

    @JvmOverloads
    fun round(roundingMode: RoundingMode = RoundingMode.HALF_UP): Money =
            Money(value.setScale(0, roundingMode))

    fun roundUp() = round(RoundingMode.UP)

    // toString relies on this, so string templates show the formatted amount with the tenge sign
    // rather than the raw number.
    fun formatCurrency(includeCommas: Boolean = true) = "${format(includeCommas)} ₸"

    companion object {
        const val PRECISION = 2
        @JvmField
        val ZERO = Money(0)
        @JvmField
        val HUNDRED = Money(100)
    }
}
