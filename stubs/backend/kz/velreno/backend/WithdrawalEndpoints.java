package kz.velreno.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.math.BigInteger;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Money out: to a bank account by IBAN (v3/operations/withdrawals, confirmed by an SMS code, a signed XML body, or for
 * a client the PIN on the device) and to a saved card (v3/operations/cashout), each with its fee (the *-fees
 * endpoints); the bank accounts withdrawals go to (v3/banking/withdrawal-accounts); the finance settings and the
 * withdrawal limit. OperationsApi, BankAccountApi and SettingsApi call these.
 */
public class WithdrawalEndpoints implements Endpoints {

    /** A bank account a role withdraws to: BankAccount's fields. */
    static class BankAccount {
        int id;
        int roleId;
        String iban;
        String legalName;
        String name;
        boolean sms;
        Instant lastWithdrawal;
    }

    private final Map<Integer, BankAccount> bankAccounts = new LinkedHashMap<>();
    /** Each role's limit on one withdrawal; none (0) unless set. */
    private final Map<Integer, BigDecimal> limits = new HashMap<>();

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/operations/withdrawal-fees", call -> {
            call.user();
            iban(call.query("iban"));
            return fees(call.store, amount(call.query("amount")));
        });
        routes.post("v3/operations/withdrawals", this::withdraw);
        routes.post("v3/operations/cashout-fees", call -> {
            Store.User user = call.user();
            call.store.cardOf(user, call.integer("bankCardId"));
            return fees(call.store, amount(call.str("amount")));
        });
        routes.post("v3/operations/cashout", this::cashout);
        routes.get("v3/settings/finance", call -> {
            Store.User user = call.user();
            Store.Role role = call.role();
            return Json.obj(
                    "numberOfBankCards", call.store.cardsOf(user).size(),
                    "numberOfWithdrawalAccounts", accountsOf(role).size(),
                    "withdrawalLimit", limits.getOrDefault(role.id, BigDecimal.ZERO).intValue());
        });
        routes.put("v3/user/settings/withdrawal-limit", call -> {
            Store.User user = call.user();
            Store.Role role = call.role();
            BigDecimal limit = call.amount("limit");
            if (limit == null || limit.signum() < 0) throw new ApiError(400, "Неверный лимит");
            call.store.checkSms(call.store.confirmationPhone(user, role), null, call.required("code"));
            limits.put(role.id, limit);
            return null;
        });
        routes.get("v3/banking/withdrawal-accounts", this::listAccounts);
        routes.post("v3/banking/withdrawal-accounts", call -> bankAccount(saveAccount(call, new BankAccount())));
        routes.put("v3/banking/withdrawal-accounts/{id}", call -> bankAccount(saveAccount(call, accountOf(call))));
        routes.delete("v3/banking/withdrawal-accounts/{id}", call -> {
            bankAccounts.remove(accountOf(call).id);
            return null;
        });
    }

    /** WithdrawalFeesResponse: the fee is a percentage of the amount but no less than the minimum, and comes out of it. */
    static Map<String, Object> fees(Store store, BigDecimal amount) {
        BigDecimal fee = fee(store, amount);
        return Json.obj(
                "bankCommissionAmount", Json.money(BigDecimal.ZERO),
                "minCommissionAmount", Json.money(store.config.withdrawalMinFee),
                "velrenoCommissionAmount", Json.money(fee),
                "velrenoCommissionPercentage", Json.money(store.config.withdrawalFeePercent),
                "transferAmount", Json.money(amount.subtract(fee).max(BigDecimal.ZERO)));
    }

    static BigDecimal fee(Store store, BigDecimal amount) {
        BigDecimal percent = amount.multiply(store.config.withdrawalFeePercent).divide(BigDecimal.valueOf(100), 2, RoundingMode.UP);
        return percent.max(store.config.withdrawalMinFee);
    }

    /** WithdrawalRequest: amount and IBAN in the body or in its signed XML; confirmed by the code for its uuid unless signed or a client's. */
    private Object withdraw(Call call) {
        Store store = call.store;
        Store.User user = call.user();
        Store.Role role = call.role();
        String xml = call.str("xml");
        String amountText = call.str("amount");
        String ibanText = call.str("iban");
        if (xml != null) {
            if (!xml.contains("Signature")) throw new ApiError(400, "Документ не подписан");
            amountText = element(xml, "amount");
            ibanText = element(xml, "iban");
        } else if (call.str("code") != null) {
            store.checkSms(store.confirmationPhone(user, role), call.required("uuid"), call.str("code"));
        } else if (role.type != Store.ROLE_CLIENT) {
            throw new ApiError(403, "Подтвердите вывод кодом из СМС или подписью ЭЦП");
        }
        BigDecimal amount = amount(amountText);
        String iban = iban(ibanText);
        BankAccount target = null;
        for (BankAccount a : accountsOf(role)) if (a.iban.equals(iban)) target = a;
        if (target == null) throw new ApiError(400, "Счёт не добавлен для вывода");
        if (xml == null && call.str("code") != null && !target.sms) throw new ApiError(403, "Для этого счёта нужна подпись ЭЦП");
        BigDecimal fee = takeOut(store, role, call.account(), amount);
        target.lastWithdrawal = store.now();
        Store.HistoryEntry entry = store.record(call.account(), Store.HISTORY_WITHDRAWAL, amount, "Вывод на счёт " + iban);
        entry.iban = iban;
        entry.commission = fee;
        return null;
    }

    /** CashoutRequest: to a saved card, from a trusted device. */
    private Object cashout(Call call) {
        Store store = call.store;
        Store.User user = call.user();
        Store.Card card = store.cardOf(user, call.integer("bankCardId"));
        String device = call.str("fingerprint");
        if (device == null || !user.trustedDevices.contains(device)) throw new ApiError(403, "Подтвердите устройство по СМС");
        BigDecimal amount = amount(call.str("amount"));
        BigDecimal fee = takeOut(store, call.role(), call.account(), amount);
        Store.HistoryEntry entry = store.record(call.account(), Store.HISTORY_CASHOUT, amount, "Вывод на карту");
        entry.bankCard = Store.maskPan(card.pan);
        entry.commission = fee;
        return Json.obj("id", entry.id, "activate", false, "type", 0);
    }

    /** Checks the minimum, the role's limit and the fee, and takes the amount from the balance; answers the fee. */
    private BigDecimal takeOut(Store store, Store.Role role, Store.Account account, BigDecimal amount) {
        if (amount.compareTo(store.config.minWithdrawalAmount) < 0) {
            throw new ApiError(400, "Минимальная сумма вывода " + store.config.minWithdrawalAmount.toPlainString());
        }
        BigDecimal limit = limits.getOrDefault(role.id, BigDecimal.ZERO);
        if (limit.signum() > 0 && amount.compareTo(limit) > 0) throw new ApiError(400, "Превышен лимит вывода");
        BigDecimal fee = fee(store, amount);
        if (fee.compareTo(amount) >= 0) throw new ApiError(400, "Сумма меньше комиссии");
        store.debit(account, amount);
        return fee;
    }

    private Object listAccounts(Call call) {
        Store.Role role = call.role();
        boolean onlySms = "true".equals(call.query("onlySms"));
        List<BankAccount> list = new ArrayList<>(accountsOf(role));
        if ("true".equals(call.query("sortByWithdrawalDate"))) {
            list.sort((a, b) -> {
                if (a.lastWithdrawal == null) return b.lastWithdrawal == null ? 0 : 1;
                if (b.lastWithdrawal == null) return -1;
                return b.lastWithdrawal.compareTo(a.lastWithdrawal);
            });
        }
        List<Object> out = new ArrayList<>();
        for (BankAccount a : list) if (!onlySms || a.sms) out.add(bankAccount(a));
        return out;
    }

    /** CreateBankAccountRequest into a new or the given account; an IBAN the role already has is refused. */
    private BankAccount saveAccount(Call call, BankAccount account) {
        Store.Role role = call.role();
        String iban = iban(call.required("iban"));
        String legalName = call.required("legalName");
        for (BankAccount a : accountsOf(role)) {
            if (a.iban.equals(iban) && a.id != account.id) throw new ApiError(400, "Этот счёт уже добавлен");
        }
        if (account.id == 0) {
            account.id = call.store.newId();
            account.roleId = role.id;
            account.sms = call.user().phone != null;
            bankAccounts.put(account.id, account);
        }
        account.iban = iban;
        account.legalName = legalName;
        account.name = call.str("name");
        return account;
    }

    private BankAccount accountOf(Call call) {
        BankAccount account = bankAccounts.get(call.pathInt("id"));
        if (account == null || account.roleId != call.role().id) throw new ApiError(404, "Счёт не найден");
        return account;
    }

    private List<BankAccount> accountsOf(Store.Role role) {
        List<BankAccount> list = new ArrayList<>();
        for (BankAccount a : bankAccounts.values()) if (a.roleId == role.id) list.add(a);
        return list;
    }

    /** The BankAccount entity; the bank is named by its code in the IBAN. */
    static Map<String, Object> bankAccount(BankAccount a) {
        String bankCode = a.iban.substring(4, 7);
        return Json.obj(
                "id", a.id,
                "bankName", "Банк " + bankCode,
                "bin", bankCode,
                "iban", a.iban,
                "legalName", a.legalName,
                "name", a.name == null ? a.iban : a.name,
                "sms", a.sms);
    }

    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text == null ? "" : text.trim());
            if (amount.signum() <= 0) throw new ApiError(400, "Сумма должна быть больше нуля");
            return amount.setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Неверная сумма");
        }
    }

    /** A Kazakh IBAN: KZ, two check digits and 16 letters or digits, passing the mod-97 check. */
    static String iban(String text) {
        String iban = text == null ? "" : text.replaceAll("\\s", "").toUpperCase();
        if (!iban.matches("KZ\\d{2}[0-9A-Z]{16}")) throw new ApiError(400, "Неверный IBAN");
        String moved = iban.substring(4) + iban.substring(0, 4);
        StringBuilder numeric = new StringBuilder();
        for (char c : moved.toCharArray()) numeric.append(Character.isDigit(c) ? String.valueOf(c) : String.valueOf(c - 'A' + 10));
        if (new BigInteger(numeric.toString()).mod(BigInteger.valueOf(97)).intValue() != 1) throw new ApiError(400, "Неверный IBAN");
        return iban;
    }

    private static String element(String xml, String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + ">([^<]*)</(?:\\w+:)?" + name + ">").matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }
}
