package standin;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import caltetra.com.coinparty.modular.mpush.api.protocol.Command;

/**
 * Stand-in for the game server's side of the four arcade games on the long connection ({@link
 * MPushServer} hands their requests here): coin cow, gem, magic ball and devil castle. Each answer
 * is computed from the request and {@link GameState}, in the codes each room reads:
 * <ul>
 * <li>A start takes the room's price off the coins; so do coins pushed in (coin cow, per coin),
 * credits (gem), balls (magic ball); devil castle sells gunpowder packs ({@link GameState#firePacks})
 * and a seat costs the price.</li>
 * <li>The result comes from what the player did: a coin-cow shot fired with the cannon one step to
 * the right of where it starts knocks down every coin pushed in since; a gem launch pays twice the
 * credits staked; a magic ball added is played by the machine at once: it scores (operate 2), for
 * two points a ball, and the player gets notice 7 with them; a devil-castle shot (one gunpowder,
 * two for a double) hits when the gun stands one step right of where it starts, for 10 a
 * gunpowder.</li>
 * <li>At the end (deplane, settle) the points won are added to {@code points}, the player gets
 * notice 7 with them (magic ball: with each score instead), then the room hears the game is
 * over.</li>
 * </ul>
 * Devil castle has four seats per room; its room answers carry them as "userId@#avatar@#1@#0".
 */
final class ArcadeGames {
    private static final String SEP = "@#";
    private static final int GAME_SECONDS = 60;
    private static final int RESULT_NOTICE = 7;
    private static final int DEVIL_OK = 17, DEVIL_BUSY = 5, DEVIL_NO_MONEY = 9, DEVIL_FAIL = 7;
    private static final int DEVIL_IO_GAMING = 1, DEVIL_IO_SETTLEMENT = 3;

    /** The connection a request came on. */
    interface Caller {
        /** The user bound to it. */
        String user();

        /** An answer to this connection. */
        void reply(Command command, int sessionId, Object... fields);
    }

    /** The codes of a one-player game. */
    private static final class Game {
        final Command io, operate, notice;
        final int start, deplane, ok, busy, noMoney, fail, startNotice, overNotice;

        Game(Command io, Command operate, Command notice, int start, int deplane, int ok, int busy, int noMoney, int fail,
             int startNotice, int overNotice) {
            this.io = io;
            this.operate = operate;
            this.notice = notice;
            this.start = start;
            this.deplane = deplane;
            this.ok = ok;
            this.busy = busy;
            this.noMoney = noMoney;
            this.fail = fail;
            this.startNotice = startNotice;
            this.overNotice = overNotice;
        }
    }

    private static final Game COIN_COW = new Game(Command.COIN_COW_IO_ROOM, Command.COIN_COW_OPERATE,
            Command.COIN_COW_BARRAGE_MESSAGE, 1, 10, 8, 3, 5, 4, 55, 56);
    private static final Game GEM = new Game(Command.GEM_GAME_IO_ROOM, Command.GEM_GAME_OPERATE,
            Command.GEM_GAME_BARRAGE_MESSAGE, 1, 8, 7, 2, 4, 3, 53, 54);
    private static final Game MAGIC_BALL = new Game(Command.MAGIC_BALL_IO_ROOM, Command.MAGIC_BALL_OPERATE,
            Command.MAGIC_BALL_BARRAGE_MESSAGE, 3, 4, 8, 3, 5, 4, 50, 51);
    private static final Game[] GAMES = {COIN_COW, GEM, MAGIC_BALL};

    /** A game of coin cow, gem or magic ball. */
    private static final class Round {
        final String user;
        final long gameId;
        /** Cannon position (coin cow). */
        int aim;
        /** Coins on the table (coin cow), credits (gem) or balls (magic ball). */
        long stock;
        /** Credits staked (gem). */
        long bet;
        long won;

        Round(String user, long gameId) {
            this.user = user;
            this.gameId = gameId;
        }
    }

    /** A devil-castle seat taken. */
    private static final class Seat {
        final String user;
        final long gameId;
        int x, y;
        long score;

        Seat(String user, long gameId) {
            this.user = user;
            this.gameId = gameId;
        }
    }

    private final GameState state;
    private final Map<Integer, Round> rounds = new HashMap<>();
    private final Map<Integer, Seat[]> seats = new HashMap<>();
    /** The connections in each room (entered and not left): a room's notices go to them alone. */
    private final Map<Integer, Set<Caller>> visitors = new HashMap<>();
    private long gameSeq;

    ArcadeGames(GameState state) {
        this.state = state;
    }

