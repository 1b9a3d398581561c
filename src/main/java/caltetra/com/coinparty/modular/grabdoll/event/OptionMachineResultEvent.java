/*
 * Event carrying one OptionResultEntity; the constructor stores the given reference unchanged in a
 * public field.
 */
package caltetra.com.coinparty.modular.grabdoll.event;

import caltetra.com.coinparty.modular.grabdoll.entity.OptionResultEntity;

public class OptionMachineResultEvent {
    public OptionResultEntity optionResultEntity;

    public OptionMachineResultEvent(OptionResultEntity optionResultEntity) {
        this.optionResultEntity = optionResultEntity;
    }
}
