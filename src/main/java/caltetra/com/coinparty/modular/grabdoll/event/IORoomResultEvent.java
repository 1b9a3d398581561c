/*
 * Event carrying one RoomStatusEntity; the constructor stores the reference as given, null
 * included.
 */
package caltetra.com.coinparty.modular.grabdoll.event;

import caltetra.com.coinparty.modular.grabdoll.entity.RoomStatusEntity;

public class IORoomResultEvent {
    public RoomStatusEntity roomStatusEntity;

    public IORoomResultEvent(RoomStatusEntity roomStatusEntity) {
        this.roomStatusEntity = roomStatusEntity;
    }
}
