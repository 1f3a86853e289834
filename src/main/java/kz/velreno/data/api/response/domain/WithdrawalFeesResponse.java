package kz.velreno.data.api.response.domain;

import kz.velreno.data.entity.core.Money;

/**
 * Every field may be null, since Gson leaves a field unset when its key is absent from the
 * response.
 */
public class WithdrawalFeesResponse {
    /**
     * Комиссия банка.
     */
    public Money bankCommissionAmount;

    /**
     * Минимальная комиссия.
     */
    public Money minCommissionAmount;

    /**
     * Комиссия за услуги системы.
     */
    public Money velrenoCommissionAmount;

    /**
     * Процент комиссии.
     */
    public Money velrenoCommissionPercentage;

    /**
     * Сумма перевода.
     */
    public Money transferAmount;
}
