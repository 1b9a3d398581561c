package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game server's data: one in-memory state that its HTTP side ({@link GameServer})
 * and its long-connection side both read and change. Each part of the stand-in adds the fields its
 * answers are computed from.
 */
public class GameState {
    /** The one user that logs in. */
    public long userId = 10001;
    public String token = "token-10001";
    public String nickname = "Player";
    public String uid = "u10001";
    public String avatar = "";
    /** When the user was made, i.e. registered (epoch ms). */
    public long createTime = System.currentTimeMillis();
    /** VIP level, 0 to 10, and when the user reached it (epoch ms). */
    public int level = 0;
    public long levelTime = System.currentTimeMillis();
    /** Coin balance: a game start takes its cost off, a reward adds to it. */
    public long coins = 1000;
    public long points = 0;
    /** Roles as the user info gives them ("admin", "depot", "official"; one text may hold several), "" for a plain player. */
    public String role = "";

    // The user centre, recharge and account (UserEndpoints).
    /** The phone bound to the account, "" when none. */
    public String phone = "13800138000";
    /** The nickname and the portrait may each be changed once. */
    public boolean nicknameChanged;
    public boolean portraitChanged;
    /** Push switches for activity and system notices, 1 on. */
    public int activitySwitch = 1;
    public int systemSwitch = 1;
    /** MD5 of the teen-mode password, "" while teen mode is off. */
    public String teenPassword = "";
    /** Points that one coin costs in an exchange (the home info hands it to the app as bonusRate). */
    public int bonusRate = 11;
    /** The code the last account-cancellation SMS carried, and how many were sent. */
    public String cancelCode;
    public int cancelCodeCount;
    /** The code the last SMS to bind a phone carried, by phone. */
    public final Map<String, String> bindCodes = new LinkedHashMap<>();
    /** Set once the account is cancelled: its session ends. */
    public boolean cancelled;
    /** What an administrator barred the user from, 1 each: speaking, playing, the account. */
    public int muted;
    public int gameBarred;
    public int sealed;
    /** Invitations: other players' codes (their uids), the one the user accepted ("" until then), players the user invited and the coins they brought. */
    public final List<String> otherPlayers = new ArrayList<>(List.of("u10002", "u10003"));
    public String invitedBy = "";
    public int invitedCount;
    public long invitedCoins;
    /** 1 while customer service has written to the user (the user centre's dot; ChatVerifyEndpoints). */
    public int hasNewService;
    /**
     * The version the server offers, what it brings, whether it must be taken. The app's own
     * version (2.0.0) to begin with: a newer one is offered at home and by the about page's check.
     */
    public String latestVersion = "2.0.0";
    public String latestContent = "Fixes and improvements";
    public boolean latestForce;
    /** Files uploaded to the server, by name (portraits). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Coin and point movements, oldest first. */
    public final List<Deal> coinDeals = new ArrayList<>();
    public final List<Deal> pointDeals = new ArrayList<>();
    /** The user's cards (coupons): a voucher to use and one expired. */
    public final List<Card> cards = new ArrayList<>(List.of(
            new Card(1, "Recharge voucher", 5, 1, 7), new Card(2, "Recharge voucher", 5, 3, -1)));
    /** Recharge packages on sale (yuan, coins, gift coins), and the orders placed. */
    public final List<RechargePackage> packages = new ArrayList<>(List.of(
            new RechargePackage(1, 6, 60, 0), new RechargePackage(2, 30, 300, 30), new RechargePackage(3, 98, 980, 150)));
    public final List<Order> orders = new ArrayList<>();

    public static class Deal {
        /** Signed amount, e.g. "+10" or "-110". */
        public String money;
        public String describe;
        public long time;
    }

    public static class Card {
        public int cardId;
        public String name;
        /** The card's kind, as the card list shows it (1 discount, 5 coin voucher, ...). */
        public int type;
        /** 1 unused, 2 used, 3 expired. */
        public int status;
        public long expiration;
        /** What it gives: a coin voucher's (5) extra coins in percent of a recharge, a push-coin charter's (4) minutes. */
        public int value = 10;

