package kz.velreno.backend;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's memory: users and their roles, organizations and branches, accounts with their history,
 * OAuth tokens, SMS codes and the server's own settings. Every endpoint area reads and writes it under the server's
 * one lock; an area keeps what only it uses in its own class.
 */
public class Store {

    public static final int ROLE_CLIENT = 1;
    public static final int ROLE_OWNER = 2;
    public static final int ROLE_ORGANIZATION = 6;
    public static final int ROLE_CONTROLLER = 7;

    public static final Duration ACCESS_TOKEN_LIFETIME = Duration.ofHours(1);
    public static final Duration REFRESH_TOKEN_LIFETIME = Duration.ofDays(30);
    public static final Duration SMS_CODE_LIFETIME = Duration.ofMinutes(5);

    private final SecureRandom random = new SecureRandom();
    private Duration clockOffset = Duration.ZERO;
    private int nextId = 1000;

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<Integer, Organization> organizations = new LinkedHashMap<>();
    public final Map<Integer, Branch> branches = new LinkedHashMap<>();
    public final Map<Integer, Service> services = new LinkedHashMap<>();
    public final Map<Integer, Account> accounts = new LinkedHashMap<>();
    public final Map<Integer, Card> cards = new LinkedHashMap<>();
    public final Map<Integer, Invoice> invoices = new LinkedHashMap<>();
    public final Map<String, Token> tokens = new HashMap<>();
    public final List<SmsCode> smsCodes = new ArrayList<>();
    /** Answers of payments already made, by their X-Velreno-Payment-UUID, so a repeated request pays once. */
    public final Map<String, Object> payments = new HashMap<>();
    /** The cities the server knows: id, Russian, Kazakh and English names, time zone, longitude, latitude. */
    public final List<Object[]> cities = new ArrayList<>(List.of(
            new Object[]{1, "Алматы", "Алматы", "Almaty", "Asia/Almaty", 76.9286, 43.2567},
            new Object[]{2, "Астана", "Астана", "Astana", "Asia/Almaty", 71.4306, 51.1283},
            new Object[]{3, "Шымкент", "Шымкент", "Shymkent", "Asia/Almaty", 69.5901, 42.3417}));

    /**
     * Readers of the codes other areas hand out (a barrier's, a bus's): each gives the QrResult of the code for the
     * QR scan, or null when the code is not its own.
     */
    public final List<java.util.function.BiFunction<Call, String, Object>> qrReaders = new ArrayList<>();
    /** Letters the server sent (a password-reset link to an organization's email), oldest first. */
    public final List<Mail> mails = new ArrayList<>();
    public final Config config = new Config();
    /** The branches' reviews, which the catalog's branches show too. */
    public FeedbackEndpoints feedback;
    /** The roles' notifications, whose unread ones each role counts. */
    public NotificationEndpoints notifications;

    public static class Mail {
        public final String to;
        public final String text;

        public Mail(String to, String text) {
            this.to = to;
            this.text = text;
        }
    }

    // ---- time and ids ----

    public Instant now() {
        return Instant.now().plus(clockOffset);
    }

    public void advanceClock(Duration by) {
        clockOffset = clockOffset.plus(by);
    }

    public int newId() {
        return nextId++;
    }

