package kz.velreno.notification;

// Ordinal lookup tables used when switching over ChannelImportance values.
public final class PrioritySwitchMap {

    /**
     * Indexed by ChannelImportance ordinal: LOW, MEDIUM and HIGH map to 1, 2 and 3, and any other constant
     * stays 0.
     */
    public static final int[] PRIORITY_CASES = new int[ChannelImportance.values().length];
    public static final int[] PRIORITY_CASES_COPY;

    static {
        PRIORITY_CASES[ChannelImportance.LOW.ordinal()] = 1;
        PRIORITY_CASES[ChannelImportance.MEDIUM.ordinal()] = 2;
        PRIORITY_CASES[ChannelImportance.HIGH.ordinal()] = 3;
        PRIORITY_CASES_COPY = new int[ChannelImportance.values().length];
        PRIORITY_CASES_COPY[ChannelImportance.LOW.ordinal()] = 1;
        PRIORITY_CASES_COPY[ChannelImportance.MEDIUM.ordinal()] = 2;
        PRIORITY_CASES_COPY[ChannelImportance.HIGH.ordinal()] = 3;
    }
}
