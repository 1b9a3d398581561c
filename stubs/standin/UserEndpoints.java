package standin;

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the game server's endpoints of the user centre, the recharge screen and the
 * account: the profile and its edit (nickname, portrait upload), badges, cards, coin and point
 * movements, game records and appeals, the points exchange, invitations, the push switches, teen mode, log out,
 * account cancellation with its SMS code, the update check, recharge packages and orders. Every
 * answer is computed from {@link GameState}; an order placed stays unpaid, since no payment service
 * confirms it. Files it hands out (uploaded portraits, the update package) are served by a second
 * small HTTP server on 127.0.0.1, as raw bytes.
 */
public final class UserEndpoints {

    /** Codes a cancellation SMS is sent at most; after that the answer says the limit is reached. */
    static final int MAX_CANCEL_CODES = 5;

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Where the file server serves, once started. */
    private static String sFilesUrl;
    private static int sNextId = 1;
    /** The portrait a player who set none has, a plain disc at the file server. */
    private static final String DEFAULT_PORTRAIT = "portrait-default.png";

    private UserEndpoints() {
    }

    /** The player's portrait: the one set, else the server's default. */
    public static String portrait(GameState state) {
        return state.avatar.isEmpty() ? sFilesUrl + DEFAULT_PORTRAIT : state.avatar;
    }

