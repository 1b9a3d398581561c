package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The game server stand-in's HTTP answers for the claw-machine and coin-pusher room
 * ({@code GrabDollDetailActivity}): room detail, the push-coin room info, who is in a room and who
 * plays, the room's game records and last chat lines, the entry and leave logs, the network report
 * at game end, the object storage's credentials and its callback of an uploaded replay, the chat's
 * word list (plain text, a word a line). All are computed from the shared
 * {@link GameState}; the games themselves are played over the long connection ({@code MPushServer}).
 */
public class RoomEndpoints {

    /** Claw machine and coin pusher, as the rooms' type reads. */
    public static final int ROOM_CLAW = 3;
    public static final int ROOM_PUSHER = 5;
    /** Seconds a game lasts, as the long connection starts it. */
    private static final int GAME_SECONDS = 60;
    private static final int MAX_CHATS = 20;
    /** Where the room chat's word list is served (the system info's urlSensitiveWords). */
    static final String WORDS_PATH = "/words/room.txt";
    /** Coins one push and one multi push of a coin pusher put in, as its remark gives them. */
    private static final String PUSHER_COUNTS = "1,10";

    private final GameServer server;
    private final GameState state;

    private RoomEndpoints(GameServer server) {
        this.server = server;
        this.state = server.state;
    }

    public static void register(GameServer server) {
        RoomEndpoints room = new RoomEndpoints(server);
        server.on("app/game/room/info", (f, r) -> room.detail(f));
        server.on("app/activity/room/info", (f, r) -> room.detail(f));
        server.on("app/game/push/coin/info", (f, r) -> room.pushCoinInfo(f));
        server.on("app/game/room/usercount", (f, r) -> room.userCount(f));
        server.on("app/game/operation/user", (f, r) -> room.playingUser(f));
        server.on("app/game/grap/room/list", (f, r) -> room.records(f, ROOM_CLAW));
        server.on("app/game/push/list", (f, r) -> room.records(f, ROOM_PUSHER));
        server.on("api/game/room/message/jsonp", (f, r) -> room.lastChats(f));
        server.on("app/sports/room/message/jsonp", (f, r) -> room.lastChats(f));
        server.on("app/game/room/into/jsonp", (f, r) -> room.enter(f, true));
        server.on("app/game/room/leave/jsonp", (f, r) -> room.enter(f, false));
        server.on("api/grap/network/total/upload/jsonp", (f, r) -> room.networkReport(f));
        server.on("api/grap/replay/upload/callback/jsonp", (f, r) -> room.replayUploaded(f));
        server.on("api/user/oss/sts/token", (f, r) -> room.storageToken(f));
        server.on(WORDS_PATH, (f, r) -> new GameServer.Bare(String.join("\n", room.state.sensitiveWords)));
    }

    /** The room the request names, for the logged-in user. */
    private GameState.Room room(Map<String, String> fields) throws GameServer.Failure {
        server.checkUser(fields);
        GameState.Room room = state.rooms.get(number(fields, "roomId"));
        if (room == null) {
            throw new GameServer.Failure("80010", "room " + fields.get("roomId") + " does not exist");
        }
        return room;
    }

    private static int number(Map<String, String> fields, String name) throws GameServer.Failure {
        try {
            return Integer.parseInt(fields.get(name));
        } catch (NumberFormatException e) {
            throw new GameServer.Failure("00003", "bad " + name + ": " + fields.get(name));
        }
    }

    /** A Pano channel's token for this user and room. */
    private String videoToken(GameState.Room room) {
        return room.videoType == 3 ? "pano-" + state.userId + "-" + room.id : null;
    }

