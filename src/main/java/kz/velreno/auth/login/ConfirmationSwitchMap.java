/*
 * Maps each constant of AuthPresenter.Step and LoginMethod, by ordinal, to a small case number so
 * a switch can select on a plain int. Every table is filled once, in the static block, when the
 * class first initialises, and the JVM finishes that block before other code can read the tables.
 * The Step tables give LOGIN 1 and PASSWORD 2, and the LoginMethod tables give BY_PHONE 1 and
 * BY_BIN 2. Any constant left unset keeps 0, the int array default, which differs from every
 * number assigned here.
 */
package kz.velreno.auth.login;

// Ordinal lookup tables for switches over AuthPresenter.Step and LoginMethod.
public final class ConfirmationSwitchMap {
    /**
     * Sized at declaration from Step.values().length, so it exists before the static block writes
     * into it. Because the length follows the enum, a new Step constant needs no resize, only an
     * entry of its own.
     */
    public static final int[] $SwitchMap$kz$velreno$presentation$auth$login$AuthPresenter$CredentialField = new int[AuthPresenter.Step.values().length];
    /**
     * Blank final, like the five fields below it, so the static block must assign each of them
     * exactly once before initialisation ends.
     */
    public static final int[] $SwitchMap$kz$velreno$presentation$auth$login$LoginMode;
    public static final int[] $SwitchMap$kz$velreno$presentation$auth$login$LoginMode$;
    public static final int[] $SwitchMap$kz$velreno$presentation$auth$login$LoginMode$$;
    public static final int[] $SwitchMap$kz$velreno$presentation$auth$login$AuthPresenter$CredentialField$;
    public static final int[] $SwitchMap$kz$velreno$presentation$auth$login$AuthPresenter$CredentialField$$;
    public static final int[] $SwitchMap$kz$velreno$presentation$auth$login$LoginMode$$$;

    static {
        // Keys on ordinal, not on name. For example, if LOGIN is Step's first constant, index 0
        // holds 1. Reordering Step moves the slots but keeps the numbers.
        $SwitchMap$kz$velreno$presentation$auth$login$AuthPresenter$CredentialField[AuthPresenter.Step.LOGIN.ordinal()] = 1;
        $SwitchMap$kz$velreno$presentation$auth$login$AuthPresenter$CredentialField[AuthPresenter.Step.PASSWORD.ordinal()] = 2;
        // Allocated here rather than at declaration because the field is a blank final. It must
        // exist before BY_PHONE and BY_BIN are written into it.
        $SwitchMap$kz$velreno$presentation$auth$login$LoginMode = new int[LoginMethod.values().length];
        $SwitchMap$kz$velreno$presentation$auth$login$LoginMode[LoginMethod.BY_PHONE.ordinal()] = 1;
        $SwitchMap$kz$velreno$presentation$auth$login$LoginMode[LoginMethod.BY_BIN.ordinal()] = 2;
        // Holds the same contents as the table above. When LoginMethod or Step gain
        // constants, every copy must be extended alike.
        $SwitchMap$kz$velreno$presentation$auth$login$LoginMode$ = new int[LoginMethod.values().length];
        $SwitchMap$kz$velreno$presentation$auth$login$LoginMode$[LoginMethod.BY_PHONE.ordinal()] = 1;
        $SwitchMap$kz$velreno$presentation$auth$login$LoginMode$[LoginMethod.BY_BIN.ordinal()] = 2;
        $SwitchMap$kz$velreno$presentation$auth$login$LoginMode$$ = new int[LoginMethod.values().length];
        $SwitchMap$kz$velreno$presentation$auth$login$LoginMode$$[LoginMethod.BY_PHONE.ordinal()] = 1;
        $SwitchMap$kz$velreno$presentation$auth$login$LoginMode$$[LoginMethod.BY_BIN.ordinal()] = 2;
        // Step-indexed copy in which LOGIN and PASSWORD get the same 1 and 2 as the first table.
        $SwitchMap$kz$velreno$presentation$auth$login$AuthPresenter$CredentialField$ = new int[AuthPresenter.Step.values().length];
        $SwitchMap$kz$velreno$presentation$auth$login$AuthPresenter$CredentialField$[AuthPresenter.Step.LOGIN.ordinal()] = 1;
        $SwitchMap$kz$velreno$presentation$auth$login$AuthPresenter$CredentialField$[AuthPresenter.Step.PASSWORD.ordinal()] = 2;
        $SwitchMap$kz$velreno$presentation$auth$login$AuthPresenter$CredentialField$$ = new int[AuthPresenter.Step.values().length];
        $SwitchMap$kz$velreno$presentation$auth$login$AuthPresenter$CredentialField$$[AuthPresenter.Step.LOGIN.ordinal()] = 1;
        $SwitchMap$kz$velreno$presentation$auth$login$AuthPresenter$CredentialField$$[AuthPresenter.Step.PASSWORD.ordinal()] = 2;
        // Last LoginMethod copy. When the block ends here, every table is complete.
        $SwitchMap$kz$velreno$presentation$auth$login$LoginMode$$$ = new int[LoginMethod.values().length];
        $SwitchMap$kz$velreno$presentation$auth$login$LoginMode$$$[LoginMethod.BY_PHONE.ordinal()] = 1;
        $SwitchMap$kz$velreno$presentation$auth$login$LoginMode$$$[LoginMethod.BY_BIN.ordinal()] = 2;
    }
}
