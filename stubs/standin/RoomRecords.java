package standin;

import java.util.ArrayList;

/**
 * What the long connection ({@link MPushServer}) keeps of the games and chat of the claw and pusher
 * rooms, in the shared {@link GameState}: each finished game as a record (the room's records, the
 * user's game records and appeals read them) and each chat line (the room's last chat lines).
 */
final class RoomRecords {

    private RoomRecords() {
    }

    /**
     * A game of the room ended for the user with result 1 (won) or 0; it cost the room's price, and
     * a win earns the room's bonus points.
     */
    static void gameOver(GameState state, int roomId, long gameId, String userId, String videoId, int result) {
        GameState.Room room = state.rooms.get(roomId);
        GameState.GameRecord record = new GameState.GameRecord();
        record.gameId = gameId;
        record.roomId = roomId;
        record.userId = Long.parseLong(userId);
        record.videoId = videoId;
        record.result = result;
        record.cost = room == null ? 0 : room.price;
        record.time = System.currentTimeMillis();
        state.records.add(record);
        if (result == 1 && room != null) state.points += room.bonusPoint;
    }

    /** A chat line said in the room, as its notice carries it. */
    static void chat(GameState state, int roomId, String line) {
        state.roomChats.computeIfAbsent(roomId, id -> new ArrayList<>()).add(line);
    }
}
