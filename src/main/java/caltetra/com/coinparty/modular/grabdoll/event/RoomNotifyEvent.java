/*
 * Event carrying one RoomNotifyEntity in a public field, set once by the constructor.
 */
package caltetra.com.coinparty.modular.grabdoll.event;

import caltetra.com.coinparty.modular.grabdoll.entity.RoomNotifyEntity;

public class RoomNotifyEvent {

    public RoomNotifyEntity roomNotifyEntity;

    public RoomNotifyEvent(RoomNotifyEntity roomNotifyEntity) {
        this.roomNotifyEntity = roomNotifyEntity;
    }
}
