package standin;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The game server stand-in's HTTP answers for the home screen and what it opens: banners and the
 * notice bar, the game tiles, the home page's counters, the home pop-ups (daily sign-in, new-user
 * gift egg, welcome back, limited activities, big gift, first charge, daily gift packs), the room
 * lists, the task centre, the collect-coin pot and the system messages (mail). Every answer is
 * computed from {@link GameState}, and every claim changes it: a reward adds to the balance the
 * state holds, a sign-in is recorded and refused again the same day, a claimed mail stays claimed.
 */
public final class HomeEndpoints {

    /** The rooms' game types (as the home tiles give them): claw, pusher, devil castle, arcade. */
    static final int CLAW = 3, PUSHER = 5, DEVIL = 7, ARCADE = 8;

    private final GameServer server;
    private final GameState state;

    private HomeEndpoints(GameServer server) {
        this.server = server;
        this.state = server.state;
    }

    public static void register(GameServer server) {
        HomeEndpoints home = new HomeEndpoints(server);
        server.on("api/banner/list", home::banners);
        server.on("api/user/userinfo", home.adding(server.endpoint("api/user/userinfo"), data -> data.put("signShow", 1)));
        server.on("api/mainpage/info", home.adding(server.endpoint("api/mainpage/info"), home::mainPageInfo));
        server.on("api/mainpage/dialog", home::activityDialog);
        server.on("api/sign/insert", home::sign);
        server.on("api/user/insert/new/user/gift", home::gift);
        server.on("api/banner/user/user/gift/packs", home::bigGift);
        server.on("api/banner/user/recharge/index", home::firstCharge);
        server.on("api/many/daily/gift/package/list", home::dailyPacks);
        server.on("api/user/badge/check/new", (f, r) -> home.user(f, new ArrayList<>()));
        server.on("api/user/have/fun/info", (f, r) -> home.user(f, Collections.singletonMap("status", 0)));
        server.on("app/game/room/type/list", (f, r) -> home.user(f, Collections.singletonMap("appRoomModelList", home.rooms(f))));
        server.on("app/sports/room/list", (f, r) -> home.user(f, Collections.singletonMap("appSportsRoomModels", home.rooms(f))));
        server.on("app/room/level/list", home::levels);
        server.on("app/push/room/jump/checked/new", home::jump);
        server.on("app/push/room/jump/checked/room/level", (f, r) -> home.user(f, String.valueOf(home.freeRoom(PUSHER, -1).id)));
        server.on("api/banner/reward/for/push/info", home::prizePool);
        server.on("api/task/list", home::tasks);
        server.on("api/task/receive/record", home::claimTask);
        server.on("api/user/task/new/finish", home::finishTask);
        server.on("api/user/saving/port/info", home::pot);
        server.on("api/user/insert/saving/port/online", home::potOnline);
        server.on("api/user/open/saving/port", home::openPot);
        server.on("api/group/message/system/query/list", home::mails);
        server.on("api/user/receive/email/gift", home::takeMail);
        server.on("api/user/update/extend/email/mark", home::noticeReward);
        server.on("api/user/update/treaty", (f, r) -> home.user(f, null));
        server.on("/api/user/webtoken", (f, r) -> home.user(f, "web-" + home.state.token));
    }

    /** Checks the session, then answers data. */
    private <T> T user(Map<String, String> fields, T data) throws GameServer.Failure {
        server.checkUser(fields);
        return data;
    }

