package kz.velreno.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import kz.velreno.api.service.SmsApi;
import kz.velreno.data.api.request.AuthRequest;
import kz.velreno.data.api.request.OrganizationAuthRequest;
import kz.velreno.data.api.request.RegistrationSubmitSmsRequest;
import kz.velreno.data.api.request.ResetOrganizationPasswordRequest;
import kz.velreno.data.api.request.SetPasswordRequest;
import kz.velreno.data.api.request.SmsRequest;
import kz.velreno.data.api.response.ApiResponse;
import kz.velreno.data.api.response.domain.CheckIinBinResponse;
import kz.velreno.data.api.response.domain.CheckPhoneNumberResponse;
import kz.velreno.data.api.response.domain.OAuthResponse;
import kz.velreno.data.api.response.domain.RegistrationSubmitSmsResponse;
import kz.velreno.data.api.response.domain.ValidationResponse;
import kz.velreno.data.api.response.domain.VelrenoUpdateInfo;

/** Login, tokens and passwords against the backend stand-in, in the request and answer shapes of the app's classes. */
public class AuthFlowTest {

    private BackendServer server;
    private ApiClient client;

    @Before
    public void startServer() {
        server = BackendServer.start();
        client = new ApiClient(server);
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void newPhoneIsConfirmedBySmsCodeSetsPasswordLogsInAndCallsWithItsToken() throws Exception {
        String phone = "77011234567";
        ApiResponse<CheckPhoneNumberResponse> check =
                client.post("v3/auth/user", new AuthRequest(phone, true)).envelope(CheckPhoneNumberResponse.class);
        assertFalse(check.getContent().getPasswordSet());
        String code = server.lastSmsCode(phone);

        ApiClient.Answer refused = client.post("v3/auth/user/sms/confirm",
                new RegistrationSubmitSmsRequest(phone, code.equals("0000") ? "1111" : "0000", "device-1", "14", "Google"));
        assertEquals(400, refused.code);
        assertNotNull(refused.envelope(Object.class).getErrorMessage());

        RegistrationSubmitSmsResponse confirmed = client.post("v3/auth/user/sms/confirm",
                new RegistrationSubmitSmsRequest(phone, code, "device-1", "14", "Google"))
                .<RegistrationSubmitSmsResponse>envelope(RegistrationSubmitSmsResponse.class).getContent();
        client.token = confirmed.getTempToken();
        assertEquals(200, client.post("v3/auth/password", new SetPasswordRequest("secret1")).code);
        client.token = null;

        OAuthResponse oauth = client.token(Map.of("grant_type", "password", "username", phone, "password", "secret1"))
                .as(OAuthResponse.class);
        client.token = oauth.accessToken;
        retrofit2.Response<ApiResponse<Object>> sms = client.retrofit(SmsApi.class).sendSms(new SmsRequest("op-1")).blockingGet();
        assertTrue(sms.isSuccessful());
        assertTrue(client.get("v3/user").body.contains("\"phoneNumber\":\"" + phone + "\""));
    }

    @Test
    public void newClientRegistersACityAndPasswordUnderItsRegistrationTokenThenLogsIn() throws Exception {
        String phone = "77016660000";
        client.post("v3/auth/user", new AuthRequest(phone, true));
        client.token = client.post("v3/auth/user/sms/confirm",
                new RegistrationSubmitSmsRequest(phone, server.lastSmsCode(phone), "device-1", "14", "Google"))
                .<RegistrationSubmitSmsResponse>envelope(RegistrationSubmitSmsResponse.class).getContent().getTempToken();
        int cityId = JsonParser.parseString(client.get("v3/info/cities").body).getAsJsonObject()
                .getAsJsonArray("content").get(0).getAsJsonObject().get("id").getAsInt();
        assertEquals(phone, content(client.get("v3/registration/user")).get("phoneNumber").getAsString());
        assertEquals(400, client.post("v3/registration/user", Map.of("cityId", 999, "password", "secret1")).code);
        assertEquals(200, client.post("v3/registration/user", Map.of("cityId", cityId, "password", "secret1")).code);
        client.token = null;
        assertEquals(200, client.token(Map.of("grant_type", "password", "username", phone, "password", "secret1")).code);
    }

    @Test
    public void expiredAccessTokenIsRefusedAndTheRefreshTokenGetsANewPairOnce() throws Exception {
        server.store().addClient("77019876543", "secret1", "Айгуль", "Серикова");
        OAuthResponse first = client.token(Map.of("grant_type", "password", "username", "77019876543", "password", "secret1"))
                .as(OAuthResponse.class);
        client.token = first.accessToken;
        assertEquals(200, client.get("v3/balance").code);

        server.advanceClock(Duration.ofMinutes(61));
        ApiClient.Answer expired = client.get("v3/balance");
        assertEquals(401, expired.code);
        assertNotNull(expired.envelope(Object.class).getErrorMessage());

        ApiClient.Answer refreshed = client.token(Map.of("grant_type", "refresh_token", "refresh_token", first.refreshToken));
        assertEquals(200, refreshed.code);
        client.token = refreshed.as(OAuthResponse.class).accessToken;
        assertEquals(200, client.get("v3/balance").code);
        assertEquals(400, client.token(Map.of("grant_type", "refresh_token", "refresh_token", first.refreshToken)).code);
    }

    @Test
    public void startupDataGivesTheUpdateVerdictForTheBuildAndTheUserRolesAndBalanceOnceLoggedIn() throws Exception {
        server.store().config.minimumBuild = 3000600;
        String query = "v3/startup-data?platform=0&osVersion=14&model=Google&build=3000584";
        JsonObject anonymous = content(client.get(query));
        VelrenoUpdateInfo update = ApiClient.GSON.fromJson(anonymous.get("updateInfo"), VelrenoUpdateInfo.class);
        assertTrue(update.isCritical());
        assertTrue(anonymous.get("user").isJsonNull());

        server.store().addClient("77017770000", "secret1", "Айгуль", "Серикова");
        client.token = client.token(Map.of("grant_type", "password", "username", "77017770000", "password", "secret1"))
                .as(OAuthResponse.class).accessToken;
        JsonObject startup = content(client.get(query.replace("3000584", "3000600")));
        assertFalse(ApiClient.GSON.fromJson(startup.get("updateInfo"), VelrenoUpdateInfo.class).getHasUpdate());
        assertEquals("77017770000", startup.getAsJsonObject("user").get("phoneNumber").getAsString());
        assertEquals(1, startup.getAsJsonArray("userRoles").get(0).getAsJsonObject().get("roleId").getAsInt());
        assertEquals("0.00", startup.getAsJsonObject("balance").get("mainAccountBalance").getAsString());
    }

    private static JsonObject content(ApiClient.Answer answer) {
        assertEquals(answer.body, 200, answer.code);
        return JsonParser.parseString(answer.body).getAsJsonObject().getAsJsonObject("content");
    }

    @Test
    public void unknownLoginAnswers401AndWrongPasswordAnswers400AsAuthRepositoryReadsThem() throws Exception {
        server.store().addClient("77015550000", "secret1", "Дана", "Ахметова");
        assertEquals(401, client.token(Map.of("grant_type", "password", "username", "77015550001", "password", "secret1")).code);
        assertEquals(400, client.token(Map.of("grant_type", "password", "username", "77015550000", "password", "secret2")).code);
    }

    @Test
    public void organizationPasswordIsResetThroughTheEmailedLinkOnce() throws Exception {
        server.store().addOrganization("180540012345", "ТОО Алма", "Касымов Ерлан", "office@alma.kz", "old-pass");
        CheckIinBinResponse check = client.post("v3/auth/organization", new OrganizationAuthRequest("180540012345"))
                .<CheckIinBinResponse>envelope(CheckIinBinResponse.class).getContent();
        assertTrue(check.isActive());

        assertEquals(200, client.post("v3/auth/organization/reset-password", new ResetOrganizationPasswordRequest("180540012345")).code);
        Store.Mail mail = server.store().mails.get(server.store().mails.size() - 1);
        assertEquals("office@alma.kz", mail.to);
        Matcher link = Pattern.compile("/password/reset/organization/(\\w+)").matcher(mail.text);
        assertTrue(link.find());
        String hash = link.group(1);
        assertTrue(client.get("v3/auth/organization/validate-hash?hash=" + hash)
                .<ValidationResponse>envelope(ValidationResponse.class).getContent().getValid());

        client.token = hash;
        assertEquals(200, client.post("v3/auth/organization/password", new SetPasswordRequest("new-pass")).code);
        client.token = null;
        assertEquals(200, client.token(Map.of("grant_type", "password", "username", "180540012345", "password", "new-pass")).code);
        assertEquals(400, client.token(Map.of("grant_type", "password", "username", "180540012345", "password", "old-pass")).code);
        assertFalse(client.get("v3/auth/organization/validate-hash?hash=" + hash)
                .<ValidationResponse>envelope(ValidationResponse.class).getContent().getValid());
    }
}
