/*
 * Carries an option with free-form content for one user, keyed by the string userId, on the
 * PERSON_EXTEND command. A received message converts into a PersonExtendResultEntity. encode and
 * decode share the order userId, option, content, result. Unlike the room messages, no room or
 * machine field travels on the wire.
 */
package caltetra.com.coinparty.modular.mpush.message.custom;

import java.nio.ByteBuffer;

import caltetra.com.coinparty.modular.grabdoll.entity.PersonExtendResultEntity;
import caltetra.com.coinparty.modular.mpush.api.connection.Connection;
import caltetra.com.coinparty.modular.mpush.api.protocol.Command;
import caltetra.com.coinparty.modular.mpush.api.protocol.Packet;
import caltetra.com.coinparty.modular.mpush.message.ByteBufMessage;
import caltetra.com.coinparty.modular.mpush.util.ByteBuf;

public class PersonExtendMessage extends ByteBufMessage {
    private String userId;
    private byte option;
    private String content;
    private byte result;

    public PersonExtendMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public PersonExtendMessage(Connection connection) {
        super(new Packet(Command.PERSON_EXTEND), connection);
    }

    @Override
    protected void decode(ByteBuffer body) {
        // Mirrors encode field for field. result is last, so it is read only after both strings
        // have been consumed.
        userId = decodeString(body);
        option = decodeByte(body);
        content = decodeString(body);
        result = decodeByte(body);
    }

    @Override
    protected void encode(ByteBuf body) {
        encodeString(body, userId);
        encodeByte(body, option);
        encodeString(body, content);
        encodeByte(body, result);
    }

    /**
     * Assigns the entity's fields directly rather than through setters, so it depends on
     * PersonExtendResultEntity exposing userId, option, result and content as accessible fields.
     * The packet's session ID is not copied.
     */
    public PersonExtendResultEntity messageToResult() {
        PersonExtendResultEntity entity = new PersonExtendResultEntity();
        entity.userId = this.userId;
        entity.option = this.option;
        entity.result = this.result;
        entity.content = this.content;

        return entity;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public byte getOption() {
        return option;
    }

    public void setOption(byte option) {
        this.option = option;
    }

    public byte getResult() {
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "PersonExtendMessage{" +
                "userId='" + userId + '\'' +
                ", option=" + option + '\'' +
                ", content='" + content + '\'' +
                ", result=" + result +
                '}';
    }
}
