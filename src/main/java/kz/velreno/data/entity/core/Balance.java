/*
 * Gson-mapped account balances with helpers that sum them and check whether a price is affordable.
 * The main figure combines the main and loan balances, and the total adds bonuses too.
 */
package kz.velreno.data.entity.core;

import com.google.gson.annotations.SerializedName;

public class Balance {

    @SerializedName("mainAccountId")
    public int mainBalanceId;

    @SerializedName("loanAccountId")
    public int creditBalanceId;

    @SerializedName("bonusAccountId")
    public int bonusBalanceId;

    @SerializedName("mainAccountBalance")
    public Money mainBalance;

    @SerializedName("loanAccountBalance")
    public Money creditBalance;

    @SerializedName("bonusAccountBalance")
    public Money bonusBalance;

    /**
     * Zero defaults keep the sums defined when the JSON omits a balance, since Gson sets fields
     * after this no-argument constructor runs.
     */
    public Balance() {
        mainBalance = Money.ZERO;
        creditBalance = Money.ZERO;
        bonusBalance = Money.ZERO;
    }

    public Money getMainBalance() {
        return mainBalance.add(creditBalance);
    }

    public Money getTotalBalance() {
        return mainBalance.add(creditBalance).add(bonusBalance);
    }

    public boolean hasEnoughMainBalance(Money price) {
        if(price == null) {
            return true;
        }

        // Example: a main balance of 100 and a loan balance of 50 against a price of 120 gives
        // 150, which is enough; a null price always passes.
        final Money availableBalance = mainBalance.add(creditBalance);

        if(availableBalance.compareTo(price) < 0) {
            return false;
        }

        return true;
    }

    public boolean hasEnoughTotalBalance(Money price) {
        if(price == null) {
            return true;
        }

        if(getTotalBalance().compareTo(price) < 0) {
            return false;
        }

        return true;
    }

    public boolean hasBonuses() {
        return bonusBalance.compareTo(0) > 0;
    }
}