    /**
     * Registers the endpoints on server and starts the file server.
     */
    public static void register(final GameServer server) throws IOException {
        final GameState state = server.state;
        final String filesUrl = startFileServer(state);
        sFilesUrl = filesUrl;

        server.on("api/user/center/info", (f, r) -> {
            server.checkUser(f);
            Map<String, Object> data = profile(state);
            data.put("mobileNum", state.phone);
            data.put("activitySwitch", String.valueOf(state.activitySwitch));
            data.put("systemSwitch", state.systemSwitch);
            data.put("nickNameUpdateStatus", state.nicknameChanged ? 0 : 1);
            data.put("portraitUpdateStatus", state.portraitChanged ? 0 : 1);
            int unused = 0;
            for (GameState.Card card : state.cards) {
                if (card.status == 1) unused++;
            }
            data.put("hasNewCard", unused > 0 ? 1 : 0);
            return data;
        });

        server.on("api/group/update/perfect", (f, r) -> {
            server.checkUser(f);
            String nickName = f.get("nickName");
            if (nickName != null) {
                if (nickName.trim().isEmpty()) {
                    throw new GameServer.Failure("00003", "the nickname is empty");
                }
                if (state.nicknameChanged) {
                    throw new GameServer.Failure("20001", "the nickname was changed already");
                }
                state.nickname = nickName.trim();
                state.nicknameChanged = true;
            }
            String portrait = f.get("portrait");
            if (portrait != null) {
                state.avatar = portrait;
                state.portraitChanged = true;
            }
            return null;
        });

        // The upload sends its fields in the query and the file as the multipart part "file"; its
        // "auth" is not a signature, so only the session is checked.
        server.on("api/user/oss/upload/jsonp", (f, r) -> {
            if (!state.token.equals(f.get("token"))) {
                throw new GameServer.Failure("00009", "session expired");
            }
            byte[] file = multipartFile(r.contentType, r.body, "file");
            if (file == null || file.length == 0) {
                throw new GameServer.Failure("00003", "no file");
            }
            String name = "portrait-" + state.userId + "-" + (sNextId++) + ".jpg";
            state.files.put(name, file);
            return filesUrl + name;
        });

        server.on("api/user/badge/info", (f, r) -> {
            server.checkUser(f);
            // when each game was played, the n-th earning the badge whose rule is n
            List<Long> claw = new ArrayList<>();
            List<Long> push = new ArrayList<>();
            for (GameState.GameRecord record : state.records) {
                if (record.userId != state.userId) continue;
                if (roomType(state, record) == 0) claw.add(record.time);
                if (roomType(state, record) == 3) push.add(record.time);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pushList", badges(state, "Pusher", 1, push, new int[]{1, 10, 100}));
            data.put("grabList", badges(state, "Catcher", 2, claw, new int[]{1, 10, 100}));
            data.put("normalList", badges(state, "VIP", 3, Collections.nCopies(state.level, state.levelTime), new int[]{1, 5, 10}));
            return data;
        });

        server.on("api/card/list", (f, r) -> {
            server.checkUser(f);
            int status = intField(f, "status");
            List<Map<String, Object>> list = new ArrayList<>();
            for (GameState.Card card : state.cards) {
                if (card.status != status) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("cardId", String.valueOf(card.cardId));
                item.put("cardConfigName", card.name);
                item.put("cardConfigType", card.type);
                item.put(card.type == 4 ? "pushCardEffectiveMinutes" : "cardConfigDisCount", String.valueOf(card.value));
                item.put("status", card.status);
                item.put("userId", String.valueOf(state.userId));
                item.put("expirationDateTime", card.expiration);
                item.put("expirationDate", day(card.expiration));
                list.add(item);
            }
            return page(list, f);
        });

        server.on("api/user/virtual/info", (f, r) -> {
            server.checkUser(f);
            return page(deals(state.coinDeals), f);
        });
        server.on("api/user/bonus/point/info", (f, r) -> {
            server.checkUser(f);
            return page(deals(state.pointDeals), f);
        });

        server.on("api/grap/list", (f, r) -> {
            server.checkUser(f);
            int roomType = intField(f, "roomType");
            List<Map<String, Object>> list = new ArrayList<>();
            for (GameState.GameRecord record : state.records) {
                if (record.userId != state.userId || roomType(state, record) != roomType) continue;
                GameState.Room room = state.rooms.get(record.roomId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("grabId", record.gameId);
                item.put("userId", record.userId);
                item.put("roomId", record.roomId);
                item.put("machineId", record.roomId);
                item.put("roomType", roomType);
                item.put("giftName", room == null ? "" : room.name);
                // A claw game: 2 caught, 1 not; any other game: 1 won.
                item.put("status", roomType == 0 ? (record.result == 1 ? 2 : 1) : record.result);
                item.put("createTime", record.time);
                item.put("codeNum", String.valueOf(record.gameId));
                item.put("videoUrl", record.videoUrl);
                item.put("isAppeal", record.appealed ? 1 : 0);
                item.put("appealType", record.appealType);
                item.put("appealInfo", record.appealInfo);
                list.add(0, item);
            }
            return page(list, f);
        });

        server.on("api/appeal/list", (f, r) -> {
            server.checkUser(f);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int code = 1; code <= APPEAL_REASONS.length; code++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("code", code);
                item.put("type", APPEAL_REASONS[code - 1]);
                list.add(item);
            }
            return list;
        });

        server.on("api/appeal/insert", (f, r) -> {
            server.checkUser(f);
            GameState.GameRecord record = null;
            for (GameState.GameRecord each : state.records) {
                if (each.userId == state.userId && String.valueOf(each.gameId).equals(f.get("grabId"))) record = each;
            }
            if (record == null || roomType(state, record) != 0) {
                throw new GameServer.Failure("00003", "no such claw game");
            }
            if (record.appealed) {
                throw new GameServer.Failure("30001", "this game was appealed already");
            }
            int type = intField(f, "type");
            if (type < 1 || type > APPEAL_REASONS.length) {
                throw new GameServer.Failure("00003", "no such reason");
            }
            String remark = f.get("remark") == null ? "" : f.get("remark").trim();
            if (type == APPEAL_REASONS.length && remark.isEmpty()) {
                throw new GameServer.Failure("00003", "a remark is needed for this reason");
            }
            record.appealed = true;
            record.appealType = APPEAL_REASONS[type - 1];
            record.appealInfo = remark;
            return null;
        });

        server.on("api/recharge/exchange", (f, r) -> {
            server.checkUser(f);
            int coins = intField(f, "balance");
            if (coins <= 0) {
                throw new GameServer.Failure("00003", "nothing to exchange");
            }
            long cost = (long) coins * state.bonusRate;
            if (state.points < cost) {
                throw new GameServer.Failure("40001", "not enough points");
            }
            addDeal(state.pointDeals, "-" + cost, "Exchanged for " + coins + " coins");
            addDeal(state.coinDeals, "+" + coins, "Exchanged from " + cost + " points");
            state.points -= cost;
            state.coins += coins;
            return null;
        });

        server.on("api/user/center/set/effect", (f, r) -> {
            server.checkUser(f);
            state.activitySwitch = "1".equals(f.get("activitySwitch")) ? 1 : 0;
            state.systemSwitch = "1".equals(f.get("systemSwitch")) ? 1 : 0;
            return null;
        });

        server.on("api/user/set/teen/mode/pwd", (f, r) -> {
            server.checkUser(f);
            String password = f.get("teenModePwd");
            state.teenPassword = password == null ? "" : password;
            return null;
        });

        // Log out: the session ends, the next log in gets a new one.
        server.on("news/api/user/delete", (f, r) -> {
            server.checkUser(f);
            newSession(state);
            return null;
        });

        // Binding a phone: a code is sent to the number, and the number with its code binds it.
        server.on("api/user/send/sms", (f, r) -> {
            server.checkUser(f);
            String phone = f.get("phone");
            if (phone == null || !phone.matches("[0-9]{11}")) {
                throw new GameServer.Failure("00003", "not a phone number");
            }
            state.bindCodes.put(phone, String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000)));
            return null;
        });
        server.on("api/user/retrieve/mobile", (f, r) -> {
            server.checkUser(f);
            String phone = f.get("phone");
            String code = state.bindCodes.get(phone);
            if (code == null || !code.equals(f.get("code"))) {
                throw new GameServer.Failure("00003", "the verification code is wrong");
            }
            state.bindCodes.remove(phone);
            state.phone = phone;
            return null;
        });

