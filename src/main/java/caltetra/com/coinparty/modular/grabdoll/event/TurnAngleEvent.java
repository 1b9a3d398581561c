/*
 * Event carrying a BasePlayerLayout.Angle value in a public field.
 */
package caltetra.com.coinparty.modular.grabdoll.event;

import caltetra.com.coinparty.modular.grabdoll.view.BasePlayerLayout;

public class TurnAngleEvent {

    public BasePlayerLayout.Angle angle;

    public TurnAngleEvent(BasePlayerLayout.Angle angle) {
        this.angle = angle;
    }
}
