package kz.velreno.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import kz.velreno.api.service.QrApi;
import kz.velreno.data.api.request.CreateBankAccountRequest;
import kz.velreno.data.api.request.PayBillRequest;
import kz.velreno.data.api.request.QrRequest;
import kz.velreno.data.api.request.SmsRequest;
import kz.velreno.data.api.request.SubmitReviewRequest;
import kz.velreno.data.api.request.TopupRequest;
import kz.velreno.data.api.request.TopupWithCardRequest;
import kz.velreno.data.api.request.WithdrawalRequest;
import kz.velreno.data.api.response.ApiResponse;
import kz.velreno.data.api.response.domain.CardRegistrationResponse;
import kz.velreno.data.api.response.domain.OAuthResponse;
import kz.velreno.data.api.response.domain.TopupResponse;
import kz.velreno.data.entity.payment.QrResult;

/** Money moving through the backend stand-in: bills, top-ups, cards, QR payments and withdrawals. */
public class WalletFlowTest {

    private static final String CLIENT_PHONE = "77012223344";
    private static final String ORG_BIN = "180540012345";

    private BackendServer server;
    private ApiClient client;
    private ApiClient merchant;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        server.store().addClient(CLIENT_PHONE, "secret1", "Айгуль", "Серикова");
        server.store().addOrganization(ORG_BIN, "ТОО Алма", "Касымов Ерлан", "office@alma.kz", "org-pass");
        client = login(CLIENT_PHONE, "secret1");
        merchant = login(ORG_BIN, "org-pass");
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void billIsRefusedOnAShortBalanceThenPaidOnceAfterATopUpMovingTheMoneyToTheOrganization() throws Exception {
        int buyerId = content(merchant.get("v3/profile/clients/" + CLIENT_PHONE + "?type=PHONE")).get("userId").getAsInt();
        int branchId = JsonParser.parseString(merchant.get("v3/user-roles").body).getAsJsonObject().getAsJsonArray("content")
                .get(0).getAsJsonObject().getAsJsonObject("organizationInfo").getAsJsonArray("branches")
                .get(0).getAsJsonObject().get("id").getAsInt();
        JsonObject bill = content(merchant.post("v3/operations/invoices",
                Map.of("sum", "3000", "branchId", branchId, "buyerId", buyerId, "senderComment", "Заказ 12")));
        int billId = bill.get("id").getAsInt();

        JsonArray unpaid = content(client.get("v3/operations/invoices?page=1&pageSize=15&all=0&in=1&out=0")).getAsJsonArray("data");
        assertEquals(1, unpaid.size());
        assertEquals(billId, unpaid.get(0).getAsJsonObject().get("id").getAsInt());

        PayBillRequest pay = new PayBillRequest();
        pay.paymentUuid = "pay-1";
        ApiClient.Answer short_ = client.post("v3/operations/invoices/" + billId + "/pay", pay, "pay-1");
        assertEquals(400, short_.code);

        TopupResponse topup = client.post("v3/operations/topup-request", new TopupRequest(5000, "device-1"))
                .<TopupResponse>envelope(TopupResponse.class).getContent();
        ApiClient.Answer paid = client.postForm(topup.getUrl(), Map.of("pan", "4111111111111111", "expiry", "12/39", "cvc", "123"));
        assertTrue(paid.location.startsWith(topup.getBackLink()));
        assertEquals(2, content(client.get("v3/operations/topups/" + topup.getId())).get("statusId").getAsInt());

        assertEquals(200, client.post("v3/operations/invoices/" + billId + "/pay", pay, "pay-1").code);
        assertEquals(200, client.post("v3/operations/invoices/" + billId + "/pay", pay, "pay-1").code);

        assertEquals(new BigDecimal("2000.00"), mainBalance(client));
        assertEquals(new BigDecimal("3000.00"), mainBalance(merchant));
        assertEquals(2, content(client.get("v3/operations/invoices/" + billId)).get("status").getAsInt());
        JsonArray history = content(client.get("v3/balance-history?page=1&pageSize=15")).getAsJsonArray("data");
        assertEquals(2, history.size());
        assertEquals(3, history.get(0).getAsJsonObject().get("typer").getAsInt());
        assertEquals(1, history.get(1).getAsJsonObject().get("typer").getAsInt());
        JsonObject today = content(merchant.get("v3/organization/transaction-stats")).getAsJsonObject("today");
        assertEquals(1, today.getAsJsonObject("total").get("operationsCount").getAsInt());
    }

