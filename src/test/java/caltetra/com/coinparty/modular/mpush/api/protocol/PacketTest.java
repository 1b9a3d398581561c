/*
 * Checks Packet framing and the session cipher at the byte level. One test gives decodePacket a
 * buffer holding a whole packet plus part of a second, then checks that the partial one is left
 * for later and that a corrupted length is refused. The other round-trips a PersistentSession
 * through its string form, and checks that a cipher with another key cannot get the plain text
 * back.
 */
package caltetra.com.coinparty.modular.mpush.api.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import caltetra.com.coinparty.modular.mpush.security.AesCipher;
import caltetra.com.coinparty.modular.mpush.session.PersistentSession;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

/** The packet framing and the session cipher the long connection rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PacketTest {

    /**
     * The 4-byte starting size is smaller than the packet, so the test also relies on ByteBuf
     * growing as encodePacket writes.
     */
    private static byte[] encode(Packet packet) {
        ByteBuf out = ByteBuf.allocate(4);
        Packet.encodePacket(packet, out);
        return out.getArray();
    }

    @Test
    public void aCutPacketWaitsForTheRestAndABadLengthIsRefused() {
        Packet packet = new Packet(Command.ROOM_NOTIFY, 42);
        packet.addFlag(Packet.FLAG_CRYPTO);
        packet.body = new byte[]{1, 2, 3};
        byte[] wire = encode(packet);
        // twice holds two copies of the same encoded packet back to back.
        byte[] twice = new byte[wire.length * 2];
        System.arraycopy(wire, 0, twice, 0, wire.length);
        System.arraycopy(wire, 0, twice, wire.length, wire.length);

        // The window ends HEADER_LEN + 1 bytes into the second copy, so it holds a full header but
        // only one of the three body bytes; the second decode must see the packet is incomplete.
        ByteBuffer in = ByteBuffer.wrap(twice, 0, wire.length + Packet.HEADER_LEN + 1);
        Packet first = Packet.decodePacket(in);
        assertEquals(Command.ROOM_NOTIFY.cmd, first.cmd);
        assertEquals(42, first.sessionId);
        assertEquals(true, first.hasFlag(Packet.FLAG_CRYPTO));
        assertArrayEquals(new byte[]{1, 2, 3}, first.body);
        int position = in.position();
        // A null result with the position unchanged leaves the partial bytes in place for a retry
        // once the rest arrive.
        assertNull(Packet.decodePacket(in));
        assertEquals(position, in.position());

        // Rewrapped from the saved position with a full packet's length, the second copy now
        // decodes whole.
        ByteBuffer rest = ByteBuffer.wrap(twice, position, wire.length);
        assertArrayEquals(new byte[]{1, 2, 3}, Packet.decodePacket(rest).body);

        ByteBuffer garbled = ByteBuffer.wrap(encode(packet));
        // Writes -1 over the first four bytes, where the framing's length sits, and decoding must
        // throw.
        garbled.putInt(0, -1);
        assertThrows(IllegalStateException.class, () -> Packet.decodePacket(garbled));
    }

    @Test
    public void aSessionDecryptsOnlyWithItsOwnKey() {
        // The second argument is the IV, which the later cipher reuses as cipher.iv.
        AesCipher cipher = new AesCipher(AesCipher.randomKey(), AesCipher.randomKey());
        PersistentSession session = new PersistentSession();
        session.sessionId = "s1";
        session.expireTime = System.currentTimeMillis() + 60000;
        session.cipher = cipher;
        // Decrypting with the restored cipher what the original encrypted shows that the key and
        // IV survive encode and decode.
        PersistentSession restored = PersistentSession.decode(PersistentSession.encode(session));
        byte[] secret = cipher.encrypt("room 101".getBytes());
        assertArrayEquals("room 101".getBytes(), restored.cipher.decrypt(secret));
        assertEquals(false, restored.isExpired());

        // Same IV, new key, so only the key differs from the original.
        AesCipher other = new AesCipher(AesCipher.randomKey(), cipher.iv);
        byte[] opened;
        try {
            opened = other.decrypt(secret);
        } catch (IllegalStateException refused) { // as a bad padding mostly is; now and then it passes
            opened = null;
        }
        // Asserting only inequality covers both outcomes: refused padding, or garbage that happens
        // to decode.
        assertFalse(Arrays.equals("room 101".getBytes(), opened));
        // Malformed strings come back as null instead of throwing: one with a non-hex field, and
        // one with too few fields.
        assertNull(PersistentSession.decode("s1,0,nothex,00"));
        assertNull(PersistentSession.decode("s1,0"));
    }
}