    /** Answers a request of one of the four games; false when the command is none of theirs. */
    boolean answer(Command command, int sid, MPushServer.In in, Caller caller) {
        if (command == Command.DEVIL_GAME_IO_ROOM) {
            int roomId = in.readInt();
            if (enter(roomId, in.readByte(), caller)) {
                caller.reply(command, sid, (byte) DEVIL_IO_GAMING, roomId, seatInfo(roomId, 0), seatInfo(roomId, 1),
                        seatInfo(roomId, 2), seatInfo(roomId, 3), "");
            }
            return true;
        }
        if (command == Command.DEVIL_GAME_OPERATE) {
            devilOperate(sid, in, caller);
            return true;
        }
        for (Game game : GAMES) {
            if (command == game.io) {
                room(game, sid, in, caller);
                return true;
            }
            if (command == game.operate) {
                operate(game, sid, in, caller);
                return true;
            }
        }
        return false;
    }

    /** Entering answers 6 (the user's own game goes on), 2 (someone else plays) or 1 (free). */
    private void room(Game game, int sid, MPushServer.In in, Caller caller) {
        int roomId = in.readInt();
        if (game == COIN_COW) {
            in.readString(); // mac
        }
        if (!enter(roomId, in.readByte(), caller)) {
            return;
        }
        Round round = rounds.get(roomId);
        boolean own = round != null && round.user.equals(caller.user());
        caller.reply(game.io, sid, (byte) (round == null ? 1 : own ? 6 : 2), roomId, own ? GAME_SECONDS : 0,
                round == null ? 0L : round.gameId, own ? "0" + SEP : "");
    }

    private void operate(Game game, int sid, MPushServer.In in, Caller caller) {
        byte operate = in.readByte();
        String mac = in.readString();
        int roomId = in.readInt();
        in.readByte();
        String expand = in.readString();
        Round round = rounds.get(roomId);
        boolean own = round != null && round.user.equals(caller.user());
        long before = 0;
        int result;
        if (operate == game.start) {
            result = round != null && !own ? game.busy : !state.rooms.containsKey(roomId) ? game.fail
                    : !pay(price(roomId)) ? game.noMoney : game.ok;
            if (result == game.ok) {
                round = new Round(caller.user(), ++gameSeq);
                rounds.put(roomId, round);
                expand = round.gameId + SEP;
            }
        } else if (!own) {
            result = game.busy;
        } else {
            before = round.won;
            result = play(game, operate, round, price(roomId), expand);
        }
        caller.reply(game.operate, sid, operate, mac, roomId, (byte) result, expand);
        if (result != game.ok) {
            return;
        }
        if (operate == game.start) {
            toRoom(roomId, game.notice, roomId, (byte) game.startNotice, state.nickname);
        } else if (game == MAGIC_BALL && operate == 1) {
            // the machine plays the ball added: it scores (operate 2), and the player hears the points
            play(game, (byte) 2, round, 0, "");
            caller.reply(game.operate, 0, (byte) 2, mac, roomId, (byte) game.ok, "");
            caller.reply(game.notice, 0, roomId, (byte) RESULT_NOTICE, (round.won - before) + SEP);
        } else if (operate == game.deplane) {
            rounds.remove(roomId);
            state.points += round.won;
            if (game != MAGIC_BALL) {
                caller.reply(game.notice, 0, roomId, (byte) RESULT_NOTICE, round.won + SEP);
            }
            toRoom(roomId, game.notice, roomId, (byte) game.overNotice, state.nickname);
        }
    }

    /** One operation of a running game, by the rules above; the result code. */
    private int play(Game game, byte operate, Round round, long price, String expand) {
        if (game == COIN_COW) {
            switch (operate) {
                case 2: // push coins: "count@#"
                    long count = Long.parseLong(expand.split(SEP)[0]);
                    if (count <= 0 || !pay(count * price)) return game.noMoney;
                    round.stock += count;
                    break;
                case 3: // fire
                    if (round.aim == 1) {
                        round.won += round.stock;
                        round.stock = 0;
                    }
                    break;
                case 5:
                    round.aim--;
                    break;
                case 6:
                    round.aim++;
                    break;
                default:
                    break;
            }
        } else if (game == GEM) {
            switch (operate) {
                case 2: // a credit
                    if (!pay(price)) return game.noMoney;
                    round.stock++;
                    break;
                case 4: // stake a credit
                    if (round.stock == 0) return game.fail;
                    round.stock--;
                    round.bet++;
                    break;
                case 3: // launch
                    round.won += round.bet * 2;
                    round.bet = 0;
                    break;
                default:
                    break;
            }
        } else {
            switch (operate) {
                case 1: // a ball
                    if (!pay(price)) return game.noMoney;
                    round.stock++;
                    break;
                case 2: // score
                    round.won += round.stock * 2;
                    round.stock = 0;
                    break;
                default:
                    break;
            }
        }
        return game.ok;
    }

