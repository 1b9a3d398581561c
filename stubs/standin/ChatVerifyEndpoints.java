package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The game server stand-in's answers for opening customer service (CustomerUtils.goCustomer): the
 * verify request, signed with the token the app and the server share, which hands back the
 * logged-in user's chat metaData for the chat SDK; the user centre's dot for a new
 * customer-service message (which leads the user centre to the chat), in its info; and the clearing
 * of that dot when the chat is opened. Registered after UserEndpoints, whose user-centre info it
 * adds to.
 */
public final class ChatVerifyEndpoints {

    /** The token CustomerUtils signs the verify request with. */
    static final String SIGN_TOKEN = "YOUR_SIGN_TOKEN";

    private ChatVerifyEndpoints() {
    }

    @SuppressWarnings("unchecked")
    public static void register(GameServer server) {
        GameState state = server.state;
        server.on("api/echat/verify", (f, r) -> {
            server.checkUser(f);
            if (f.get("nonce") == null || f.get("timeStamp") == null) {
                throw new GameServer.Failure("00003", "no nonce or timeStamp");
            }
            // SHA-1 of nonce, token and time stamp, sorted as strings and joined
            List<String> parts = new ArrayList<>(Arrays.asList(f.get("nonce"), SIGN_TOKEN, f.get("timeStamp")));
            Collections.sort(parts);
            if (!sha1(String.join("", parts)).equals(f.get("signature"))) {
                throw new GameServer.Failure("00002", "signature does not match");
            }
            return "uid=" + state.userId + "&nickName=" + state.nickname;
        });
        server.on("api/user/delete/service/point", (f, r) -> {
            server.checkUser(f);
            state.hasNewService = 0;
            return null;
        });
        GameServer.Endpoint centre = server.endpoint("api/user/center/info");
        server.on("api/user/center/info", (f, r) -> {
            Object data = centre.answer(f, r);
            ((Map<String, Object>) data).put("hasNewService", state.hasNewService);
            return data;
        });
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