    private static int number(Map<String, String> fields, String name, int otherwise) {
        try {
            return Integer.parseInt(fields.get(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    /** A banner without a picture: the app shows its placeholder. */
    private static Map<String, Object> banner(int id, String title, String link) {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("bannerId", id);
        banner.put("bannerTitle", title);
        banner.put("bannerLinkUrl", link);
        return banner;
    }

    // Home

    private Object banners(Map<String, String> f, GameServer.Request r) throws GameServer.Failure {
        server.checkUser(f);
        Map<String, Object> data = new LinkedHashMap<>();
        List<Map<String, Object>> banners = new ArrayList<>();
        for (String[] b : state.banners) {
            banners.add(banner(banners.size() + 1, b[0], b[1]));
        }
        data.put("bannerRedisModels", banners);
        if (number(f, "gameType", -1) == 0) {
            data.put("contentModel", Collections.singletonMap("content", state.notice));
            data.put("mainPageActivityModels", Collections.singletonList(banner(0, "Activities", "forward://ActivityList")));
            if (state.recharged == 0) {
                data.put("mainPageFirstRechargeModels", Collections.singletonList(banner(0, "First charge", "forward://RechargeConfig")));
            }
        }
        return data;
    }

    /** Another part's answer (a map) with the home screen's fields added. */
    private GameServer.Endpoint adding(GameServer.Endpoint other, Consumer<Map<String, Object>> fields) {
        return (f, r) -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> data = other == null ? user(f, new LinkedHashMap<>()) : (Map<String, Object>) other.answer(f, r);
            fields.accept(data);
            return data;
        };
    }

    /** The home page's counters and offers. */
    private void mainPageInfo(Map<String, Object> data) {
        data.put("userSignModel", signModel());
        data.put("msgUnreadCount", state.mails.stream().filter(m -> !m.read).count());
        data.put("msgUnGetCount", state.mails.stream().filter(m -> m.coin > 0 && !m.taken).count());
        data.put("taskFinishPoint", state.tasks.stream().anyMatch(t -> status(t) == 1) ? 1 : 0);
        if (state.returnDay == null && state.returnBonus > 0) {
            state.points += state.returnBonus;
            state.returnDay = today();
        }
        boolean back = today().equals(state.returnDay);
        data.put("returnUser", back ? 1 : 0);
        data.put("returnBonus", back ? state.returnBonus : 0);
        data.put("newUserGift", state.newUserGift > 0 ? 1 : 0);
        data.put("newUserGiftAmount", state.newUserGift);
        data.put("manyDailyPkgShowSwitch", state.recharged == 0 ? 1 : 0);
        data.put("manyDailyPkgSwitch", 1);
        data.put("openSysMessage", state.noticeReward);
        data.put("hasReceivedMsgGift", state.noticeReward > 0 ? 0 : 1);
    }

    /** The seven days of the round (a new one once all are signed); the first unsigned day is today's. */
    private Map<String, Object> signModel() {
        boolean signedToday = today().equals(state.lastSignDay);
        int signed = signedToday || state.signDays < state.signRewards.length ? state.signDays : 0;
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < state.signRewards.length; i++) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("day", i + 1);
            day.put("status", i < signed ? 1 : 0);
            day.put("amount", state.signRewards[i]);
            day.put("nextIndex", i == signed ? 1 : 0);
            days.add(day);
        }
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("signStatus", signedToday);
        model.put("isSignStatus", signedToday ? 1 : 0);
        model.put("signNum", signed);
        model.put("rewardList", days);
        return model;
    }

    private Object sign(Map<String, String> f, GameServer.Request r) throws GameServer.Failure {
        server.checkUser(f);
        if (today().equals(state.lastSignDay)) {
            throw new GameServer.Failure("20001", "already signed in today");
        }
        if (state.signDays >= state.signRewards.length) {
            state.signDays = 0;
        }
        int reward = state.signRewards[state.signDays];
        state.signDays++;
        state.lastSignDay = today();
        state.coins += reward;
        state.tasks.stream().filter(t -> t.type == 5).forEach(t -> t.done = Math.max(t.done, t.need));
        return Collections.singletonMap("amount", reward);
    }

    private Object activityDialog(Map<String, String> f, GameServer.Request r) throws GameServer.Failure {
        server.checkUser(f);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("newUserGift", state.newUserGift > 0 ? 1 : 0);
        data.put("newUserGiftAmount", state.newUserGift);
        data.put("userSignModel", signModel());
        List<Map<String, Object>> activities = new ArrayList<>();
        for (String[] a : state.activities) {
            activities.add(banner(Integer.parseInt(a[0]), a[1], a[2]));
        }
        data.put("activityModels", activities);
        data.put("newUserGiftPacksSwitch", 1);
        data.put("newUserGiftPacks", bigGiftModel());
        return data;
    }

    private Map<String, Object> bigGiftModel() {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("status", state.bigGiftBonus > 0 ? 0 : 2);
        gift.put("lessDays", 7);
        gift.put("freeWeekBonus", state.bigGiftBonus);
        gift.put("rechargeDaysModels", new ArrayList<>());
        return gift;
    }

    private Object bigGift(Map<String, String> f, GameServer.Request r) throws GameServer.Failure {
        return user(f, bigGiftModel());
    }

    /** type 0: the new-user gift egg (points); 1: the big gift's free week bonus (coins). */
    private Object gift(Map<String, String> f, GameServer.Request r) throws GameServer.Failure {
        server.checkUser(f);
        int type = number(f, "type", -1);
        if (type == 0 && state.newUserGift > 0) {
            state.points += state.newUserGift;
            state.newUserGift = 0;
        } else if (type == 1 && state.bigGiftBonus > 0) {
            state.coins += state.bigGiftBonus;
            state.bigGiftBonus = 0;
        } else {
            throw new GameServer.Failure("20002", "nothing to take");
        }
        return null;
    }

    private static Map<String, Object> amount(int configId, double money, int coins, int gift) {
        Map<String, Object> amount = new LinkedHashMap<>();
        amount.put("configId", configId);
        amount.put("rechargeMoney", money);
        amount.put("convertAmount", coins);
        amount.put("giftAmount", gift);
        return amount;
    }

    private Object firstCharge(Map<String, String> f, GameServer.Request r) throws GameServer.Failure {
        server.checkUser(f);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", state.recharged == 0 ? 1 : 0);
        data.put("rechargeAmountV2Model", amount(1, 6, 600, 600));
        return data;
    }

    /** The daily pack: three days of charges, each giving a bigger bonus; today is the first. */
    private Object dailyPacks(Map<String, String> f, GameServer.Request r) throws GameServer.Failure {
        server.checkUser(f);
        List<Map<String, Object>> packs = new ArrayList<>();
        if (state.recharged == 0) {
            List<Map<String, Object>> days = new ArrayList<>();
            for (int day = 1; day <= 3; day++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("desc", String.valueOf(day * 10));
                item.put("sort", day);
                item.put("coin", 100 + day * 10);
                days.add(item);
            }
            Map<String, Object> pack = new LinkedHashMap<>();
            pack.put("rechargeSort", 1);
            pack.put("rechargeFlag", 0);
            pack.put("lessTime", Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).toMillis());
            pack.put("rechargeAmountModel", amount(2, 1, 100, 10));
            pack.put("packageModels", days);
            packs.add(pack);
        }
        return packs;
    }