    /** Devil castle: the target is "DG-roomId-seat". */
    private void devilOperate(int sid, MPushServer.In in, Caller caller) {
        byte operate = in.readByte();
        String position = in.readString();
        int roomId = in.readInt();
        in.readByte();
        String expand = in.readString();
        Seat[] roomSeats = seats.computeIfAbsent(roomId, id -> new Seat[4]);
        int index = Integer.parseInt(position.substring(position.lastIndexOf('-') + 1)) - 1;
        Seat seat = roomSeats[index];
        boolean own = seat != null && seat.user.equals(caller.user());
        String[] fields = expand.split(SEP);
        int result = DEVIL_OK;
        if (operate == 12) { // sit down, or continue on the own seat
            result = seat != null && !own ? DEVIL_BUSY : !state.rooms.containsKey(roomId) ? DEVIL_FAIL
                    : !pay(price(roomId)) ? DEVIL_NO_MONEY : DEVIL_OK;
            if (result == DEVIL_OK) {
                if (!own) {
                    roomSeats[index] = seat = new Seat(caller.user(), ++gameSeq);
                }
                expand = seat.gameId + SEP;
            }
        } else if (!own) {
            result = DEVIL_BUSY;
        } else {
            switch (operate) {
                case 1: // buy gunpowder: "amount@#bullet@#"
                case 7: // auto fire: "cfgId@#"
                    GameState.FirePack pack = null;
                    for (GameState.FirePack p : state.firePacks) {
                        if (operate == 7 ? String.valueOf(p.cfgId).equals(fields[0])
                                : fields.length > 1 && String.valueOf(p.amount).equals(fields[0]) && String.valueOf(p.bullet).equals(fields[1])) {
                            pack = p;
                        }
                    }
                    if (pack == null) {
                        result = DEVIL_FAIL;
                    } else if (!pay(pack.amount)) {
                        result = DEVIL_NO_MONEY;
                    } else {
                        state.gunpowder.merge(roomId, (long) pack.bullet, Long::sum);
                    }
                    break;
                case 2: // fire
                case 3: // double fire
                    long cost = operate == 2 ? 1 : 2;
                    long gunpowder = state.gunpowder.getOrDefault(roomId, 0L);
                    if (gunpowder < cost) {
                        result = DEVIL_FAIL;
                        expand = "no gunpowder";
                        break;
                    }
                    state.gunpowder.put(roomId, gunpowder - cost);
                    if (seat.x == 1 && seat.y == 0) {
                        seat.score += 10 * cost;
                    }
                    break;
                case 4:
                case 16:
                    seat.x--;
                    break;
                case 5:
                case 17:
                    seat.x++;
                    break;
                case 13:
                    seat.y--;
                    break;
                case 6:
                    seat.y++;
                    break;
                default: // 8 auto fire off, 11 settle, 14 time over, 18 stop moving
                    break;
            }
        }
        caller.reply(Command.DEVIL_GAME_OPERATE, sid, operate, position, roomId, (byte) result, expand);
        if (result != DEVIL_OK) {
            return;
        }
        boolean settle = operate == 11 || operate == 14;
        if (settle) {
            roomSeats[index] = null;
            state.points += seat.score;
            caller.reply(Command.DEVIL_GAME_BARRAGE_MESSAGE, 0, roomId, (byte) RESULT_NOTICE, seat.score + SEP + (index + 1));
        }
        if (settle || operate == 12) {
            toRoom(roomId, Command.DEVIL_GAME_IO_ROOM, (byte) (settle ? DEVIL_IO_SETTLEMENT : DEVIL_IO_GAMING), roomId,
                    seatInfo(roomId, 0), seatInfo(roomId, 1), seatInfo(roomId, 2), seatInfo(roomId, 3), "");
        }
    }

    /** Option 1 enters the room, any other leaves it; whether the connection entered. */
    private boolean enter(int roomId, byte option, Caller caller) {
        Set<Caller> in = visitors.computeIfAbsent(roomId, id -> new HashSet<>());
        if (option != 1) {
            in.remove(caller);
            return false;
        }
        in.add(caller);
        return true;
    }

    /** A notice to the connections in the room. */
    private void toRoom(int roomId, Command command, Object... fields) {
        for (Caller visitor : visitors.getOrDefault(roomId, Collections.emptySet())) {
            visitor.reply(command, 0, fields);
        }
    }

    private String seatInfo(int roomId, int index) {
        Seat[] roomSeats = seats.get(roomId);
        Seat seat = roomSeats == null ? null : roomSeats[index];
        return seat == null ? "" : seat.user + SEP + UserEndpoints.portrait(state) + SEP + 1 + SEP + 0;
    }

    private long price(int roomId) {
        GameState.Room room = state.rooms.get(roomId);
        return room == null ? 0 : room.price;
    }

    /** Takes the cost off the coins, if they cover it. */
    private boolean pay(long cost) {
        if (cost < 0 || state.coins < cost) return false;
        state.coins -= cost;
        return true;
    }
}
