/*
 * Serializable result for a per-user operation, holding a user id, content string, operation code
 * and result.
 */
package caltetra.com.coinparty.modular.grabdoll.entity;

import java.io.Serializable;

public class PersonExtendResultEntity implements Serializable {
    /**
     * option : 101
     * userId : 1235324
     * content : 捉娃娃
     * result : 0
     */
    public String userId;
    public String content;
    /**
     * Both are bytes, limited to -128 to 127. The sample option 101 fits.
     */
    public byte option;
    public byte result;

    @Override
    public String toString() {
        return "PersonExtendResultEntity{" +
                "userId='" + userId + '\'' +
                ", content='" + content + '\'' +
                ", option=" + option +
                ", result=" + result +
                '}';
    }
}
