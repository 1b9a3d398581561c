package standin;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for WeChat's open platform API (Constans.WECHAT_API_URL), served beside the game
 * server: the exchange of a login's authorization code for an access token and the WeChat user's
 * openid, which WXEntryActivity asks for before it logs in at the game server. Answers are WeChat's
 * plain JSON, not the game server's shape. The device's WeChat user has one openid for each app id;
 * a missing code or app id is refused as WeChat refuses an invalid code.
 */
public final class WeChatEndpoints {

    private WeChatEndpoints() {
    }

    public static void register(GameServer server) {
        server.on("sns/oauth2/access_token", (f, r) -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            String appId = f.get("appid");
            String code = f.get("code");
            if (isEmpty(appId) || isEmpty(code) || !"authorization_code".equals(f.get("grant_type"))) {
                answer.put("errcode", 40029);
                answer.put("errmsg", "invalid code");
                return new GameServer.Bare(answer);
            }
            answer.put("access_token", UUID.randomUUID().toString().replace("-", ""));
            answer.put("expires_in", 7200);
            answer.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            answer.put("openid", "o" + UUID.nameUUIDFromBytes(appId.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
            answer.put("scope", "snsapi_userinfo");
            return new GameServer.Bare(answer);
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
