/*
 * Holds one game-type value, with named codes: crane machine 3, coin pusher 5, devil 7 and arcade
 * 8.
 */
package caltetra.com.coinparty.bean.home;

public class MainGameBean {

    public static final int TYPE_CRANE_MACHINE = 3;
    public static final int TYPE_ARCADE = 8;
    public static final int TYPE_DEVIL = 7;
    public static final int TYPE_COIN_PUSHER = 5;

    public int value;

}
