// Stand-in server routes for the account service: SMS codes, sign-in and the signed-in account.
// State per server, in memory: the accounts (one per phone number, made by its first sign-in), the
// sessions (token -> account) that sign-ins open, and the SMS codes sent.
//   POST /v3/user/captcha/mobile  {mobile}  "sends" a new random 6-digit code to the number; asked
//        again for the same number within one minute fails with 231200, an invalid number with 231201
//   POST /v3/user/login/mobile    {mobile, captcha, invite_code}  the code last sent to the number
//        (good once) signs in: {uid, access_token}; any other code fails with 231202
//   POST /v3/user/login/test      {mobile}  signs a test account in by its number alone
//   GET  /v3/user/exists?mobile=  {exists: 1 when the number has an account, else 0}
// The account calls answer for the account of `Authorization: Bearer <token>`; without an open
// session they fail with 401:
//   GET  /v3/user/info            the membership {vipType, vipInfo{totalCredits, featureCode, expire}}
//   POST /v3/user/modify          {nickname}
//   POST /v3/user/logout          closes the session
//   GET  /v3/user/login-url?redirect=  {url}: the address with a one-time ticket of the account
//   POST /v3/user/language        {lang}
//   GET  /v3/user/space           {space_id}: the account's cloud-drive space
// Admin: GET  /stub/account/captcha?mobile=  {captcha}: the code last sent to the number
//        POST /stub/account/vip  {mobile, vipType, totalCredits}  sets the account's membership
package stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class AccountRoutes {
    static final int ONE_MINUTE_LIMIT = 231200;
    static final int INVALID_MOBILE = 231201;
    static final int WRONG_CAPTCHA = 231202;
    static final int NOT_SIGNED_IN = 401;

    private static final class Account {
        final long uid;
        final String mobile;
        String nickname;
        String inviteCode;
        String lang;
        String vipType = "FREE";
        int totalCredits;

        Account(long uid, String mobile) {
            this.uid = uid;
            this.mobile = mobile;
            this.nickname = "User" + mobile.substring(mobile.length() - 4);
        }
    }

    /** A code sent at [sentAt]; null once it signed in. */
    private static final class Captcha {
        final String code;
        final long sentAt;

        Captcha(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextUid = new AtomicLong(10001);
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> sessions = new ConcurrentHashMap<>();
    private final Map<String, Captcha> captchas = new ConcurrentHashMap<>();

    private AccountRoutes() {}

    public static void register(StubServer server) {
        new AccountRoutes().routes(server);
    }

    private void routes(StubServer server) {
        server.route("POST", "/v3/user/captcha/mobile", this::sendCaptcha);
        server.route("POST", "/v3/user/login/mobile", this::loginMobile);
        server.route("POST", "/v3/user/login/test", request -> signIn(mobile(request), null));
        server.route("GET", "/v3/user/exists", request ->
                Map.of("exists", accounts.containsKey(request.query.getOrDefault("mobile", "")) ? 1 : 0));
        server.route("GET", "/v3/user/info", request -> membership(account(request)));
        server.route("POST", "/v3/user/modify", request -> {
            Account account = account(request);
            account.nickname = request.bodyString("nickname", account.nickname);
            return null;
        });
        server.route("POST", "/v3/user/logout", request -> {
            account(request);
            sessions.remove(token(request));
            return null;
        });
        server.route("GET", "/v3/user/login-url", request -> {
            account(request);
            String redirect = request.query.getOrDefault("redirect", "");
            String ticket = UUID.randomUUID().toString();
            return Map.of("url", redirect + (redirect.contains("?") ? "&" : "?") + "ticket=" + ticket);
        });
        server.route("POST", "/v3/user/language", request -> {
            account(request).lang = request.bodyString("lang", null);
            return null;
        });
        server.route("GET", "/v3/user/space", request -> Map.of("space_id", account(request).uid));
        server.route("GET", "/stub/account/captcha", request -> {
            Captcha captcha = captchas.get(request.query.getOrDefault("mobile", ""));
            return captcha == null || captcha.code == null ? null : Map.of("captcha", captcha.code);
        });
        server.route("POST", "/stub/account/vip", request -> {
            Account account = accounts.get(request.bodyString("mobile", ""));
            if (account == null) throw new StubServer.ApiError(404, "no such account");
            account.vipType = request.bodyString("vipType", account.vipType);
            account.totalCredits = Integer.parseInt(request.bodyString("totalCredits", "" + account.totalCredits));
            return null;
        });
    }

    private synchronized Object sendCaptcha(StubServer.Request request) {
        String mobile = mobile(request);
        long now = System.currentTimeMillis();
        Captcha last = captchas.get(mobile);
        if (last != null && now - last.sentAt < 60_000) {
            throw new StubServer.ApiError(ONE_MINUTE_LIMIT, "A code was sent less than a minute ago, please try again later");
        }
        captchas.put(mobile, new Captcha(String.format("%06d", random.nextInt(1_000_000)), now));
        return null;
    }

    private synchronized Object loginMobile(StubServer.Request request) {
        String mobile = mobile(request);
        Captcha captcha = captchas.get(mobile);
        if (captcha == null || captcha.code == null || !captcha.code.equals(request.bodyString("captcha", ""))) {
            throw new StubServer.ApiError(WRONG_CAPTCHA, "Wrong code, please check it and try again");
        }
        captchas.put(mobile, new Captcha(null, captcha.sentAt));
        return signIn(mobile, request.bodyString("invite_code", null));
    }

    /** Opens a session of the account of [mobile], made now if it has none. */
    private Map<String, Object> signIn(String mobile, String inviteCode) {
        Account account = accounts.computeIfAbsent(mobile, key -> {
            Account made = new Account(nextUid.getAndIncrement(), key);
            made.inviteCode = inviteCode;
            return made;
        });
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account);
        Map<String, Object> data = new HashMap<>();
        data.put("uid", account.uid);
        data.put("access_token", token);
        return data;
    }

    private static String mobile(StubServer.Request request) {
        String mobile = request.bodyString("mobile", "");
        if (!mobile.matches("1\\d{10}")) throw new StubServer.ApiError(INVALID_MOBILE, "Please enter a valid phone number");
        return mobile;
    }

    private static String token(StubServer.Request request) {
        String header = request.header("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : "";
    }

    private Account account(StubServer.Request request) {
        Account account = sessions.get(token(request));
        if (account == null) throw new StubServer.ApiError(NOT_SIGNED_IN, "Please log in");
        return account;
    }

    private static Map<String, Object> membership(Account account) {
        Map<String, Object> vipInfo = new HashMap<>();
        vipInfo.put("totalCredits", account.totalCredits);
        vipInfo.put("featureCode", "FREE".equals(account.vipType) ? null : account.vipType.toLowerCase());
        vipInfo.put("expire", 0);
        Map<String, Object> data = new HashMap<>();
        data.put("vipType", account.vipType);
        data.put("vipInfo", vipInfo);
        return data;
    }
}
