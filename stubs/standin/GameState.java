package standin;

import java.util.LinkedHashMap;
import java.util.Map;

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
    /** VIP level, 0 to 10. */
    public int level = 0;
    /** Coin balance: a game start takes its cost off, a reward adds to it. */
    public long coins = 1000;
    public long points = 0;

    /** Rooms by id. */
    public final Map<Integer, Room> rooms = new LinkedHashMap<>();

    public static class Room {
        public int id;
        public String name;
        /** Coins a game costs. */
        public int price;
        /** Game type as the room lists give it. */
        public int gameType;
    }
}