    /**
     * What a room list's row and the room detail both give: all the app hands on to the room
     * screen when it enters the room (its machine, live video room, game time, push counts, level).
     */
    static Map<String, Object> machine(GameState.Room room) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("roomId", room.id);
        data.put("name", room.name);
        data.put("amount", String.valueOf(room.price));
        data.put("machineId", room.id);
        data.put("mac", room.mac != null ? room.mac : String.valueOf(room.id));
        data.put("zegoRoomId", "room" + room.id);
        data.put("videoType", room.videoType);
        data.put("timeLimit", GAME_SECONDS);
        data.put("remark", room.gameType == ROOM_PUSHER ? PUSHER_COUNTS : "");
        data.put("roomLevel", HomeEndpoints.level(room));
        return data;
    }

    private Object detail(Map<String, String> fields) throws GameServer.Failure {
        GameState.Room room = room(fields);
        Map<String, Object> data = machine(room);
        data.put("roomType", room.gameType);
        data.put("videoToken", videoToken(room));
        data.put("bonusPoint", String.valueOf(room.bonusPoint));
        data.put("status", "0");
        data.put("useType", "0");
        data.put("gameCommentSwitch", true);
        data.put("rechargeAmountModels", Collections.emptyList());
        return data;
    }

    private Object pushCoinInfo(Map<String, String> fields) throws GameServer.Failure {
        GameState.Room room = room(fields);
        if (room.gameType != ROOM_PUSHER) {
            throw new GameServer.Failure("00003", "room " + room.id + " is not a coin pusher");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("videoToken", videoToken(room));
        data.put("repairStatus", 0);
        data.put("showPushCoinAuto", 1);
        data.put("haveFunPushSwitch", 0);
        data.put("linkInfoList", Collections.emptyList());
        data.put("pushNoticeSwitch", false);
        return data;
    }

    private Object userCount(Map<String, String> fields) throws GameServer.Failure {
        GameState.Room room = room(fields);
        Set<Long> users = state.roomUsers.getOrDefault(room.id, Collections.emptySet());
        List<String> portraits = new ArrayList<>();
        for (Long user : users) portraits.add(UserEndpoints.portrait(state));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", users.size());
        data.put("portrait", portraits);
        data.put("dateStr", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        return data;
    }

    /** The user at the machine: the one user of the state, who plays every game it holds. */
    private Object playingUser(Map<String, String> fields) throws GameServer.Failure {
        room(fields);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", state.userId);
        data.put("nickName", state.nickname);
        data.put("totalMoney", state.coins);
        data.put("holdSecond", 40);
        data.put("canHoldRoom", 0);
        return data;
    }

    private Object records(Map<String, String> fields, int roomType) throws GameServer.Failure {
        GameState.Room room = room(fields);
        if (room.gameType != roomType) {
            throw new GameServer.Failure("00003", "room " + room.id + " has no such records");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (GameState.GameRecord record : state.records) {
            if (record.roomId != room.id) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("grabId", String.valueOf(record.gameId));
            item.put("userId", record.userId);
            item.put("nickName", state.nickname);
            item.put("portrait", UserEndpoints.portrait(state));
            item.put("spaceTime", ago(record.time));
            item.put("roomId", String.valueOf(room.id));
            item.put("machineId", String.valueOf(room.id));
            item.put("goodsName", room.name);
            item.put("money", String.valueOf(record.cost));
            item.put("resultType", record.result);
            item.put("status", String.valueOf(record.result));
            item.put("videoUrl", record.videoUrl);
            item.put("createTime", record.time);
            list.add(0, item);
        }
        return list;
    }

    /** How long ago a game ended, as a record shows it. */
    private static String ago(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60_000;
        return minutes < 1 ? "just now" : minutes < 60 ? minutes + " min ago" : minutes / 60 + " h ago";
    }

    /** The room's last chat lines, newest first. */
    private Object lastChats(Map<String, String> fields) throws GameServer.Failure {
        GameState.Room room = room(fields);
        List<String> chats = state.roomChats.getOrDefault(room.id, Collections.emptyList());
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = chats.size() - 1; i >= 0 && list.size() < MAX_CHATS; i--) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("message", chats.get(i));
            item.put("type", 20);
            item.put("roomId", room.id);
            list.add(item);
        }
        return list;
    }

    private Object enter(Map<String, String> fields, boolean in) throws GameServer.Failure {
        GameState.Room room = room(fields);
        Set<Long> users = state.roomUsers.computeIfAbsent(room.id, id -> new LinkedHashSet<>());
        if (in) users.add(state.userId);
        else users.remove(state.userId);
        return null;
    }

    private Object networkReport(Map<String, String> fields) throws GameServer.Failure {
        if (fields.get("grabId") == null || fields.get("grabId").isEmpty()) {
            throw new GameServer.Failure("00003", "no grabId");
        }
        return null;
    }

    /**
     * Temporary credentials for the object storage, one hour long, in the shape the OSS SDK's
     * credential fetch reads (not the success/data one).
     */
    private Object storageToken(Map<String, String> fields) {
        Map<String, Object> token = new LinkedHashMap<>();
        if (!state.token.equals(fields.get("token")) || !String.valueOf(state.userId).equals(fields.get("userId"))) {
            token.put("StatusCode", 403);
            token.put("ErrorCode", "AccessDenied");
            token.put("ErrorMessage", "not logged in");
        } else {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            token.put("StatusCode", 200);
            token.put("AccessKeyId", "STS." + state.userId);
            token.put("AccessKeySecret", UUID.randomUUID().toString());
            token.put("SecurityToken", UUID.randomUUID().toString());
            token.put("Expiration", iso.format(new Date(System.currentTimeMillis() + 60 * 60 * 1000L)));
        }
        return new GameServer.Bare(token);
    }

    /**
     * The storage's callback for an uploaded replay: replayUrl is the object's key, whose file
     * name is the record id (videoId_userId.zip); the game of that record gets it as its video.
     */
    private Object replayUploaded(Map<String, String> fields) throws GameServer.Failure {
        String key = fields.get("replayUrl");
        if (key == null || key.isEmpty() || key.endsWith("/")) {
            throw new GameServer.Failure("00003", "no replay object: " + key);
        }
        state.replays.add(key);
        String name = key.substring(key.lastIndexOf('/') + 1);
        String recordId = name.contains("_") ? name.substring(0, name.lastIndexOf('_')) : name;
        for (GameState.GameRecord record : state.records) {
            if (recordId.equals(record.videoId)) record.videoUrl = key;
        }
        return key;
    }
}