        server.on("app/user/loginout/send/sms", (f, r) -> {
            server.checkUser(f);
            if (state.phone.isEmpty() || !state.phone.equals(f.get("loginOutPhone"))) {
                throw new GameServer.Failure("00003", "this phone is not bound to the account");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            if (state.cancelCodeCount >= MAX_CANCEL_CODES) {
                data.put("status", 2);
                return data;
            }
            state.cancelCodeCount++;
            state.cancelCode = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
            data.put("status", 1);
            return data;
        });

        server.on("app/user/loginout", (f, r) -> {
            server.checkUser(f);
            if (state.phone.isEmpty() || !state.phone.equals(f.get("loginOutPhone"))) {
                throw new GameServer.Failure("00003", "this phone is not bound to the account");
            }
            if (state.cancelCode == null || !state.cancelCode.equals(f.get("code"))) {
                throw new GameServer.Failure("00003", "the verification code is wrong");
            }
            state.cancelCode = null;
            state.cancelled = true;
            newSession(state);
            return null;
        });

        server.on("news/api/version/check/android", (f, r) -> {
            server.checkUser(f);
            Map<String, Object> offer = versionModel(state, f.get("version"));
            if (!(Boolean) offer.get("update")) {
                throw new GameServer.Failure("00010", "已经是最新版本");
            }
            return offer;
        });

        server.on("api/recharge/amounts", (f, r) -> {
            server.checkUser(f);
            List<Map<String, Object>> amounts = new ArrayList<>();
            for (GameState.RechargePackage p : state.packages) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("configId", p.configId);
                item.put("rechargeMoney", p.money);
                item.put("convertAmount", p.coins);
                item.put("giftAmount", p.gift);
                item.put("rechargeDescribe", p.coins + " coins");
                amounts.add(item);
            }
            List<Map<String, Object>> payMethods = new ArrayList<>();
            for (int methodId : new int[]{1, 3}) {
                Map<String, Object> method = new LinkedHashMap<>();
                method.put("methodId", methodId);
                method.put("seqNum", payMethods.size());
                payMethods.add(method);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("amountList", amounts);
            data.put("payMethodList", payMethods);
            data.put("cardModels", new ArrayList<>());
            data.put("cyclicalCards", new ArrayList<>());
            data.put("balance", state.coins);
            data.put("time", System.currentTimeMillis());
            return data;
        });

        // An Alipay order: placed and left unpaid; the app hands its order string to Alipay.
        server.on("api/recharge/alipay/pay/new", (f, r) -> {
            server.checkUser(f);
            GameState.RechargePackage chosen = null;
            for (GameState.RechargePackage p : state.packages) {
                if (String.valueOf(p.configId).equals(f.get("configId"))) chosen = p;
            }
            if (chosen == null) {
                throw new GameServer.Failure("00003", "no such package");
            }
            GameState.Order order = placeOrder(state, chosen.configId, chosen.money, 3);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderId", order.orderNo);
            data.put("orderString", "out_trade_no=" + order.orderNo + "&total_amount=" + order.money
                    + "&subject=" + (chosen.coins + chosen.gift) + " coins");
            return data;
        });

        // A WeChat mini-program payment: the order is placed unpaid for the amount (in cents).
        server.on("api/recharge/wechat/applets/init/jsonp", (f, r) -> {
            server.checkUser(f);
            int cents = intField(f, "rechargeAmount");
            if (cents <= 0) {
                throw new GameServer.Failure("00003", "no amount");
            }
            GameState.Order order = placeOrder(state, 0, cents / 100.0, 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("originalId", "gh_standin");
            data.put("orderId", order.orderNo);
            return data;
        });

        // Reports the recharge screen sends: where a recharge started, and a payment's log line.
        server.on("api/recharge/record/recharge/point/jsonp", (f, r) -> {
            server.checkUser(f);
            return null;
        });
        server.on("app/client/log/upload", (f, r) -> {
            if (f.get("json") == null || f.get("json").isEmpty()) {
                throw new GameServer.Failure("00003", "no log");
            }
            return null;
        });

        // The invite page: whom the user invited and what it brought; a code accepted once, from another player.
        server.on("api/invitation/list", (f, r) -> {
            server.checkUser(f);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", state.invitedCount);
            data.put("amount", state.invitedCoins);
            return data;
        });
        server.on("api/invitation/insert", (f, r) -> {
            server.checkUser(f);
            if (!state.invitedBy.isEmpty()) {
                throw new GameServer.Failure("60001", "an invitation code was accepted already");
            }
            if (!state.otherPlayers.contains(f.get("uid"))) {
                throw new GameServer.Failure("00003", "no such invitation code");
            }
            state.invitedBy = f.get("uid");
            state.coins += INVITE_REWARD;
            addDeal(state.coinDeals, "+" + INVITE_REWARD, "Invitation accepted");
            return null;
        });

        // The administrator's view of a user and the bars it sets (type 0 playing, 1 speaking, 2
        // the account; status 1 bars, 0 lifts). The one user of the state is the only one known.
        server.on("api/user/extend/info", (f, r) -> {
            server.checkUser(f);
            knownUser(state, f.get("upUserId"));
            Map<String, Object> data = profile(state);
            double paid = 0;
            for (GameState.Order order : state.orders) {
                if (order.paid) paid += order.money;
            }
            data.put("amount", String.valueOf(paid));
            data.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(state.createTime)));
            data.put("messageStatus", state.muted);
            data.put("status", state.gameBarred);
            data.put("userStatus", state.sealed);
            return data;
        });
        server.on("api/user/update/status", (f, r) -> {
            server.checkUser(f);
            knownUser(state, f.get("upUserId"));
            int status = "1".equals(f.get("status")) ? 1 : 0;
            switch (intField(f, "type")) {
                case 0: state.gameBarred = status; break;
                case 1: state.muted = status; break;
                case 2: state.sealed = status; break;
                default: throw new GameServer.Failure("00003", "no such restriction");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", 0);
            return data;
        });

    }