    @Test
    public void cardRegisteredOnItsPageTopsUpAndTheBalancePaysABranchByItsQrCode() throws Exception {
        CardRegistrationResponse registration = client.get("v3/bank-card-registration-url?fingerprint=device-1")
                .<CardRegistrationResponse>envelope(CardRegistrationResponse.class).getContent();
        ApiClient.Answer registered = client.postForm(registration.registrationUrl,
                Map.of("pan", "5555555555554444", "holder", "Aigul Serikova", "expiry", "10/38", "cvc", "321"));
        assertTrue(registered.location.startsWith(registration.successUrl));
        JsonObject card = content(client.get("v3/bank-cards?fingerprint=device-1")).getAsJsonArray("cards").get(0).getAsJsonObject();
        assertEquals("555555******4444", card.get("panMasked").getAsString());

        TopupResponse topup = client.post("v3/operations/topups",
                new TopupWithCardRequest(1500, card.get("id").getAsInt(), null, "device-1", "topup-1"), "topup-1")
                .<TopupResponse>envelope(TopupResponse.class).getContent();
        assertEquals(false, topup.getActivate());
        assertEquals(new BigDecimal("1500.00"), mainBalance(client));

        String branchQr = server.store().branches.values().iterator().next().qrCode;
        ApiResponse<QrResult> scanned = client.retrofit(QrApi.class).scanQr(new QrRequest(branchQr)).blockingGet().body();
        assertEquals(QrResult.TYPE_BRANCH_PAYMENT, scanned.getContent().getType());

        JsonObject bill = content(client.post("v3/operations/payments",
                Map.of("qr", branchQr, "sum", "1200", "receiverComment", "Кофе", "useBonus", false, "paymentUUID", "qr-1"), "qr-1"));
        assertEquals(2, bill.get("status").getAsInt());
        assertEquals(new BigDecimal("300.00"), mainBalance(client));
        assertEquals(new BigDecimal("1200.00"), mainBalance(merchant));

        SubmitReviewRequest review = new SubmitReviewRequest(bill.get("id").getAsInt(), List.of(), 5, "Вкусно");
        assertEquals(200, client.post("v3/feedback", review).code);
        assertEquals(400, client.post("v3/feedback", review).code);
    }

    @Test
    public void withdrawalToABankAccountNeedsTheSmsCodeForItsRequestAndTakesItsFee() throws Exception {
        server.store().credit(server.store().accounts.get(server.store().findUserByPhone(CLIENT_PHONE).roles.get(0).accountId),
                new BigDecimal(20000));
        assertEquals(200, client.post("v3/banking/withdrawal-accounts",
                new CreateBankAccountRequest("KZ86125KZT5004100100", "Серикова Айгуль", "Зарплатный")).code);
        JsonObject fees = content(client.get("v3/operations/withdrawal-fees?amount=10000&iban=KZ86125KZT5004100100"));
        assertEquals(new BigDecimal("150.00"), fees.get("velrenoCommissionAmount").getAsBigDecimal());

        assertEquals(200, client.post("v3/sms", new SmsRequest("wd-1")).code);
        String code = server.lastSmsCode(CLIENT_PHONE);
        WithdrawalRequest withdrawal = new WithdrawalRequest();
        withdrawal.setUuid("wd-1");
        withdrawal.setAmount("10000");
        withdrawal.setIban("KZ86125KZT5004100100");
        withdrawal.setSmsCode(code.equals("0000") ? "1111" : "0000");
        assertEquals(400, client.post("v3/operations/withdrawals", withdrawal).code);
        withdrawal.setSmsCode(code);
        assertEquals(200, client.post("v3/operations/withdrawals", withdrawal).code);

        assertEquals(new BigDecimal("10000.00"), mainBalance(client));
        JsonObject line = content(client.get("v3/balance-history?page=1&pageSize=15")).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(2, line.get("typer").getAsInt());
        assertEquals("150.00", line.get("withdrawalCommission").getAsString());
    }

    private ApiClient login(String login, String password) throws Exception {
        ApiClient api = new ApiClient(server);
        api.token = api.token(Map.of("grant_type", "password", "username", login, "password", password))
                .as(OAuthResponse.class).accessToken;
        return api;
    }

    private static JsonObject content(ApiClient.Answer answer) {
        assertEquals(answer.body, 200, answer.code);
        return JsonParser.parseString(answer.body).getAsJsonObject().getAsJsonObject("content");
    }

    private static BigDecimal mainBalance(ApiClient api) throws Exception {
        return content(api.get("v3/balance")).get("mainAccountBalance").getAsBigDecimal();
    }
}
