package standin;

import caltetra.com.coinparty.common.config.Constans;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the stand-in servers on 127.0.0.1 (once) and points the app's server settings at them,
 * before the app reaches the network: every address in Constans that names the game's own hosts
 * (the API, web pages, allocation and OSS) is moved to the game server stand-in, and the ping
 * target to this machine. The fixed test address HTTP_URL_YAO_KAI_ZE is final and left alone:
 * nothing calls it. Each further server adds its own line to {@link #start()}.
 */
public final class Standins {

    /** The state every stand-in server answers from. */
    public static final GameState state = new GameState();
    /** The game server's HTTP side. */
    public static GameServer game;
    /** Where the game server serves, e.g. http://127.0.0.1:41234 (no trailing slash). */
    public static String gameUrl;
    /** The game server's long-connection (MPush) side. */
    public static MPushServer mpush;
    /** The object storage the app uploads to (replays, pictures, logs). */
    public static OssServer oss;
    /** The customer-service chat server the chat SDK talks to. */
    public static ChatServer chat;

    private static final Pattern GAME_HOST = Pattern.compile("^https?://[^/]*(arcadehub\\.example|aliyuncs\\.com)(:\\d+)?");

    private Standins() {
    }

    public static synchronized void start() {
        if (game != null) return;
        try {
            GameServer server = new GameServer(state);
            gameUrl = "http://127.0.0.1:" + server.start();
            CoreEndpoints.register(server, gameUrl);
            HomeEndpoints.register(server);
            UserEndpoints.register(server);
            RoomEndpoints.register(server);
            GamesEndpoints.register(server);
            ChatVerifyEndpoints.register(server);
            game = server;
            pointSettingsAt(gameUrl);
            mpush = new MPushServer(state);
            String mpushAddress = "127.0.0.1:" + mpush.start();
            Constans.MPUSH_PUBLIC_KEY = mpush.publicKey();
            Constans.SERVER_PROTOCOL_URL = mpushAddress;
            Constans.SERVER_PROTOCOL_URL_PRODUCT = mpushAddress;
            Constans.TCP_URL = mpush.startAllocator();
            oss = new OssServer();
            oss.start();
            Constans.OSS_ENDPOINT = oss.endpoint();
            chat = new ChatServer();
            chat.start();
            pointChatAt(chat);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in servers did not start", e);
        }
    }

    /**
     * Points the chat SDK's server settings (its WebSocket/CometD address, its H5 resources and
     * its API host, which it calls over https) at the chat stand-in, and has the JVM trust the
     * stand-in's certificate. The chat SDK must be initialised (EChatSDK.init) first.
     */
    public static void pointChatAt(ChatServer server) {
        System.setProperty("javax.net.ssl.trustStore", server.keyStore);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", ChatServer.KEY_STORE_PASSWORD);
        if (com.landaria.echatsdk.utils.AppContextProvider.getApplication() == null) return;
        com.landaria.echatsdk.core.EChatCore core = com.landaria.echatsdk.core.EChatCore.getInstance();
        core.setWebsocketLoadUrl("http://127.0.0.1:" + server.port());
        core.setH5ResUrl("http://127.0.0.1:" + server.port());
        core.setApiServerHost("127.0.0.1:" + server.apiPort());
    }

    private static void pointSettingsAt(String url) {
        try {
            for (Field field : Constans.class.getFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) || Modifier.isFinal(mod) || field.getType() != String.class) continue;
                String value = (String) field.get(null);
                Matcher m = value == null ? null : GAME_HOST.matcher(value);
                if (m != null && m.find()) {
                    field.set(null, url + value.substring(m.end()));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Constans.BAIDU_IP = "127.0.0.1";
    }
}
