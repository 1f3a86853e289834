package kz.velreno.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

/** JSON helpers: answers are built as ordered maps and written with nulls kept, as the app's Gson reads them. */
public final class Json {

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The server's zone: dates go out as ISO date-times with its offset, which DateTimeUtils.parseInstant reads. */
    public static final ZoneId SERVER_ZONE = ZoneId.of("Asia/Almaty");

    private Json() {
    }

    /** An object from key, value pairs, in that order. */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** A PaginationPage of the items, pages numbered from 1. */
    public static Map<String, Object> page(java.util.List<?> items, int page, int pageSize) {
        if (page < 1 || pageSize < 1) throw new ApiError(400, "Неверная страница");
        int total = items.size();
        int lastPage = Math.max(1, (total + pageSize - 1) / pageSize);
        int from = Math.min(total, (page - 1) * pageSize);
        int to = Math.min(total, from + pageSize);
        return obj(
                "data", new java.util.ArrayList<>(items.subList(from, to)),
                "total", total,
                "current_page", page,
                "per_page", pageSize,
                "last_page", lastPage,
                "next_page_url", page < lastPage ? "?page=" + (page + 1) + "&pageSize=" + pageSize : null,
                "from", total == 0 ? null : from + 1,
                "to", total == 0 ? null : to);
    }

    public static String time(Instant instant) {
        return instant == null ? null : DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(instant.truncatedTo(java.time.temporal.ChronoUnit.SECONDS).atZone(SERVER_ZONE));
    }

    public static BigDecimal money(BigDecimal value) {
        return value == null ? null : value.setScale(2, RoundingMode.HALF_UP);
    }
}
