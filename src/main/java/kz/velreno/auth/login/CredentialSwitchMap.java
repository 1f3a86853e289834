package kz.velreno.auth.login;

// Ordinal lookup table for switches over AuthPresenter.InputField.
public final class CredentialSwitchMap {
    /**
     * Maps each ordinal to case number 1 or 2. Constants not listed here read 0.
     */
    public static final int[] $SwitchMap$kz$velreno$presentation$auth$login$AuthPresenter$InputField = new int[AuthPresenter.InputField.values().length];

    static {
        $SwitchMap$kz$velreno$presentation$auth$login$AuthPresenter$InputField[AuthPresenter.InputField.LOGIN.ordinal()] = 1;
        $SwitchMap$kz$velreno$presentation$auth$login$AuthPresenter$InputField[AuthPresenter.InputField.PASSWORD.ordinal()] = 2;
    }
}
