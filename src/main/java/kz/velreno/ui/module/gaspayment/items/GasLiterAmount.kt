/*
 * Value for a chosen fuel amount, made of a liter count, a full-tank flag or both, with
 * field-by-field equality.
 */
package kz.velreno.ui.module.gaspayment.items

class GasLiterAmount(
        val amount: Int? = null,
        val isFullTank: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        return this === other || other is GasLiterAmount &&
                amount == other.amount &&
                isFullTank == other.isFullTank
    }

    override fun hashCode(): Int {
        var result = amount?.hashCode() ?: 0
        // A null amount hashes as 0, so (null, false) and (0, false) share a hash but stay
        // unequal.
        result = 31 * result + (if (isFullTank) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "GasLiterAmount(amount=$amount, isFullTank=$isFullTank)"
    }
}
