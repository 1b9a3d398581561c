package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The game server stand-in's HTTP answers for the arcade rooms (coin cow, gem, magic ball, devil
 * castle): each room's detail, and the storage callback of the screenshot a room uploads at the
 * end of a game. Computed from the shared {@link GameState}; the games themselves are played over
 * the long connection ({@link ArcadeGames}).
 */
public final class GamesEndpoints {
    /** Seconds a game lasts without an operation, as the long connection starts it. */
    private static final int GAME_SECONDS = 60;
    /** Seconds the magic-ball machine takes to add a ball, score, start and settle. */
    private static final int MACHINE_SECONDS = 3;

    private GamesEndpoints() {
    }

    public static void register(GameServer server) {
        GameState state = server.state;
        GameServer.Endpoint detail = (f, r) -> {
            server.checkUser(f);
            GameState.Room room = room(state, f);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("roomId", room.id);
            data.put("machineId", room.mac);
            data.put("roomAmount", room.price);
            data.put("gameLimitTime", GAME_SECONDS);
            data.put("addPointTime", MACHINE_SECONDS);
            data.put("exchangePointTime", MACHINE_SECONDS);
            data.put("startGameTime", MACHINE_SECONDS);
            data.put("settleTime", MACHINE_SECONDS);
            data.put("ruleUrl", Standins.gameUrl + "/GoldCarnival/links/rules/" + r.path.split("/")[3] + ".html");
            return data;
        };
        server.on("app/sports/coincow/room/detail", detail);
        server.on("app/sports/gemgame/room/detail", detail);
        server.on("app/sports/magicball/room/detail", detail);

        server.on("app/sports/arcade/room/detail", (f, r) -> {
            server.checkUser(f);
            GameState.Room room = room(state, f);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("showAutoFire", 1);
            data.put("amount", state.coins);
            data.put("bullet", state.gunpowder.getOrDefault(room.id, 0L));
            data.put("arcadeConfigs", state.firePacks);
            data.put("autoFireConfigs", state.firePacks);
            return data;
        });

        server.on("app/sports/arcade/img/settle/upload/callback/jsonp", (f, r) -> {
            String key = f.get("replayUrl");
            if (key == null || key.isEmpty() || key.endsWith("/")) {
                throw new GameServer.Failure("00003", "no image object: " + key);
            }
            state.settleImages.add(key);
            return key;
        });
    }

    private static GameState.Room room(GameState state, Map<String, String> fields) throws GameServer.Failure {
        String id = fields.get("roomId");
        GameState.Room room = id == null || !id.matches("\\d+") ? null : state.rooms.get(Integer.parseInt(id));
        if (room == null) {
            throw new GameServer.Failure("80010", "room " + id + " does not exist");
        }
        return room;
    }
}
