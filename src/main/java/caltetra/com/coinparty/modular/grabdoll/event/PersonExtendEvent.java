/*
 * Event carrying one PersonExtendResultEntity in a public field; the constructor stores the
 * reference it receives, including null.
 */
package caltetra.com.coinparty.modular.grabdoll.event;

import caltetra.com.coinparty.modular.grabdoll.entity.PersonExtendResultEntity;

public class PersonExtendEvent {

    public PersonExtendResultEntity personExtendResultEntity;

    public PersonExtendEvent(PersonExtendResultEntity personExtendResultEntity) {
        this.personExtendResultEntity = personExtendResultEntity;
    }
}
