/*
 * Null-tolerant equality: two nulls are equal, a null and a non-null are not, and otherwise
 * first.equals decides.
 */
package kz.velreno.cookie;

public class ObjectUtils {
    public static boolean safeEquals(Object first, Object second) {
        return first == second || !(first == null || !first.equals(second));
    }
}
