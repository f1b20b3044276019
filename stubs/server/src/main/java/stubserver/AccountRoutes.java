// Stand-in server routes for the account service: SMS codes, sign-in and the signed-in account.
// State per server, in memory: the accounts (one per phone number, made by its first sign-in), the
// sessions (token -> account) that sign-ins open, and the SMS codes sent.
//   POST /v3/user/captcha/mobile  {mobile}  "sends" a new random 6-digit code to the number; asked
//        again for the same number within one minute fails with 231200, an invalid number with 231201
//   POST /v3/user/login/mobile    {mobile, captcha, invite_code}  the code last sent to the number
//        (good once) signs in: {uid, access_token}; any other code fails with 231202
//   POST /v3/user/login/test      {mobile}  signs a test account in by its number alone
//   POST /v3/user/login/one-click {token, carrier, invite_code}  a token the carrier gateway made (good
//        once) signs its number in; any other token fails with 231203
//   POST /v3/user/login/third     {platform, access_token, openid}  signs in the account the WeChat user
//        is bound to; 231300 when none is; a token WeChat did not give to the openid fails with 231204
//   POST /v3/user/bind-mobile     {access_token, openid, unionid, mobile, captcha}  with the WeChat token
//        and the code of /login/mobile (same rule), binds the WeChat user to the number's account and signs in
// The carrier gateway (stand-in for the carriers' one-click service, asked by the carrier SDK stand-in):
//   POST /carrier/v1/token        {mobile}  {token}: a one-time token for the SIM's number
// WeChat's sign-in service (asked by the WeChat SDK stand-in and the app's WeChat login):
//   POST /wechat/v1/authorize     {appid, user}  {code}: a one-time auth code of the WeChat user
//   GET  /sns/oauth2/access_token?appid=&code=  as WeChat answers, without the envelope:
//        {access_token, openid, unionid} (openid per app and user), or {errcode: 40029, errmsg}
//   GET  /v3/user/exists?mobile=  {exists: 1 when the number has an account, else 0}
// The account calls answer for the account of `Authorization: Bearer <token>`; without an open
// session they fail with 401:
//   GET  /v3/user/info            the membership {vipType, vipInfo{totalCredits, featureCode, expire}}
//   POST /v3/user/modify          {nickname}
//   POST /v3/user/logout          closes the session
//   GET  /v3/user/login-url?redirect=  {url}: the address (a path of this server when the redirect is
//        relative) with a one-time ticket of the account
// Account cancellation (the page that login-url's redirect `web/account-verify` opens in the app's web screen):
//   GET  /web/account-verify?ticket=  a plain page with a confirm button, a form posting the ticket to
//   POST /web/account-verify/confirm  (ticket=)  deletes the ticket's account (its sessions end; the number
//        signs up anew) and goes on to /web/account-verify/done?deleteUser=true, the address that tells the app
//   POST /v3/user/language        {lang}
//   GET  /v3/user/space           {space_id}: the account's cloud-drive space
// Admin: GET  /stub/account/captcha?mobile=  {captcha}: the code last sent to the number
//        POST /stub/account/vip  {mobile, vipType, totalCredits}  sets the account's membership
package stubserver;

