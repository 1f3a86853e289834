package kz.velreno.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Paying a city service (utility bills, education, toll roads, insurance, loans) from the payer's account: bonuses
 * first when the request asks for them, the rest from the main balance (refused with 400 when short), and one line in
 * the payer's history. Used by the service areas' endpoint classes.
 */
final class ServicePayments {

    private ServicePayments() {
    }

    /** Takes the amount from the account; returns how much of it the bonuses covered. */
    static BigDecimal pay(Store store, Store.Account account, BigDecimal amount, boolean useBonus, String details) {
        if (amount == null || amount.signum() <= 0) throw new ApiError(400, "Сумма должна быть больше нуля");
        amount = amount.setScale(2, RoundingMode.HALF_UP);
        BigDecimal fromBonus = useBonus ? account.bonus.min(amount) : BigDecimal.ZERO.setScale(2);
        BigDecimal fromMain = amount.subtract(fromBonus);
        if (account.main.compareTo(fromMain) < 0) throw new ApiError(400, "Недостаточно средств на балансе");
        account.bonus = account.bonus.subtract(fromBonus);
        account.main = account.main.subtract(fromMain);
        store.record(account, Store.HISTORY_PAYMENT, amount, details);
        return fromBonus;
    }

    /** A plain text PDF of one page with the given lines, standing in for the provider's document. */
    static String pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString();
    }
}
