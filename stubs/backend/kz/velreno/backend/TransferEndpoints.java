package kz.velreno.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Money transfers (TransferApi): to another user's role (v3/operations/transfers), which moves the amount from the
 * sender's main balance to the recipient's; the recipients sent to lately (.../recent-recipients); and between the
 * main and the credit balance of one's own account, with its fee quote (.../to-own-account-fees, .../to-own-account).
 */
public class TransferEndpoints implements Endpoints {

    /** HistoryItem's type codes for transfers. */
    static final int HISTORY_TRANSFER_OUT = 13;
    static final int HISTORY_TRANSFER_IN = 14;
    static final int HISTORY_MAIN_TO_CREDIT = 19;
    static final int HISTORY_CREDIT_TO_MAIN = 20;

    /** MoneyTransfer's status: accepted. */
    static final int STATUS_ACCEPTED = 2;

    /** Fee of a transfer between one's own balances, in percent of the amount. */
    static final BigDecimal OWN_ACCOUNT_FEE_PERCENT = new BigDecimal("1.00");

    private static class Book {
        /** Recipients' role ids by sender role id, the latest first. */
        final Map<Integer, LinkedList<Integer>> recent = new HashMap<>();
        /** Transfers made, by payment UUID, so a repeated request moves the money once. */
        final Map<String, Map<String, Object>> byPaymentUuid = new HashMap<>();
    }

    private static final Map<Store, Book> BOOKS = new WeakHashMap<>();

    private static Book book(Store store) {
        return BOOKS.computeIfAbsent(store, s -> new Book());
    }

    @Override
    public void register(Routes routes, Store store) {
        routes.post("v3/operations/transfers", this::transfer);
        routes.get("v3/operations/transfers/recent-recipients", this::recentRecipients);
        routes.post("v3/operations/transfers/to-own-account-fees", call -> ownAccountQuote(call, false));
        routes.post("v3/operations/transfers/to-own-account", call -> ownAccountQuote(call, true));
    }

    private Object transfer(Call call) {
        Store.Role sender = call.role();
        Store.Account from = call.account();
        String uuid = call.paymentUuid();
        Book book = book(call.store);
        if (uuid != null && book.byPaymentUuid.containsKey(uuid)) return book.byPaymentUuid.get(uuid);

        BigDecimal amount = call.amount("amount");
        Integer recipientId = call.integer("userRoleId");
        if (amount == null) throw new ApiError(400, "Поле amount обязательно");
        if (recipientId == null) throw new ApiError(400, "Поле userRoleId обязательно");
        Store.Role recipient = call.store.findRole(recipientId);
        if (recipient == null) throw new ApiError(404, "Получатель не найден");
        if (recipient.id == sender.id || recipient.accountId == sender.accountId) {
            throw new ApiError(400, "Нельзя перевести деньги самому себе");
        }
        Store.Account to = call.store.accounts.get(recipient.accountId);
        call.store.debit(from, amount);
        call.store.credit(to, amount);
        Store.User senderUser = call.store.users.get(sender.userId);
        Store.User recipientUser = call.store.users.get(recipient.userId);
        String message = call.str("message");

        LinkedList<Integer> recent = book.recent.computeIfAbsent(sender.id, id -> new LinkedList<>());
        recent.remove(Integer.valueOf(recipient.id));
        recent.addFirst(recipient.id);

        Map<String, Object> transfer = Json.obj(
                "id", call.store.newId(),
                "amount", Json.money(amount),
                "statusId", STATUS_ACCEPTED,
                "sender", name(senderUser),
                "receiver", name(recipientUser),
                "senderUserRoleId", sender.id,
                "receiverUserRoleId", recipient.id);
        call.store.record(from, HISTORY_TRANSFER_OUT, amount, message != null ? message : name(recipientUser)).moneyTransfer = transfer;
        call.store.record(to, HISTORY_TRANSFER_IN, amount, message != null ? message : name(senderUser)).moneyTransfer = transfer;
        if (uuid != null) book.byPaymentUuid.put(uuid, transfer);
        return transfer;
    }

    private Object recentRecipients(Call call) {
        Store.Role sender = call.role();
        List<Object> result = new ArrayList<>();
        for (Integer roleId : book(call.store).recent.getOrDefault(sender.id, new LinkedList<>())) {
            Store.Role role = call.store.findRole(roleId);
            if (role != null) result.add(userSearchResult(call.store.users.get(role.userId), role));
        }
        return result;
    }

    /** The UserSearchResult entity. */
    static Map<String, Object> userSearchResult(Store.User user, Store.Role role) {
        return Json.obj(
                "userId", user.id,
                "userRoleId", role.id,
                "firstname", user.firstName,
                "lastname", user.lastName,
                "phoneNumber", user.phone,
                "avatarUrl", null,
                "avatarThumbUrl", null);
    }

    /**
     * Between the main balance (the account's id) and the credit balance (its loanAccountId) of the role's own
     * account: the quote, and with {@code move} the transfer itself, the fee taken from the amount.
     */
    private Object ownAccountQuote(Call call, boolean move) {
        Store.Account account = call.account();
        Integer source = call.integer("source_account_id");
        Integer receiver = call.integer("receiver_account_id");
        BigDecimal amount = call.amount("amount");
        if (source == null || receiver == null || amount == null) throw new ApiError(400, "Неверный формат запроса");
        boolean mainToCredit = source == account.id && receiver == account.loanAccountId;
        boolean creditToMain = source == account.loanAccountId && receiver == account.id;
        if (!mainToCredit && !creditToMain) throw new ApiError(400, "Счета не принадлежат вам");
        if (amount.signum() <= 0) throw new ApiError(400, "Сумма должна быть больше нуля");
        BigDecimal fee = amount.multiply(OWN_ACCOUNT_FEE_PERCENT).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        BigDecimal credited = amount.subtract(fee);
        if (move) {
            BigDecimal available = mainToCredit ? account.main : account.loan;
            if (available.compareTo(amount) < 0) throw new ApiError(400, "Недостаточно средств на балансе");
            if (mainToCredit) {
                account.main = account.main.subtract(amount);
                account.loan = account.loan.add(credited);
            } else {
                account.loan = account.loan.subtract(amount);
                account.main = account.main.add(credited);
            }
            call.store.record(account, mainToCredit ? HISTORY_MAIN_TO_CREDIT : HISTORY_CREDIT_TO_MAIN, amount, null);
        }
        return Json.obj(
                "velrenoCommissionPercentage", Json.money(OWN_ACCOUNT_FEE_PERCENT),
                "velrenoCommissionAmount", Json.money(fee),
                "transferAmount", Json.money(credited));
    }

    static String name(Store.User user) {
        if (user == null) return null;
        String name = ((user.firstName == null ? "" : user.firstName) + " " + (user.lastName == null ? "" : user.lastName)).trim();
        return name.isEmpty() ? user.phone : name;
    }
}
