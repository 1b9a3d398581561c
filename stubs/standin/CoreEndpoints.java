package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game server's endpoints that the start, the login and the home screen call
 * first: the system info, the logins (WeChat, QQ and the test login, which all log in the one user
 * of {@link GameState}), the user's info and balance, the app start report, the home page info and
 * the games the home screen offers (the game types of the rooms).
 * Every answer is computed from the state, so a balance the rooms change shows here too.
 */
public final class CoreEndpoints {

    private CoreEndpoints() {
    }

    /**
     * baseUrl: where the stand-ins serve, for the page addresses the system info hands out.
     */
    public static void register(final GameServer server, final String baseUrl) {
        final GameState state = server.state;

        server.on("app/system/info", (f, r) -> {
            Map<String, Object> data = systemInfo(baseUrl);
            data.put("versionModel", UserEndpoints.versionModel(state, f.get("version")));
            return data;
        });

        GameServer.Endpoint login = (f, r) -> {
            if (isEmpty(f.get("openId"))) {
                throw new GameServer.Failure("00003", "openId is missing");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", state.token);
            data.put("userId", state.userId);
            data.put("nickname", state.nickname);
            data.put("avatarPic", UserEndpoints.portrait(state));
            data.put("amount", state.coins);
            data.put("uid", state.uid);
            data.put("isNew", 0);
            return data;
        };
        server.on("news/api/user/login/wechat", login);
        server.on("news/api/user/login/tencent", login);

        server.on("api/user/userinfo", (f, r) -> {
            server.checkUser(f);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userId", String.valueOf(state.userId));
            data.put("nickName", state.nickname);
            data.put("portrait", UserEndpoints.portrait(state));
            data.put("balance", state.coins);
            data.put("bonusPoint", String.valueOf(state.points));
            data.put("userLevel", state.level);
            data.put("userTreaty", 1);
            data.put("role", state.role);
            return data;
        });

        server.on("api/user/balance", (f, r) -> {
            server.checkUser(f);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userId", String.valueOf(state.userId));
            data.put("balance", String.valueOf(state.coins));
            data.put("bonusPoint", String.valueOf(state.points));
            data.put("userLevel", state.level);
            return data;
        });

        server.on("app/system/init/userid", (f, r) -> {
            server.checkUser(f);
            return null;
        });

        server.on("api/mainpage/info", (f, r) -> {
            server.checkUser(f);
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, Object>> payMethods = new ArrayList<>();
            for (int methodId : new int[]{8, 3}) { // WeChat through its mini program, Alipay
                Map<String, Object> method = new LinkedHashMap<>();
                method.put("methodId", methodId);
                payMethods.add(method);
            }
            data.put("payMethodList", payMethods);
            data.put("bonusRate", state.bonusRate);
            data.put("nickName", state.nickname);
            data.put("uid", state.uid);
            return data;
        });

        server.on("api/mainpage/game/type", (f, r) -> {
            server.checkUser(f);
            return gameTypes(state);
        });
    }

    private static List<Map<String, Object>> gameTypes(GameState state) {
        List<Map<String, Object>> games = new ArrayList<>();
        Set<Integer> seen = new LinkedHashSet<>();
        for (GameState.Room room : state.rooms.values()) {
            if (seen.add(room.gameType)) {
                Map<String, Object> game = new LinkedHashMap<>();
                game.put("value", room.gameType);
                games.add(game);
            }
        }
        return games;
    }

    private static Map<String, Object> systemInfo(String baseUrl) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("marketShowSwitch", 0);
        data.put("urlProductAgreement", baseUrl + "/GoldCarnival/links/aboutUs_key/agreement.html");
        data.put("urlPrivacyPolicy", baseUrl + "/GoldCarnival/links/aboutUs_key/privacyPolicy.html");
        data.put("urlProductChildAgreement", baseUrl + "/GoldCarnival/links/aboutUs_key/child_agreement.html");
        data.put("urlProductProblemEchat", baseUrl + "/GoldCarnival/links/FAQ/");
        data.put("urlWxShare", baseUrl);
        data.put("urlAliyunOssEndpoint", baseUrl);
        data.put("urlInvitation", baseUrl + "/GoldCarnival/links/invitationBase/");
        data.put("urlPushRule", baseUrl + "/GoldCarnival/links/rules/pusher.html");
        data.put("urlSensitiveWords", baseUrl + RoomEndpoints.WORDS_PATH);
        return data;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
