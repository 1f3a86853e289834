/*
 * Returns the indices at which a list of timestamped items begins a new calendar day in the
 * chronometer's zone, appending them to the caller's list, or to a fresh one when that list is
 * null.
 */
package kz.velreno.auth;

import java.util.ArrayList;
import java.util.List;

import kz.velreno.common.extensions.DateTimeKt;
import kz.velreno.platform.time.Chronometer;

import org.threeten.bp.Instant;

public class TimestampGrouper {
    public static <T extends Timestamped> List<Integer> findTimestampChanges(
            List<T> items, List<Integer> output, Chronometer chronometer) {

        if (output == null) {
            output = new ArrayList<>();
        }

        Instant previousTimestamp = null;

        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);

            // Null timestamps never open a group, and the first non-null one always does; later
            // items are compared with the timestamp that opened the current group. Example: Mon
            // 09:00, null, Mon 18:00, Tue 08:00 yields [0, 3].
            if (previousTimestamp == null) {
                previousTimestamp = item.getTimestamp();

                if (previousTimestamp != null) {
                    output.add(i);
                }
            } else if (item.getTimestamp() != null &&
                    !DateTimeKt.isOnSameDay(previousTimestamp, item.getTimestamp(), chronometer.zoneId())) {

                previousTimestamp = item.getTimestamp();
                output.add(i);
            }
        }

        return output;
    }
}
