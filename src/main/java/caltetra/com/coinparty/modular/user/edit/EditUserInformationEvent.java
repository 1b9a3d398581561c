/*
 * Carries two flags: whether an edit changed the nickname, and whether it changed the portrait.
 */
package caltetra.com.coinparty.modular.user.edit;

public class EditUserInformationEvent {

    public boolean nicknameChanged;
    public boolean portraitChanged;

    public EditUserInformationEvent(boolean nicknameChanged, boolean portraitChanged) {
        this.nicknameChanged = nicknameChanged;
        this.portraitChanged = portraitChanged;
    }
}