        /** days: how many days from now it expires (negative: expired that long ago). */
        public Card(int cardId, String name, int type, int status, int days) {
            this.cardId = cardId;
            this.name = name;
            this.type = type;
            this.status = status;
            this.expiration = System.currentTimeMillis() + days * 24L * 3600 * 1000;
        }
    }

    public static class RechargePackage {
        public int configId;
        public double money;
        public int coins;
        public int gift;

        public RechargePackage(int configId, double money, int coins, int gift) {
            this.configId = configId;
            this.money = money;
            this.coins = coins;
            this.gift = gift;
        }
    }

    public static class Order {
        public String orderNo;
        public int configId;
        public double money;
        /** How it is to be paid: 3 Alipay, 1 WeChat. */
        public int payMethod;
        /** Only a payment the payment service confirms sets this; none here does. */
        public boolean paid;
    }

    /** Rooms by id. */
    public final Map<Integer, Room> rooms = new LinkedHashMap<>();

    /** Devil castle: the gunpowder packs a room sells, and the user's gunpowder by room id. */
    public final List<FirePack> firePacks = new ArrayList<>(List.of(
            new FirePack(1, 100, 1000, 60), new FirePack(2, 500, 5500, 300), new FirePack(3, 1000, 12000, 600)));
    public final Map<Integer, Long> gunpowder = new HashMap<>();
    /** Object keys of the screenshots the arcade rooms uploaded at the end of a game. */
    public final List<String> settleImages = new ArrayList<>();

    public static class FirePack {
        public int cfgId;
        /** Coins it costs. */
        public int amount;
        /** Gunpowder it gives. */
        public int bullet;
        /** How long it fires by itself when bought for auto fire, in seconds. */
        public int autoFireSeconds;

        public FirePack(int cfgId, int amount, int bullet, int autoFireSeconds) {
            this.cfgId = cfgId;
            this.amount = amount;
            this.bullet = bullet;
            this.autoFireSeconds = autoFireSeconds;
        }
    }

    public static class Room {
        public int id;
        public String name;
        /** Coins a game costs. */
        public int price;
        /** Game type as the room lists give it. */
        public int gameType;
        /** Live video of the machine: 1 Zego stream, 3 Pano channel. */
        public int videoType = 1;
        /** Claw machines: points a catch of the prize earns. */
        public int bonusPoint;
        /** Arcade rooms: kind as the room lists give it (2 devil castle, 3 magic ball, 4 gem, 5 coin cow). */
        public int type;
        /** Arcade rooms: the machine's code, its Zego stream lower-cased. */
        public String mac;
        /** Arcade rooms: the live video address (a Pano channel, or a Zego RTMP stream whose last part names it). */
        public String videoPullUrl;
    }

    /** Users in each room (entered and not yet left), by room id. */
    public final Map<Integer, Set<Long>> roomUsers = new LinkedHashMap<>();
    /** Words a room's chat line may not hold: the list the system info points the app at. */
    public final List<String> sensitiveWords = new ArrayList<>(List.of("cheat", "scam"));
    /** Chat lines said in each room, oldest first, as the room notices carry them. */
    public final Map<Integer, List<String>> roomChats = new LinkedHashMap<>();
    /** Finished games, oldest first. */
    public final List<GameRecord> records = new ArrayList<>();
    /** Object keys of the game replays uploaded to the storage. */
    public final List<String> replays = new ArrayList<>();

    public static class GameRecord {
        public long gameId;
        public int roomId;
        public long userId;
        /** The replay's record id, as the game start handed it to the app. */
        public String videoId;
        /** 1 caught (claw) or won, 0 not. */
        public int result;
        /** Coins the game cost. */
        public long cost;
        /** End time, epoch ms. */
        public long time;
        /** Storage key of the uploaded replay, once there is one. */
        public String videoUrl;
        /** A claw game's appeal: filed, its reason and the user's remark. */
        public boolean appealed;
        public String appealType;
        public String appealInfo;
    }

    // Home, sign-in, pop-ups, tasks, collect coin and mail ({@link HomeEndpoints}).

