/*
 * Holds one PersonExtendResultEntity, set at construction and exposed as a public, mutable field.
 */
package caltetra.com.coinparty.modular.user.event;

import caltetra.com.coinparty.modular.grabdoll.entity.PersonExtendResultEntity;

public class PersonExtendResultEvent {
    public PersonExtendResultEntity extendResultEntity;

    public PersonExtendResultEvent(PersonExtendResultEntity extendResultEntity) {
        this.extendResultEntity = extendResultEntity;
    }
}
