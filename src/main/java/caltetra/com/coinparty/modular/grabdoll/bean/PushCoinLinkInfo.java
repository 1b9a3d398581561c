/*
 * Holds a room id, user id, portrait and a rewardType meant to be compared against the
 * TYPE_REWARD_* constants 1 to 4.
 */
package caltetra.com.coinparty.modular.grabdoll.bean;

public class PushCoinLinkInfo {

    public static final int TYPE_REWARD_JP1 = 1;
    public static final int TYPE_REWARD_JP2 = 2;
    public static final int TYPE_REWARD_JP3 = 3;
    public static final int TYPE_REWARD_ALL = 4;

    public int roomId;
    public int rewardType;
    public String userId;
    public String portrait;
    
}
