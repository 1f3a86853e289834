/*
 * Two identical lookup arrays, indexed by Direction ordinal, turn FORWARD into 1 and BACKWARD into
 * 2 so a switch can branch on small ints. Any other Direction constant keeps the array default of
 * 0.
 */
package kz.velreno.router.transition;

import kz.velreno.router.util.Direction;

/**
 * Maps {@link Direction} ordinals to switch case labels.
 */
public final class DirectionSwitchMap {
    public static final int[] $SwitchMap$kz$velreno$router$navigation$Direction = new int[Direction.values().length];
    public static final int[] $SwitchMap$kz$velreno$router$navigation$Direction$;

    static {
        $SwitchMap$kz$velreno$router$navigation$Direction[Direction.FORWARD.ordinal()] = 1;
        $SwitchMap$kz$velreno$router$navigation$Direction[Direction.BACKWARD.ordinal()] = 2;
        $SwitchMap$kz$velreno$router$navigation$Direction$ = new int[Direction.values().length];
        $SwitchMap$kz$velreno$router$navigation$Direction$[Direction.FORWARD.ordinal()] = 1;
        $SwitchMap$kz$velreno$router$navigation$Direction$[Direction.BACKWARD.ordinal()] = 2;
    }
}