    // Room lists

    /** Push levels by price: new up to 19 coins, primary up to 99, mid from 100. */
    static int level(GameState.Room room) {
        return room.price < 20 ? 0 : room.price < 100 ? 1 : 2;
    }

    /**
     * The rooms a list asks for: claw (3) and pusher (5, of the asked level) by their game type;
     * 6 the devil castle rooms and 9 the arcade rooms.
     */
    private List<Map<String, Object>> rooms(Map<String, String> f) {
        int asked = number(f, "gameType", -1);
        int gameType = asked == 6 ? DEVIL : asked == 9 ? ARCADE : asked;
        int level = number(f, "roomLevel", 0);
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (GameState.Room room : state.rooms.values()) {
            if (room.gameType != gameType || gameType == PUSHER && level(room) != level) continue;
            Map<String, Object> row = RoomEndpoints.machine(room);
            boolean busy = !state.roomUsers.getOrDefault(room.id, Collections.emptySet()).isEmpty();
            row.put("status", busy ? "1" : "0");
            row.put("type", room.type);
            row.put("videoPullUrl", room.videoPullUrl);
            rooms.add(row);
        }
        return rooms;
    }

    private Object levels(Map<String, String> f, GameServer.Request r) throws GameServer.Failure {
        server.checkUser(f);
        List<Map<String, Object>> levels = new ArrayList<>();
        for (int level = 0; level <= 3; level++) {
            final int l = level;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", level);
            row.put("status", state.rooms.values().stream().anyMatch(room -> room.gameType == PUSHER && level(room) == l) ? 1 : 0);
            levels.add(row);
        }
        return levels;
    }

