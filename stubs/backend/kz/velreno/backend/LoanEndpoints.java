package kz.velreno.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Micro-loans (v3/loans/*, LoanApi). A user applies for a sum within the limit, signed with the EDS (the XML body) or
 * confirmed by the SMS code for its uuid, with attachments uploaded before; the lender reviews the application
 * (REVIEW_TIME by the server's clock) and approves it: the sum is paid to the credit (loan) balance, and the debt (sum and fee) falls
 * due TERM later. The user repays in parts or at once, which closes the loan, or prolongs it for the commission.
 * Each step enters the loan history.
 */
public class LoanEndpoints implements Endpoints {

    static final int NEW = 1;
    static final int APPROVED = 3;
    static final int COMPLETED = 5;
    static final int PROLONGATION = 6;
    static final int REPAYMENT = 7;
    static final int PROLONGATION_APPROVED = 10;

    static final BigDecimal LIMIT = new BigDecimal("50000.00");
    static final BigDecimal MIN_AMOUNT = new BigDecimal("5000.00");
    static final BigDecimal FEE_PERCENT = new BigDecimal("5");
    /** The commission of a prolongation, in percent of the sum prolonged (ProlongViewModel shows it as a rate). */
    static final BigDecimal PROLONGATION_COMMISSION = new BigDecimal("3");
    static final int MAX_PROLONGATIONS = 2;
    static final int PROLONGATION_DAYS = 14;
    static final Duration REVIEW_TIME = Duration.ofMinutes(15);
    static final Duration TERM = Duration.ofDays(30);

    static class Loan {
        int userId;
        int accountId;
        BigDecimal amount;
        BigDecimal debt;
        int status = NEW;
        Instant appliedAt;
        Instant dueDate;
        int prolongations;
    }

    private final Map<Integer, Loan> loans = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> history = new HashMap<>();
    private final Map<Integer, List<Integer>> attachments = new HashMap<>();

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/loans/info", call -> info(call.store, loan(call)));
        routes.get("v3/loans/faq", call -> {
            call.user();
            String[][] faq = {
                    {"Кто может получить заём?", "Пользователь с подтверждённым ИИН и ЭЦП."},
                    {"Какая сумма доступна?", "От " + MIN_AMOUNT.toPlainString() + " до " + LIMIT.toPlainString() + " ₸ на " + TERM.toDays() + " дней."},
                    {"Как продлить заём?", "Оплатите комиссию за продление: срок сдвинется на " + PROLONGATION_DAYS + " дней."}};
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < faq.length; i++) {
                out.add(Json.obj("id", i + 1, "status", 1, "type", 1, "ordering", i + 1, "question", faq[i][0], "answer", faq[i][1]));
            }
            return out;
        });
        routes.post("v3/loans/attachment", call -> {
            Store.User user = call.user();
            if (call.body().isEmpty()) throw new ApiError(400, "Файл не получен");
            int id = call.store.newId();
            attachments.computeIfAbsent(user.id, k -> new ArrayList<>()).add(id);
            return Json.obj("id", id);
        });
        routes.get("v3/loans/terms", call -> {
            call.user();
            return Reply.pdf(ServicePayments.pdf(
                    "Micro-loan terms",
                    "Amount: " + MIN_AMOUNT.toPlainString() + " - " + LIMIT.toPlainString() + " KZT",
                    "Term: " + TERM.toDays() + " days, fee " + FEE_PERCENT.toPlainString() + "%",
                    "Prolongation: " + PROLONGATION_DAYS + " days for " + PROLONGATION_COMMISSION.toPlainString() + "% of the debt"));
        });
        routes.post("v3/loans/application", this::apply);
        routes.post("v3/loans/repay", this::repay);
        routes.post("v3/loans/prolong", this::prolong);
        routes.get("v3/loans/history", call -> {
            Store.User user = call.user();
            loan(call);
            List<Object> out = new ArrayList<>(history.getOrDefault(user.id, List.of()));
            java.util.Collections.reverse(out);
            return out;
        });
    }

    /** CreateLoanApplicationRequest: the amount in the body or in its signed XML; signed, or confirmed by the SMS code for its uuid. */
    private Object apply(Call call) {
        Store store = call.store;
        Store.User user = call.user();
        if (loan(call) != null) throw new ApiError(400, "У вас уже есть заём или заявка");
        String xml = call.str("xml");
        String amountText = call.str("amount");
        if (xml != null && !xml.isEmpty()) {
            if (!xml.contains("Signature")) throw new ApiError(400, "Документ не подписан");
            String signed = element(xml, "amount");
            if (signed != null) amountText = signed;
        } else if (call.str("code") != null) {
            store.checkSms(user.phone, call.required("uuid"), call.str("code"));
        } else {
            throw new ApiError(403, "Подпишите заявку ЭЦП или подтвердите кодом из СМС");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText == null ? "" : amountText.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Неверная сумма");
        }
        if (amount.compareTo(MIN_AMOUNT) < 0 || amount.compareTo(LIMIT) > 0) {
            throw new ApiError(400, "Сумма займа от " + MIN_AMOUNT.toPlainString() + " до " + LIMIT.toPlainString());
        }
        Loan loan = new Loan();
        loan.userId = user.id;
        loan.accountId = call.account().id;
        loan.amount = amount;
        loan.appliedAt = store.now();
        loans.put(user.id, loan);
        record(store, user.id, amount, NEW);
        return null;
    }

    /** RepayLoanRequest: the sum goes from the credit balance to the debt (CreditRepayViewModel: no more than it holds); the whole debt paid closes the loan. */
    private Object repay(Call call) {
        Store store = call.store;
        Loan loan = approved(call);
        BigDecimal amount = call.amount("amount");
        if (amount == null || amount.signum() <= 0) throw new ApiError(400, "Сумма должна быть больше нуля");
        amount = amount.setScale(2, RoundingMode.HALF_UP);
        if (amount.compareTo(loan.debt) > 0) throw new ApiError(400, "Сумма больше задолженности");
        Store.Account account = call.account();
        if (account.loan.compareTo(amount) < 0) throw new ApiError(400, "Недостаточно средств на кредитном балансе");
        account.loan = account.loan.subtract(amount);
        store.record(account, Store.HISTORY_PAYMENT, amount, "Погашение займа");
        loan.debt = loan.debt.subtract(amount);
        record(store, loan.userId, amount, REPAYMENT);
        if (loan.debt.signum() == 0) {
            loans.remove(loan.userId);
            record(store, loan.userId, loan.amount, COMPLETED);
        }
        return null;
    }

    /** ProlongLoanRequest: the commission on the sum prolonged (up to the debt) is paid from the main balance and the due date moves on; answers with the loan's new end date. */
    private Object prolong(Call call) {
        Store store = call.store;
        Loan loan = approved(call);
        if (loan.prolongations >= MAX_PROLONGATIONS) throw new ApiError(400, "Заём больше нельзя продлить");
        BigDecimal amount = call.amount("amount");
        if (amount == null || amount.signum() <= 0 || amount.compareTo(loan.debt) > 0) {
            throw new ApiError(400, "Сумма продления от 0 до суммы задолженности");
        }
        BigDecimal commission = amount.multiply(PROLONGATION_COMMISSION).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        store.debit(call.account(), commission);
        store.record(call.account(), Store.HISTORY_PAYMENT, commission, "Продление займа");
        loan.prolongations++;
        loan.dueDate = loan.dueDate.plus(Duration.ofDays(PROLONGATION_DAYS));
        record(store, loan.userId, commission, PROLONGATION);
        record(store, loan.userId, commission, PROLONGATION_APPROVED);
        return Json.obj("endDate", Json.time(loan.dueDate));
    }

    /** The user's loan or application, reviewed first: one older than REVIEW_TIME is approved and paid out. */
    private Loan loan(Call call) {
        Store store = call.store;
        Store.User user = call.user();
        Loan loan = loans.get(user.id);
        if (loan != null && loan.status == NEW && !loan.appliedAt.plus(REVIEW_TIME).isAfter(store.now())) {
            Instant approvedAt = loan.appliedAt.plus(REVIEW_TIME);
            loan.status = APPROVED;
            loan.debt = loan.amount.add(loan.amount.multiply(FEE_PERCENT).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP));
            loan.dueDate = approvedAt.plus(TERM);
            Store.Account account = store.accounts.get(loan.accountId);
            account.loan = account.loan.add(loan.amount);
            store.record(account, Store.HISTORY_TOPUP, loan.amount, "Выдача займа");
            record(store, user.id, loan.amount, APPROVED);
        }
        return loan;
    }

    private Loan approved(Call call) {
        Loan loan = loan(call);
        if (loan == null || loan.status != APPROVED) throw new ApiError(400, "Нет действующего займа");
        return loan;
    }

    /** LoanInfo: the limit when there is no loan; else the application's state, and once approved the debt and its date. */
    private static Map<String, Object> info(Store store, Loan loan) {
        boolean approved = loan != null && loan.status == APPROVED;
        return Json.obj(
                "amount", loan == null ? null : Json.money(loan.amount),
                "debt", approved ? Json.money(loan.debt) : null,
                "limit", Json.money(loan == null ? LIMIT : LIMIT.subtract(loan.amount)),
                "debtDate", approved ? Json.time(loan.dueDate) : null,
                "applicationStatus", loan == null ? null : loan.status,
                "prolongationCommission", Json.money(PROLONGATION_COMMISSION),
                "canProlong", approved && loan.prolongations < MAX_PROLONGATIONS,
                "prolongationCount", loan == null ? 0 : loan.prolongations,
                "maxProlongationCount", MAX_PROLONGATIONS,
                "prolongationDuration", PROLONGATION_DAYS,
                "blocked", false,
                "blockEndDate", null,
                "loanStartDate", null);
    }

    private void record(Store store, int userId, BigDecimal amount, int type) {
        history.computeIfAbsent(userId, k -> new ArrayList<>()).add(Json.obj(
                "id", store.newId(), "amount", Json.money(amount), "type", type, "date", Json.time(store.now())));
    }

    private static String element(String xml, String name) {
        int start = xml.indexOf("<" + name + ">");
        int end = xml.indexOf("</" + name + ">");
        return start < 0 || end < start ? null : xml.substring(start + name.length() + 2, end).trim();
    }
}
