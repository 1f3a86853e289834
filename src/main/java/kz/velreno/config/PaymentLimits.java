package kz.velreno.config;

import kz.velreno.data.entity.core.Money;

/**
 * Amount limits of payments. ProlongViewModel falls back to MIN_AMOUNT where a loan names no
 * prolongation commission.
 */
public final class PaymentLimits {

    public static final Money MIN_AMOUNT = Money.ZERO;

    private PaymentLimits() {
    }
}