import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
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
    static final int WRONG_ONE_CLICK_TOKEN = 231203;
    static final int WRONG_WECHAT_TOKEN = 231204;
    static final int UNBOUND_PHONE = 231300;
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
    /** Carrier tokens -> the number; WeChat codes and tokens -> the openid; the openids' bound numbers. */
    private final Map<String, String> carrierTokens = new ConcurrentHashMap<>();
    private final Map<String, String> wechatCodes = new ConcurrentHashMap<>();
    private final Map<String, String> wechatTokens = new ConcurrentHashMap<>();
    private final Map<String, String> boundMobiles = new ConcurrentHashMap<>();
    /** login-url's one-time tickets -> the account. */
    private final Map<String, Account> tickets = new ConcurrentHashMap<>();

    private AccountRoutes() {}

    private static final Map<StubServer, AccountRoutes> STORES = new ConcurrentHashMap<>();

    public static void register(StubServer server) {
        AccountRoutes routes = new AccountRoutes();
        STORES.put(server, routes);
        routes.routes(server);
    }

    /** The membership of the request's signed-in account, as /v3/user/info answers it (401 without one). */
    public static Map<String, Object> membership(StubServer server, StubServer.Request request) {
        AccountRoutes routes = STORES.get(server);
        return membership(routes.account(request));
    }

    /** The uid of the account signed in on [request] (its bearer token), or null (for the other routes). */
    public static Long signedIn(StubServer server, StubServer.Request request) {
        Account account = STORES.get(server).sessions.get(token(request));
        return account == null ? null : account.uid;
    }

    /** The nickname of the account [uid], or null when there is none. */
    public static String nickname(StubServer server, long uid) {
        return STORES.get(server).accounts.values().stream().filter(a -> a.uid == uid)
                .map(a -> a.nickname).findFirst().orElse(null);
    }

    public static void setNickname(StubServer server, long uid, String nickname) {
        STORES.get(server).accounts.values().stream().filter(a -> a.uid == uid).forEach(a -> a.nickname = nickname);
    }

    /** Adds [points] to the credits of the account [uid] (a redeemed code). */
    public static void addCredits(StubServer server, long uid, int points) {
        STORES.get(server).accounts.values().stream().filter(a -> a.uid == uid).forEach(a -> a.totalCredits += points);
    }

    /** How many accounts signed up with the invite code [code]. */
    public static long invitedWith(StubServer server, String code) {
        return STORES.get(server).accounts.values().stream().filter(a -> code.equals(a.inviteCode)).count();
    }

    private void routes(StubServer server) {
        server.route("POST", "/v3/user/captcha/mobile", this::sendCaptcha);
        server.route("POST", "/v3/user/login/mobile", this::loginMobile);
        server.route("POST", "/v3/user/login/test", request -> signIn(mobile(request), null));
        server.route("POST", "/v3/user/login/one-click", request -> {
            String mobile = carrierTokens.remove(request.bodyString("token", ""));
            if (mobile == null) throw new StubServer.ApiError(WRONG_ONE_CLICK_TOKEN, "One-click login failed, please log in with an SMS code");
            return signIn(mobile, request.bodyString("invite_code", null));
        });
        server.route("POST", "/v3/user/login/third", request -> {
            String mobile = boundMobiles.get(wechatUser(request));
            if (mobile == null) throw new StubServer.ApiError(UNBOUND_PHONE, "Please bind a phone number");
            return signIn(mobile, null);
        });
        server.route("POST", "/v3/user/bind-mobile", this::bindMobile);
        server.route("POST", "/carrier/v1/token", request -> {
            String token = UUID.randomUUID().toString();
            carrierTokens.put(token, mobile(request));
            return Map.of("token", token);
        });
        server.route("POST", "/wechat/v1/authorize", request -> {
            String code = UUID.randomUUID().toString();
            String user = request.bodyString("appid", "") + "/" + request.bodyString("user", "");
            wechatCodes.put(code, "o" + UUID.nameUUIDFromBytes(user.getBytes()).toString().replace("-", ""));
            return Map.of("code", code);
        });
        server.route("GET", "/sns/oauth2/access_token", request -> {
            String openid = wechatCodes.remove(request.query.getOrDefault("code", ""));
            JsonObject answer = new JsonObject();
            if (openid == null) {
                answer.addProperty("errcode", 40029);
                answer.addProperty("errmsg", "invalid code");
            } else {
                String token = UUID.randomUUID().toString().replace("-", "");
                wechatTokens.put(token, openid);
                answer.addProperty("access_token", token);
                answer.addProperty("openid", openid);
                answer.addProperty("unionid", "u" + openid.substring(1));
            }
            return new StubServer.Raw("application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        });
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
            Account account = account(request);
            String redirect = request.query.getOrDefault("redirect", "");
            if (!redirect.startsWith("http")) redirect = server.baseUrl() + "/" + redirect;
            String ticket = UUID.randomUUID().toString();
            tickets.put(ticket, account);
            return Map.of("url", redirect + (redirect.contains("?") ? "&" : "?") + "ticket=" + ticket);
        });
        server.route("GET", "/web/account-verify", request -> page("<p>Cancelling your account deletes it with its"
                + " creations and credits.</p><form method=\"post\" action=\"/web/account-verify/confirm\">"
                + "<input type=\"hidden\" name=\"ticket\" value=\"" + request.query.getOrDefault("ticket", "")
                + "\"><button type=\"submit\">Cancel my account</button></form>"));
        server.route("POST", "/web/account-verify/confirm", request -> {
            String form = new String(request.raw, StandardCharsets.UTF_8);
            String ticket = form.startsWith("ticket=") ? URLDecoder.decode(form.substring(7), StandardCharsets.UTF_8) : "";
            Account account = tickets.remove(ticket);
            if (account == null) return page("<p>This page has expired.</p>");
            accounts.remove(account.mobile);
            sessions.values().removeIf(a -> a == account);
            return page("<meta http-equiv=\"refresh\" content=\"0;url=/web/account-verify/done?deleteUser=true\">");
        });
        server.route("GET", "/web/account-verify/done", request -> page("<p>Your account is cancelled.</p>"));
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
        return signIn(checkCaptcha(request), request.bodyString("invite_code", null));
    }

    private synchronized Object bindMobile(StubServer.Request request) {
        String openid = wechatUser(request);
        String mobile = checkCaptcha(request);
        boundMobiles.put(openid, mobile);
        return signIn(mobile, null);
    }

    /** The number of the request, when the code last sent to it (good once) is the request's. */
    private String checkCaptcha(StubServer.Request request) {
        String mobile = mobile(request);
        Captcha captcha = captchas.get(mobile);
        if (captcha == null || captcha.code == null || !captcha.code.equals(request.bodyString("captcha", ""))) {
            throw new StubServer.ApiError(WRONG_CAPTCHA, "Wrong code, please check it and try again");
        }
        captchas.put(mobile, new Captcha(null, captcha.sentAt));
        return mobile;
    }

    /** The openid of the request, when its access_token is one WeChat gave to it. */
    private String wechatUser(StubServer.Request request) {
        String openid = request.bodyString("openid", "");
        if (!openid.equals(wechatTokens.get(request.bodyString("access_token", "")))) {
            throw new StubServer.ApiError(WRONG_WECHAT_TOKEN, "WeChat authorization has expired, please try again");
        }
        return openid;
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

    private static StubServer.Raw page(String body) {
        String html = "<!DOCTYPE html><html><body>" + body + "</body></html>";
        return new StubServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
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
