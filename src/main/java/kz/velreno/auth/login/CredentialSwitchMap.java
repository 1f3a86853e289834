/*
 * Maps AuthPresenter.ScreenState ordinals to case numbers, LOGIN to 1 and PASSWORD to 2, filled
 * once when the class initialises. Any other ScreenState constant stays at 0.
 */
package kz.velreno.auth.login;

// Ordinal lookup table for switches over AuthPresenter.ScreenState.
public final class CredentialSwitchMap {
    public static final int[] $SwitchMap$kz$velreno$presentation$auth$login$AuthPresenter$InputField = new int[AuthPresenter.ScreenState.values().length];

    static {
        $SwitchMap$kz$velreno$presentation$auth$login$AuthPresenter$InputField[AuthPresenter.ScreenState.LOGIN.ordinal()] = 1;
        $SwitchMap$kz$velreno$presentation$auth$login$AuthPresenter$InputField[AuthPresenter.ScreenState.PASSWORD.ordinal()] = 2;
    }
}
