/*
 * Room user count together with a list of portrait strings.
 */
package caltetra.com.coinparty.modular.grabdoll.entity;

import java.util.List;

public class HallowUserEntity {
    public int count;
    public List<String> portrait;
}