    /** Coins an accepted invitation code gives (what the invite page's toast tells). */
    static final int INVITE_REWARD = 100;

    /** The reasons an appeal may give; the last one needs a remark. */
    static final String[] APPEAL_REASONS = {"抓中未判定", "机器故障", "画面卡顿", "其他"};

    /**
     * The type the records list files a game under: its room's type, with the claw machine (3)
     * as 0 and the coin pusher (5) as 3.
     */
    private static int roomType(GameState state, GameState.GameRecord record) {
        GameState.Room room = state.rooms.get(record.roomId);
        int gameType = room == null ? -1 : room.gameType;
        return gameType == 3 ? 0 : gameType == 5 ? 3 : gameType;
    }

    /**
     * The version the server offers to an app of clientVersion, as the update check and the system
     * info carry it: update is true when it is newer than the app's.
     */
    static Map<String, Object> versionModel(GameState state, String clientVersion) {
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("update", compareVersions(clientVersion, state.latestVersion) < 0);
        offer.put("version", state.latestVersion);
        offer.put("content", state.latestContent);
        offer.put("force", state.latestForce);
        offer.put("market", "");
        offer.put("url", sFilesUrl + updateFileName(state));
        return offer;
    }

    private static String updateFileName(GameState state) {
        return "update-" + state.latestVersion + ".apk";
    }