    /** The first free room of the type (and push level, unless -1); any room of it when all are busy. */
    private GameState.Room freeRoom(int gameType, int level) throws GameServer.Failure {
        GameState.Room chosen = null;
        for (GameState.Room room : state.rooms.values()) {
            if (room.gameType != gameType || level >= 0 && level(room) != level) continue;
            if (state.roomUsers.getOrDefault(room.id, Collections.emptySet()).isEmpty()) return room;
            if (chosen == null) chosen = room;
        }
        if (chosen == null) {
            throw new GameServer.Failure("80010", "no room of game type " + gameType + " at level " + level);
        }
        return chosen;
    }

    /** Quick start in a pusher level. */
    private Object jump(Map<String, String> f, GameServer.Request r) throws GameServer.Failure {
        server.checkUser(f);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("roomId", String.valueOf(freeRoom(PUSHER, number(f, "roomLevel", 0)).id));
        data.put("status", 0);
        return data;
    }

    /** The mid level's prize pool: what the pusher rooms' games have put in. */
    private Object prizePool(Map<String, String> f, GameServer.Request r) throws GameServer.Failure {
        server.checkUser(f);
        Map<String, Object> data = new LinkedHashMap<>();
        long pool = state.records.stream().filter(g -> state.rooms.containsKey(g.roomId) && state.rooms.get(g.roomId).gameType == PUSHER)
                .mapToLong(g -> g.cost / 10).sum();
        data.put("poolAmount", pool);
        data.put("jump2PoolLinkUrl", "/GoldCarnival/links/pool/");
        data.put("jump2RankingLinkUrl", "/GoldCarnival/links/ranking/");
        return data;
    }

    // Task centre

    /** Steps done: a pusher task (type 0) counts the pusher games the user played today. */
    private int done(GameState.Task task) {
        if (task.type != 0) return task.done;
        long today = LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        return (int) state.records.stream().filter(g -> g.userId == state.userId && g.time >= today
                && state.rooms.containsKey(g.roomId) && state.rooms.get(g.roomId).gameType == PUSHER).count();
    }

    private int status(GameState.Task task) {
        return task.claimed ? 2 : done(task) >= task.need ? 1 : 0;
    }

    private Object tasks(Map<String, String> f, GameServer.Request r) throws GameServer.Failure {
        server.checkUser(f);
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (GameState.Task task : state.tasks) {
            Map<String, Object> progress = new LinkedHashMap<>();
            progress.put("progressId", task.id);
            progress.put("status", status(task));
            progress.put("coin", task.coin);
            progress.put("progressNum", task.need);
            progress.put("finishNum", Math.min(done(task), task.need));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("taskId", task.id);
            row.put("taskName", task.name);
            row.put("taskDesc", task.name);
            row.put("taskType", task.type);
            row.put("taskShowType", 1);
            row.put("taskJumpUrl", task.jumpUrl);
            row.put("progressModelList", Collections.singletonList(progress));
            tasks.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> sign = signModel();
        data.put("signList", sign);
        data.put("taskModelList", tasks);
        data.put("vipTaskModelList", new ArrayList<>());
        data.put("userLevel", state.level);
        data.put("levelAmount", 100);
        data.put("upperLevelLimitAmount", 100);
        data.put("time", Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).toMillis());
        return data;
    }

    private GameState.Task task(Map<String, String> f) throws GameServer.Failure {
        for (GameState.Task task : state.tasks) {
            if (task.id.equals(f.get("taskId"))) return task;
        }
        throw new GameServer.Failure("00003", "no task " + f.get("taskId"));
    }

    private Object claimTask(Map<String, String> f, GameServer.Request r) throws GameServer.Failure {
        server.checkUser(f);
        GameState.Task task = task(f);
        if (status(task) != 1) {
            throw new GameServer.Failure("20003", task.claimed ? "reward already taken" : "task not done");
        }
        task.claimed = true;
        state.coins += task.coin;
        return Collections.singletonMap("coin", task.coin);
    }

