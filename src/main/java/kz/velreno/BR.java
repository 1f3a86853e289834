package kz.velreno;

/**
 * The property ids of the app's observables, which a data-binding build generates and this one does not. Each
 * value is the number that the generated bindings compare fieldId against for that property (0 reports every
 * property); properties that no binding reads take numbers that no binding uses.
 */
public class BR {
    public static final int _all = 0;
    public static final int actionLabel = 105;
    public static final int amountEmpty = 120;
    public static final int amountMoney = 34;
    public static final int boardNumberLabel = 21;
    public static final int busCodeLabel = 28;
    public static final int canPay = 87;
    public static final int commissionLabel = 108;
    public static final int commissionText = 107;
    public static final int connected = 64;
    public static final int fareLabel = 27;
    public static final int fromZoneResId = 49;
    public static final int lastPage = 71;
    public static final int locationColor = 26;
    public static final int mainVehicleIndex = 79;
    public static final int payButtonLabel = 88;
    public static final int payButtonText = 32;
    public static final int paymentDisabled = 131;
    public static final int remainderText = 94;
    public static final int sendButtonColor = 106;
    public static final int sendEnabled = 104;
    public static final int stops = 29;
    public static final int stopsCountLabel = 30;
    public static final int toZoneResId = 54;
    public static final int transferText = 127;
}