    /** A package for the version: a zip holding the version it is. */
    private static byte[] updatePackage(String version) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** times: when each step towards the badges was taken, oldest first. */
    private static List<Map<String, Object>> badges(GameState state, String name, int type, List<Long> times, int[] rules) {
        List<Map<String, Object>> list = new ArrayList<>();
        int have = times.size();
        for (int i = 0; i < rules.length; i++) {
            Map<String, Object> badge = new LinkedHashMap<>();
            badge.put("badgeType", type);
            badge.put("badgeName", name);
            badge.put("level", i + 1);
            badge.put("subType", type);
            badge.put("badgeCondition", type);
            badge.put("have", have);
            badge.put("rule", rules[i]);
            badge.put("flag", have >= rules[i] ? 1 : 0);
            if (have >= rules[i]) badge.put("receiveTime", times.get(rules[i] - 1));
            badge.put("description", name + " " + rules[i]);
            list.add(badge);
        }
        return list;
    }

    private static List<Map<String, Object>> deals(List<GameState.Deal> deals) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = deals.size() - 1; i >= 0; i--) {
            GameState.Deal deal = deals.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("recordId", i + 1);
            item.put("money", deal.money);
            item.put("createTime", deal.time);
            item.put("useDescribe", deal.describe);
            list.add(item);
        }
        return list;
    }

    static void addDeal(List<GameState.Deal> deals, String money, String describe) {
        GameState.Deal deal = new GameState.Deal();
        deal.money = money;
        deal.describe = describe;
        deal.time = System.currentTimeMillis();
        deals.add(deal);
    }

    private static GameState.Order placeOrder(GameState state, int configId, double money, int payMethod) {
        GameState.Order order = new GameState.Order();
        order.orderNo = "SO" + System.currentTimeMillis() + (sNextId++);
        order.configId = configId;
        order.money = money;
        order.payMethod = payMethod;
        state.orders.add(order);
        return order;
    }

    /** Who the user is and what the user holds. */
    private static Map<String, Object> profile(GameState state) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", state.userId);
        data.put("uid", state.uid);
        data.put("nickName", state.nickname);
        data.put("portrait", portrait(state));
        data.put("balance", state.coins);
        data.put("bonusPoint", String.valueOf(state.points));
        data.put("userLevel", state.level);
        return data;
    }

    private static void knownUser(GameState state, String userId) throws GameServer.Failure {
        if (!String.valueOf(state.userId).equals(userId)) {
            throw new GameServer.Failure("00003", "no such user");
        }
    }

    private static void newSession(GameState state) {
        state.token = "token-" + state.userId + "-" + (sNextId++);
    }

    /** The page pageNum (from 1) of pageSize items. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> list, Map<String, String> f) {
        int pageNum = Math.max(1, intField(f, "pageNum"));
        int pageSize = intField(f, "pageSize");
        if (pageSize <= 0) return list;
        int from = Math.min(list.size(), (pageNum - 1) * pageSize);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    private static int intField(Map<String, String> f, String name) {
        try {
            return Integer.parseInt(f.get(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(time));
    }

    /** Compares dotted versions number by number: "2.0.0" is before "2.1.0"; null is oldest. */
    static int compareVersions(String a, String b) {
        if (a == null) return -1;
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The bytes of the multipart part called name, or null. */
    static byte[] multipartFile(String contentType, byte[] body, String name) {
        if (contentType == null || !contentType.contains("boundary=")) return null;
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) return null;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"" + name + "\"")) {
                int from = headersEnd + 4;
                int to = next - 2;
                byte[] part = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, part, 0, part.length);
                return part;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] defaultPortrait() throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x9FC8E8));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /**
     * Serves the uploaded state.files and the package of the version offered at /files/NAME;
     * returns the address to put a name after.
     */
    private static String startFileServer(final GameState state) throws IOException {
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/files/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/files/".length());
            byte[] file;
            synchronized (state) {
                file = name.equals(updateFileName(state)) ? updatePackage(state.latestVersion)
                        : name.equals(DEFAULT_PORTRAIT) ? defaultPortrait() : state.files.get(name);
            }
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", name.endsWith(".apk")
                        ? "application/vnd.android.package-archive" : "application/octet-stream");
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(file);
                }
            }
            exchange.close();
        });
        files.start();
        return "http://127.0.0.1:" + files.getAddress().getPort() + "/files/";
    }
}
