package kz.velreno.notification;

// Ordinal lookup tables used when switching over Priority values.
public final class PrioritySwitchMap {

    /**
     * Indexed by Priority ordinal: LOW, MEDIUM and HIGH map to 1, 2 and 3, and any other constant
     * stays 0.
     */
    public static final int[] PRIORITY_CASES = new int[Priority.values().length];
    public static final int[] PRIORITY_CASES_COPY;

    static {
        PRIORITY_CASES[Priority.LOW.ordinal()] = 1;
        PRIORITY_CASES[Priority.MEDIUM.ordinal()] = 2;
        PRIORITY_CASES[Priority.HIGH.ordinal()] = 3;
        PRIORITY_CASES_COPY = new int[Priority.values().length];
        PRIORITY_CASES_COPY[Priority.LOW.ordinal()] = 1;
        PRIORITY_CASES_COPY[Priority.MEDIUM.ordinal()] = 2;
        PRIORITY_CASES_COPY[Priority.HIGH.ordinal()] = 3;
    }
}
