package kz.velreno.backend;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports worked out from the bills paid: a client's spending and cashback by month and by branch over the last
 * week, month and year (v3/transaction-stats), and an organization's takings by period and branch
 * (v3/organization/transaction-stats). StatsApi calls these.
 */
public class StatsEndpoints implements Endpoints {

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/transaction-stats", this::clientStats);
        routes.get("v3/organization/transaction-stats", this::organizationStats);
    }

    /** Stats: the bills this account paid. */
    private Object clientStats(Call call) {
        Store store = call.store;
        Store.Account account = call.account();
        List<Store.Invoice> paid = new ArrayList<>();
        for (Store.Invoice i : store.invoices.values()) {
            if (Integer.valueOf(account.id).equals(i.paidFromAccountId)) paid.add(i);
        }
        ZonedDateTime now = store.now().atZone(Json.SERVER_ZONE);
        List<Object> months = new ArrayList<>();
        for (int m = 1; m <= now.getMonthValue(); m++) {
            Instant from = LocalDate.of(now.getYear(), m, 1).atStartOfDay(Json.SERVER_ZONE).toInstant();
            Instant to = LocalDate.of(now.getYear(), m, 1).plusMonths(1).atStartOfDay(Json.SERVER_ZONE).toInstant();
            BigDecimal[] sums = sums(paid, from, to);
            months.add(Json.obj("monthNumber", m, "monthName", java.time.Month.of(m)
                    .getDisplayName(java.time.format.TextStyle.FULL_STANDALONE, new java.util.Locale("ru")),
                    "spent", Json.money(sums[0]), "cashback", Json.money(sums[1])));
        }
        Instant end = store.now();
        Instant week = now.minusDays(7).toInstant();
        Instant month = now.minusMonths(1).toInstant();
        Instant year = now.minusYears(1).toInstant();
        return Json.obj(
                "monthStat", months,
                "categoryStatWeek", byBranch(store, paid, week, end),
                "categoryStatMonth", byBranch(store, paid, month, end),
                "categoryStatYear", byBranch(store, paid, year, end),
                "weekCashback", Json.money(sums(paid, week, end)[1]),
                "monthCashback", Json.money(sums(paid, month, end)[1]),
                "yearCashback", Json.money(sums(paid, year, end)[1]));
    }

    /** Spent and cashback of the bills paid in [from, to). */
    private static BigDecimal[] sums(List<Store.Invoice> paid, Instant from, Instant to) {
        BigDecimal spent = BigDecimal.ZERO;
        BigDecimal cashback = BigDecimal.ZERO;
        for (Store.Invoice i : paid) {
            if (i.updatedAt.isBefore(from) || !i.updatedAt.isBefore(to)) continue;
            spent = spent.add(i.amount);
            cashback = cashback.add(i.bonusEarned);
        }
        return new BigDecimal[]{spent, cashback};
    }

    private static List<Object> byBranch(Store store, List<Store.Invoice> paid, Instant from, Instant to) {
        Map<Integer, List<Store.Invoice>> groups = new LinkedHashMap<>();
        for (Store.Invoice i : paid) groups.computeIfAbsent(i.branchId, k -> new ArrayList<>()).add(i);
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, List<Store.Invoice>> group : groups.entrySet()) {
            BigDecimal[] sums = sums(group.getValue(), from, to);
            if (sums[0].signum() == 0) continue;
            out.add(Json.obj("categoryName", store.branches.get(group.getKey()).name,
                    "spent", Json.money(sums[0]), "cashback", Json.money(sums[1])));
        }
        return out;
    }

    /** OrganizationStats: the organization's paid bills today, the day before, the last week and month, and each month of the year. */
    private Object organizationStats(Call call) {
        Store store = call.store;
        Store.Role role = call.role();
        if (role.organizationId == null) throw new ApiError(403, "Отчёт доступен только организации");
        List<Store.Invoice> paid = new ArrayList<>();
        for (Store.Invoice i : store.invoices.values()) {
            if (i.organizationId == role.organizationId && i.paidFromAccountId != null
                    && (role.branchId == null || role.branchId == i.branchId)) paid.add(i);
        }
        ZonedDateTime now = store.now().atZone(Json.SERVER_ZONE);
        ZonedDateTime today = now.toLocalDate().atStartOfDay(Json.SERVER_ZONE);
        List<Object> months = new ArrayList<>();
        for (int m = 1; m <= now.getMonthValue(); m++) {
            ZonedDateTime start = LocalDate.of(now.getYear(), m, 1).atStartOfDay(Json.SERVER_ZONE);
            months.add(section(store, paid, start, start.plusMonths(1), m));
        }
        return Json.obj(
                "prevday", section(store, paid, today.minusDays(1), today, null),
                "week", section(store, paid, today.minusDays(6), now, null),
                "today", section(store, paid, today, now, null),
                "lastMonth", section(store, paid, today.minusMonths(1), now, null),
                "month", months);
    }

    private static Map<String, Object> section(Store store, List<Store.Invoice> paid, ZonedDateTime from, ZonedDateTime to, Integer month) {
        int count = 0;
        BigDecimal sum = BigDecimal.ZERO;
        Map<Integer, Object[]> branches = new LinkedHashMap<>();
        for (Store.Invoice i : paid) {
            Instant at = i.updatedAt;
            if (at.isBefore(from.toInstant()) || !at.isBefore(to.toInstant())) continue;
            count++;
            sum = sum.add(i.amount);
            Object[] branch = branches.computeIfAbsent(i.branchId, k -> new Object[]{0, BigDecimal.ZERO});
            branch[0] = (Integer) branch[0] + 1;
            branch[1] = ((BigDecimal) branch[1]).add(i.amount);
        }
        List<Object> items = new ArrayList<>();
        for (Map.Entry<Integer, Object[]> b : branches.entrySet()) {
            Store.Branch branch = store.branches.get(b.getKey());
            items.add(Json.obj("name", branch.name, "description", branch.address == null ? "" : branch.address,
                    "operationsCount", b.getValue()[0], "operationsSum", Json.money((BigDecimal) b.getValue()[1])));
        }
        return Json.obj(
                "monthNumber", month,
                "total", Json.obj("day", Json.time(from.toInstant()), "operationsCountLabel", "Операций",
                        "operationsCount", count, "operationsSumLabel", "Сумма", "operationsSum", Json.money(sum)),
                "branches", items,
                "services", new ArrayList<>());
    }
}
