// Stand-in server routes for the invite-with-gifts page: the signed-in user's invite link and referral
// code, and how many accounts have signed up with that code (the invite_code of their first sign-in,
// AccountRoutes). 401 without a signed-in account.
//   GET  /v1/skymedia/op/invite-info   {invite_url, campaign_referral_code, invite_cnt}
package stubserver;

import java.util.Map;

public final class InviteRoutes {
    private InviteRoutes() {}

    public static void register(StubServer server) {
        server.route("GET", "/v1/skymedia/op/invite-info", request -> {
            Long uid = AccountRoutes.signedIn(server, request);
            if (uid == null) throw new StubServer.ApiError(AccountRoutes.NOT_SIGNED_IN, "Please log in");
            String code = "INV" + uid;
            return Map.of("invite_url", server.baseUrl() + "/invite/" + code, "campaign_referral_code", code,
                    "invite_cnt", AccountRoutes.invitedWith(server, code));
        });
    }
}
