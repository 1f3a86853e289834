package kz.velreno.data.entity.payment

import java.io.Serializable
import java.math.BigDecimal
import kz.velreno.common.extensions.calculateDiscount
import kz.velreno.data.entity.core.Money
import kz.velreno.dialog.TitledOption

/**
 * A branch's extra discount: a percent off bills of at least minAmount. It is offered as an
 * option of the bill form's discount list.
 */
open class Discount : TitledOption, Serializable {

    @JvmField var id: Int = 0

    @JvmField var name: String? = null

    @JvmField var percent: Int = 0

    @JvmField var minAmount: BigDecimal = BigDecimal.ZERO

    override val optionId: Int
        get() = id

    override val title: String?
        get() = name

    fun isValid(amount: Money): Boolean = amount >= Money(minAmount)

    fun calculateDiscount(amount: Money): Calculation = Calculation(amount.calculateDiscount(percent))

    /** The part of a bill that the discount takes off. */
    class Calculation(val discounted: Money)
}