    /** A web page reports a step of a task done. */
    private Object finishTask(Map<String, String> f, GameServer.Request r) throws GameServer.Failure {
        server.checkUser(f);
        GameState.Task task = task(f);
        task.done = Math.min(task.done + 1, task.need);
        return Collections.singletonMap("status", status(task));
    }

    // Collect coin

    private Object pot(Map<String, String> f, GameServer.Request r) throws GameServer.Failure {
        server.checkUser(f);
        return potInfo();
    }

    private Map<String, Object> potInfo() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalCoin", String.valueOf(state.potCoins));
        data.put("ttlOnlineCoin", String.valueOf(state.potCoins));
        data.put("canAddOnlineFlag", state.level >= 1 && state.potCoins < state.potLimit ? 1 : 0);
        data.put("onlineReturnCoin", state.potOnlineCoins);
        data.put("canOpenFlag", state.potCoins > 0 && state.level > state.potOpenedLevel ? 1 : 0);
        return data;
    }

    /** Online time saved: the coins go into the pot, up to its limit; answers the pot as it is then. */
    private Object potOnline(Map<String, String> f, GameServer.Request r) throws GameServer.Failure {
        server.checkUser(f);
        if (state.level < 1) {
            throw new GameServer.Failure("20004", "the pot opens at level 1");
        }
        long coins = Math.min(number(f, "onlineReturnCoin", state.potOnlineCoins), state.potOnlineCoins);
        state.potCoins = Math.min(state.potCoins + coins, state.potLimit);
        return potInfo();
    }

    /** The pot opens once for each level reached: its coins go to the balance. */
    private Object openPot(Map<String, String> f, GameServer.Request r) throws GameServer.Failure {
        server.checkUser(f);
        if (state.potCoins == 0 || state.level <= state.potOpenedLevel) {
            throw new GameServer.Failure("20005", "the pot opens at the next level");
        }
        long coins = state.potCoins;
        state.coins += coins;
        state.potCoins = 0;
        state.potOpenedLevel = state.level;
        return Collections.singletonMap("coin", coins);
    }

    // Mail

    /** A page of the system messages; the ones listed count as read. */
    private Object mails(Map<String, String> f, GameServer.Request r) throws GameServer.Failure {
        server.checkUser(f);
        int size = Math.max(1, number(f, "pageSize", 20));
        int page = Math.max(1, number(f, "pageNum", 1));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(state.mails.size(), page * size); i++) {
            GameState.Mail mail = state.mails.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("messageId", mail.id);
            row.put("messageContent", mail.content);
            row.put("createTime", mail.time);
            row.put("status", mail.read ? 1 : 0);
            row.put("subType", mail.coin > 0 ? 1 : 0);
            row.put("receiveStatus", mail.taken ? 1 : 0);
            rows.add(row);
            mail.read = true;
        }
        return rows;
    }

    /** Takes one mail's coins (receiveType 0, messageId) or all of them (receiveType 1). */
    private Object takeMail(Map<String, String> f, GameServer.Request r) throws GameServer.Failure {
        server.checkUser(f);
        boolean all = "1".equals(f.get("receiveType"));
        long total = 0;
        for (GameState.Mail mail : state.mails) {
            if (mail.coin > 0 && !mail.taken && (all || String.valueOf(mail.id).equals(f.get("messageId")))) {
                mail.taken = true;
                mail.read = true;
                total += mail.coin;
            }
        }
        if (total == 0) {
            throw new GameServer.Failure("20006", "no mail to take");
        }
        state.coins += total;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("batchFlag", all ? 1 : 0);
        data.put("totalCoin", total);
        data.put("unGetFlag", state.mails.stream().anyMatch(m -> m.coin > 0 && !m.taken) ? 1 : 0);
        return data;
    }

    /** Coins for turning notifications on, once. */
    private Object noticeReward(Map<String, String> f, GameServer.Request r) throws GameServer.Failure {
        server.checkUser(f);
        if (state.noticeReward == 0) {
            throw new GameServer.Failure("20007", "already taken");
        }
        state.coins += state.noticeReward;
        state.noticeReward = 0;
        return null;
    }
}