    public String newSecret() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) out.append(String.format("%02x", b));
        return out.toString();
    }

    public String newSmsCode() {
        return String.format("%04d", random.nextInt(10000));
    }

    // ---- users, roles, organizations ----

    public static class User {
        public int id;
        public String phone;
        public String iinBin;
        public String password;
        public String firstName, lastName, middleName, email, iin, birthday;
        public Integer gender, cityId;
        public int statusId = 1;
        public boolean registrationCompleted;
        public final List<Role> roles = new ArrayList<>();
        /** Devices (their fingerprints) on which the user may see and use saved cards. */
        public final java.util.Set<String> trustedDevices = new java.util.HashSet<>();
        /** The device last refused for want of an SMS confirmation: v3/confirm-sms trusts it. */
        public String deviceAwaitingSms;
        /** The avatar uploaded (v3/user/avatar), as received, or null. */
        public String avatar;
    }

    public static class Role {
        public int id;
        public int type;
        public int userId;
        public Integer organizationId;
        public Integer branchId;
        public boolean receivePush = true;
        public boolean canRefundInvoice;
        public boolean canEditInvoice;
        public final Map<String, Boolean> permissions = new LinkedHashMap<>();
        /** The account this role spends from and is paid into: the user's own for a client, the organization's else. */
        public int accountId;
        /** The service and its item a controller is limited to (0: all of them, or none). */
        public int serviceId, serviceItemId;
    }

    public static class Organization {
        public int id;
        public String bin;
        public String name;
        public String ownerName;
        public String email;
        public String directorPhone;
        public int statusId = 1;
        public Integer ownerUserId;
        public int accountId;
        /** The logo uploaded (v3/organization/avatars), as received, or null. */
        public String logo;
    }

    public static class Branch {
        public int id;
        public int organizationId;
        public String name;
        public String address;
        public int bonusPercent;
        public String qrCode;
        public int statusId = 1;
    }

    /** A service an organization is paid for, with its items (named by itemLabel), to which a controller may be limited. */
    public static class Service {
        public int id;
        public int organizationId;
        public String name;
        public String itemLabel;
        /** The items' names by their ids, in order. */
        public final Map<Integer, String> items = new LinkedHashMap<>();
    }

    public User findUserByPhone(String phone) {
        String digits = digits(phone);
        for (User u : users.values()) if (digits.equals(u.phone)) return u;
        return null;
    }

    public User findUserByIinBin(String iinBin) {
        String digits = digits(iinBin);
        for (User u : users.values()) if (digits.equals(u.iinBin)) return u;
        return null;
    }

    /** The user a login names: a phone number, or an IIN/BIN. */
    public User findUserByLogin(String login) {
        User byPhone = findUserByPhone(login);
        return byPhone != null ? byPhone : findUserByIinBin(login);
    }

    public Organization findOrganizationByBin(String bin) {
        String digits = digits(bin);
        for (Organization o : organizations.values()) if (digits.equals(o.bin)) return o;
        return null;
    }

    /** A new client with an account of its own: what a first SMS confirmation of a phone number creates. */
    public User createClient(String phone) {
        User user = new User();
        user.id = newId();
        user.phone = digits(phone);
        users.put(user.id, user);
        Role role = addRole(user, ROLE_CLIENT, null);
        role.accountId = openAccount().id;
        return user;
    }

    /** A client that has finished registration, with a password: for tests that start logged out but registered. */
    public User addClient(String phone, String password, String firstName, String lastName) {
        User user = createClient(phone);
        user.password = password;
        user.firstName = firstName;
        user.lastName = lastName;
        user.registrationCompleted = true;
        return user;
    }

    /** An organization, its account, its first branch, and the user that logs in by its BIN with the owner's role. */
    public Organization addOrganization(String bin, String name, String ownerName, String email, String password) {
        Organization org = new Organization();
        org.id = newId();
        org.bin = digits(bin);
        org.name = name;
        org.ownerName = ownerName;
        org.email = email;
        org.accountId = openAccount().id;
        organizations.put(org.id, org);

        Branch branch = new Branch();
        branch.id = newId();
        branch.organizationId = org.id;
        branch.name = name;
        branch.qrCode = "velreno-branch-" + branch.id;
        branches.put(branch.id, branch);

        User user = new User();
        user.id = newId();
        user.iinBin = org.bin;
        user.password = password;
        user.registrationCompleted = true;
        users.put(user.id, user);
        org.ownerUserId = user.id;
        Role role = addRole(user, ROLE_ORGANIZATION, org.id);
        role.accountId = org.accountId;
        role.canRefundInvoice = true;
        role.canEditInvoice = true;
        role.permissions.put("canViewReport", true);
        return org;
    }

    /** A service of the organization and its items, each item given an id. */
    public Service addService(Organization org, String name, String itemLabel, String... items) {
        Service service = new Service();
        service.id = newId();
        service.organizationId = org.id;
        service.name = name;
        service.itemLabel = itemLabel;
        for (String item : items) service.items.put(newId(), item);
        services.put(service.id, service);
        return service;
    }

    public Role addRole(User user, int type, Integer organizationId) {
        Role role = new Role();
        role.id = newId();
        role.type = type;
        role.userId = user.id;
        role.organizationId = organizationId;
        user.roles.add(role);
        return role;
    }

    public Role findRole(int roleId) {
        for (User u : users.values()) for (Role r : u.roles) if (r.id == roleId) return r;
        return null;
    }

    /** The phone that confirms the role's operations by SMS: the user's own, or for an organization its director's. */
    public String confirmationPhone(User user, Role role) {
        if (user.phone != null) return user.phone;
        Organization org = role.organizationId == null ? null : organizations.get(role.organizationId);
        if (org == null || org.directorPhone == null) throw new ApiError(400, "Нет номера телефона для подтверждения");
        return org.directorPhone;
    }

    public Branch findBranchByQr(String qr) {
        for (Branch b : branches.values()) if (qr.equals(b.qrCode)) return b;
        return null;
    }

    // ---- accounts and history ----

    public static class Account {
        public int id;
        public BigDecimal main = BigDecimal.ZERO.setScale(2);
        public BigDecimal loan = BigDecimal.ZERO.setScale(2);
        public BigDecimal bonus = BigDecimal.ZERO.setScale(2);
        public int loanAccountId;
        public int bonusAccountId;
        /** Newest first. */
        public final List<HistoryEntry> history = new ArrayList<>();
    }

    /** HistoryItem's type codes. */
    public static final int HISTORY_TOPUP = 1;
    public static final int HISTORY_WITHDRAWAL = 2;
    public static final int HISTORY_BILL = 3;
    public static final int HISTORY_PAYMENT = 4;
    public static final int HISTORY_BONUS_TOPUP = 12;
    public static final int HISTORY_CASHOUT = 21;

    /** One line of an account's balance history; its fields are those that HistoryItem reads. */
    public static class HistoryEntry {
        public int id;
        public Instant date;
        public BigDecimal amount;
        public int type;
        public String details;
        public String paymentMethod;
        public String bankCard;
        public String iban;
        public BigDecimal commission;
        public Integer branchId;
        public Integer invoiceId;
        /** A transfer's answer (TransferEndpoints), on both sides' lines. */
        public Map<String, Object> moneyTransfer;
    }

    public Account openAccount() {
        Account account = new Account();
        account.id = newId();
        account.loanAccountId = newId();
        account.bonusAccountId = newId();
        accounts.put(account.id, account);
        return account;
    }

    public HistoryEntry record(Account account, int type, BigDecimal amount, String details) {
        HistoryEntry entry = new HistoryEntry();
        entry.id = newId();
        entry.date = now();
        entry.amount = amount.setScale(2);
        entry.type = type;
        entry.details = details;
        account.history.add(0, entry);
        return entry;
    }

    /** Takes an amount from the main balance; refuses with 400 when the balance is short. */
    public void debit(Account account, BigDecimal amount) {
        if (amount.signum() <= 0) throw new ApiError(400, "Сумма должна быть больше нуля");
        if (account.main.compareTo(amount) < 0) throw new ApiError(400, "Недостаточно средств на балансе");
        account.main = account.main.subtract(amount);
    }

    public void credit(Account account, BigDecimal amount) {
        if (amount.signum() <= 0) throw new ApiError(400, "Сумма должна быть больше нуля");
        account.main = account.main.add(amount);
    }

    // ---- bank cards ----

    /** A user's saved bank card; order is its place in the user's list, from 1. */
    public static class Card {
        public int id;
        public int userId;
        public String pan;
        public String holder;
        public int order;
    }

    public List<Card> cardsOf(User user) {
        List<Card> list = new ArrayList<>();
        for (Card c : cards.values()) if (c.userId == user.id) list.add(c);
        list.sort((a, b) -> Integer.compare(a.order, b.order));
        return list;
    }

    /** The user's card; another's or an unknown one is refused with 404. */
    public Card cardOf(User user, Integer cardId) {
        Card card = cardId == null ? null : cards.get(cardId);
        if (card == null || card.userId != user.id) throw new ApiError(404, "Карта не найдена");
        return card;
    }

    public static String maskPan(String pan) {
        return pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4);
    }

    /** A card number as a card form would check it: 13 to 19 digits that pass the Luhn check. */
    public static boolean validPan(String pan) {
        if (pan == null || !pan.matches("\\d{13,19}")) return false;
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int digit = pan.charAt(pan.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    // ---- invoices (bills) ----

    public static final int INVOICE_NEW = 1;
    public static final int INVOICE_PAID = 2;
    public static final int INVOICE_CANCELED_BY_AUTHOR = 3;
    public static final int INVOICE_REJECTED_BY_CLIENT = 4;
    public static final int INVOICE_REFUNDED_BY_AUTHOR = 5;

    /** A bill from an organization's branch to a buyer; paying it moves the money from the buyer's account to the organization's. */
    public static class Invoice {
        public int id;
        public int organizationId;
        public int branchId;
        public int authorId;
        public int buyerId;
        public Integer buyerType;
        public BigDecimal amount;
        public BigDecimal bonusSpent = BigDecimal.ZERO;
        public BigDecimal bonusEarned = BigDecimal.ZERO;
        public Integer discountId;
        public int status = INVOICE_NEW;
        public String senderComment;
        public String receiverComment;
        public Instant createdAt;
        public Instant updatedAt;
        public Instant refundDeadline;
        /** The account that paid it, once paid. */
        public Integer paidFromAccountId;
    }

    public Invoice invoice(int id) {
        Invoice invoice = invoices.get(id);
        if (invoice == null) throw new ApiError(404, "Счёт не найден");
        return invoice;
    }

    // ---- OAuth tokens ----

    public static class Token {
        public String value;
        /** "access", "refresh", or "temp" (a registration token or a password-reset hash: it may set a password). */
        public String kind;
        public Integer userId;
        public Instant expiresAt;
        /** For an access token, the refresh token issued with it; for a refresh token, its access token. */
        public String pair;
    }

    public Token issueToken(String kind, Integer userId, Duration lifetime) {
        Token token = new Token();
        token.value = newSecret();
        token.kind = kind;
        token.userId = userId;
        token.expiresAt = now().plus(lifetime);
        tokens.put(token.value, token);
        return token;
    }

    /** The token of that kind if it is known and not expired, else null. */
    public Token liveToken(String value, String kind) {
        Token token = value == null ? null : tokens.get(value);
        if (token == null || !token.kind.equals(kind)) return null;
        return token.expiresAt.isAfter(now()) ? token : null;
    }

    public void revoke(Token token) {
        if (token == null) return;
        tokens.remove(token.value);
        if (token.pair != null) tokens.remove(token.pair);
    }

    // ---- SMS codes ----

    public static class SmsCode {
        public String phone;
        /** The operation the code confirms (SmsRequest's uuid), or null for a login or password code. */
        public String uuid;
        public String code;
        public Instant expiresAt;
        public boolean used;
    }

    /** Makes a new code for the phone (and operation), standing in for the text message sent to it. */
    public SmsCode sendSms(String phone, String uuid) {
        SmsCode sms = new SmsCode();
        sms.phone = digits(phone);
        sms.uuid = uuid;
        sms.code = newSmsCode();
        sms.expiresAt = now().plus(SMS_CODE_LIFETIME);
        smsCodes.add(sms);
        return sms;
    }

    /**
     * Uses up the latest live code sent to the phone (for that operation when uuid is given) if it equals the code
     * given; refuses with 400 otherwise.
     */
    public void checkSms(String phone, String uuid, String code) {
        String digits = digits(phone);
        for (int i = smsCodes.size() - 1; i >= 0; i--) {
            SmsCode sms = smsCodes.get(i);
            if (!sms.phone.equals(digits) || sms.used || !sms.expiresAt.isAfter(now())) continue;
            if (uuid != null && !uuid.equals(sms.uuid)) continue;
            if (sms.code.equals(code)) {
                sms.used = true;
                return;
            }
            break;
        }
        throw new ApiError(400, "Неверный код из СМС");
    }

    /** The last code sent to the phone, as its owner would read it from the message; null if none was sent. */
    public String lastSmsCode(String phone) {
        String digits = digits(phone);
        for (int i = smsCodes.size() - 1; i >= 0; i--) {
            if (smsCodes.get(i).phone.equals(digits)) return smsCodes.get(i).code;
        }
        return null;
    }

    // ---- the server's settings ----

    public static class Config {
        /** Builds below minimumBuild must update; builds below latestBuild are offered one. */
        public int latestBuild = 3000584;
        public int minimumBuild = 3000584;
        public String updateText = "Доступна новая версия приложения";
        public String appUrl = "https://play.google.com/store/apps/details?id=kz.velreno";
        public String callCenterPhone = "77000000000";
        public String facebookUrl = "https://www.facebook.com/velreno";
        public String instagramUrl = "https://www.instagram.com/velreno";
        public boolean referralPromotion = false;
        public BigDecimal minTopupAmount = new BigDecimal(100);
        public List<Integer> topupSums = new ArrayList<>(List.of(1000, 2000, 5000, 10000));
        /** Fee of a withdrawal: a percentage of the amount, but no less than the minimum. */
        public BigDecimal withdrawalFeePercent = new BigDecimal("1.00");
        public BigDecimal withdrawalMinFee = new BigDecimal(150);
        public BigDecimal minWithdrawalAmount = new BigDecimal(500);
        /** Set to show a message once after start; null for none. */
        public String startupMessageTitle;
        public String startupMessageText;
        public long startupMessageId;
        /** The services a client's role offers on the services tab (VelrenoService: serviceId, extraId, title). */
        public final List<Map<String, Object>> clientServices = new ArrayList<>(List.of(
                Json.obj("serviceId", 1, "extraId", null, "title", "Velreno Food", "description", null, "promo", null),
                Json.obj("serviceId", 14, "extraId", null, "title", "Кино", "description", null, "promo", null),
                Json.obj("serviceId", 30, "extraId", null, "title", "Кайрат", "description", null, "promo", null),
                Json.obj("serviceId", 23, "extraId", null, "title", "Білім", "description", "Школы и детские сады", "promo", null),
                Json.obj("serviceId", 22, "extraId", 6, "title", "ЕРЦ", "description", "Коммунальные услуги", "promo", null),
                Json.obj("serviceId", 22, "extraId", 18, "title", "ЕПД", "description", "Единый платёжный документ", "promo", null),
                Json.obj("serviceId", 62, "extraId", null, "title", "Страхование", "description", "ОГПО ВТС", "promo", null),
                Json.obj("serviceId", 12, "extraId", null, "title", "Займы", "description", "Микрозаймы", "promo", null),
                Json.obj("serviceId", 70, "extraId", 1, "title", "QazAuto", "description", "Платные дороги", "promo", null),
                Json.obj("serviceId", 15, "extraId", 17, "title", "Автобус", "description", null, "promo", null),
                Json.obj("serviceId", 32, "extraId", null, "title", "Парковка", "description", null, "promo", null),
                Json.obj("serviceId", 7, "extraId", null, "title", "АЗС", "description", null, "promo", null)));
    }

    public static String digits(String value) {
        return value == null ? "" : value.replaceAll("[^0-9]", "");
    }
}