    /** Home banners: title, link, picture. */
    public final List<String[]> banners = new ArrayList<>();
    /** The home notice bar. */
    public String notice = "Welcome to the arcade";
    /** Days signed in the current 7-day round, and the last day signed (yyyy-MM-dd). */
    public int signDays;
    public String lastSignDay;
    public final int[] signRewards = {10, 20, 30, 40, 50, 60, 100};
    /** Pop-ups on offer until taken: new-user gift egg (points), big gift (coins). */
    public int newUserGift = 50;
    public int bigGiftBonus = 200;
    /**
     * A returning user's welcome-back points (none for the new user the stand-in starts with),
     * given with the first home page of the return day (yyyy-MM-dd).
     */
    public int returnBonus;
    public String returnDay;
    /** Limited-time activities: id, title, link. */
    public final List<String[]> activities = new ArrayList<>();
    /** Coins paid in so far (the first charge and the daily packs are offered until then). */
    public long recharged;
    /** Tasks of the task centre. */
    public final List<Task> tasks = new ArrayList<>();
    /** The collect-coin pot: coins in it, online coins per save, most it takes, level it was last opened at. */
    public long potCoins;
    public int potOnlineCoins = 5;
    public long potLimit = 2000;
    public int potOpenedLevel;
    /** System messages, newest first. */
    public final List<Mail> mails = new ArrayList<>();
    /** Coins for turning on notifications, until taken. */
    public int noticeReward = 20;

    {
        // What home offers before anything is taken: rooms of each list (claw 3, pusher 5 at the
        // three levels, devil castle 7, arcade 8: gem 4, coin cow 5 and magic ball 3), banners, an activity,
        // two tasks and two messages, one with coins.
        room(1, "Claw 1", 10, 3, 0).bonusPoint = 10;
        room(2, "Claw 2", 20, 3, 0).bonusPoint = 20;
        room(11, "Pusher 1", 10, 5, 0);
        room(12, "Pusher 2", 50, 5, 0);
        room(13, "Pusher 3", 200, 5, 0);
        room(21, "Devil party", 30, 7, 2);
        room(31, "Gem", 20, 8, 4);
        room(32, "Coin cow", 20, 8, 5);
        room(33, "Magic ball", 20, 8, 3);
        banners.add(new String[]{"Tasks", "forward://TaskList"});
        banners.add(new String[]{"Help", "forward://CommonProblem"});
        activities.add(new String[]{"1", "Weekend pusher party", "forward://PushList"});
        tasks.add(new Task("1", "Sign in today", 5, "forward://HomePageSignIn", 1, 100));
        tasks.add(new Task("2", "Play the coin pusher", 0, "forward://PushList", 3, 200));
        mails.add(new Mail(1, "Welcome! Here is a gift to start with.", 100));
        mails.add(new Mail(2, "The devil castle is open every weekend.", 0));
    }

    private Room room(int id, String name, int price, int gameType, int type) {
        Room room = new Room();
        room.id = id;
        room.name = name;
        room.price = price;
        room.gameType = gameType;
        room.type = type;
        if (type > 0) {
            room.mac = "arcade" + id;
            room.videoPullUrl = "rtmp://127.0.0.1/live/" + room.mac;
        }
        rooms.put(id, room);
        return room;
    }

    public static class Task {
        public String id;
        public String name;
        public int type;
        public String jumpUrl;
        /** Steps done and needed (a pusher task counts the day's pusher games); claimable once done reaches need. */
        public int done;
        public int need = 1;
        public long coin;
        public boolean claimed;

        public Task(String id, String name, int type, String jumpUrl, int need, long coin) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.jumpUrl = jumpUrl;
            this.need = need;
            this.coin = coin;
        }
    }

    public static class Mail {
        public long id;
        public String content;
        public long time;
        public boolean read;
        /** Coins attached (0: a plain notice), and whether they were taken. */
        public long coin;
        public boolean taken;

        /** Mail n came n hours ago. */
        public Mail(long id, String content, long coin) {
            this.id = id;
            this.content = content;
            this.coin = coin;
            this.time = System.currentTimeMillis() - id * 3600_000L;
        }
    }
}
