/*
 * Event carrying one RoomExtendResultEntity in a public field, stored by the constructor exactly
 * as passed.
 */
package caltetra.com.coinparty.modular.grabdoll.event;

import caltetra.com.coinparty.modular.grabdoll.entity.RoomExtendResultEntity;

public class RoomExtendEvent {

    public RoomExtendResultEntity roomExtendResultEntity;

    public RoomExtendEvent(RoomExtendResultEntity roomExtendResultEntity) {
        this.roomExtendResultEntity = roomExtendResultEntity;
    }
}
