/*
 * Event object whose scence code, taken from the constants below, tells a receiver which other
 * fields matter. Each constructor sets scence plus one subset of fields: an int param, a card id,
 * a record id with or without a caught flag, or a full screen-recording setup. Fields a
 * constructor does not set keep 0, false or null.
 */
package caltetra.com.coinparty.modular.grabdoll.event;

import android.media.projection.MediaProjection;

public class CommonEvent {

    public static final int UPDATE_USER_DATA = 1;
    public static final int DAILY_TASK = 2;


    public static final int HAS_DOLL = 3;
    public static final int CONNECTED = 4;
    public static final int DISCONNECT = 5;
    public static final int BIND = 6;
    public static final int UNBIND = 7;
    public static final int MSG_CENTER = 8;
    public static final int RECOMMEND_CARD_TIME = 9;
    public static final int RECOMMEND_CARD_EXPIRED = 10;

    public static final int RESULT_PUSH_GIVE_MACHINE_ACCEPT = 11;
    public static final int RESULT_PUSH_GIVE_MACHINE_REFUSE = 12;

    public static final int START_RECORD = 30;
    public static final int STOP_RECORD = 31;

    public static final int FINISH_RECORD = 32;
    public static final int TEMP_RECORD_ID = 33;

    public int scence;
    public int params;
    public MediaProjection mediaProjection;
    public int recordWidth;
    public int recordHeight;
    public int dpi;
    public String recordId;
    public boolean isCatched;
    public int cardId;

    public CommonEvent(int scence) {
        this.scence = scence;
    }

    public CommonEvent(int scence, int params) {
        this.scence = scence;
        this.params = params;
    }

    public CommonEvent(int scence, int params, int cardId) {
        this.scence = scence;
        this.params = params;
        this.cardId = cardId;
    }

    /**
     * Sets only scence and recordId; params, cardId and the recording size fields stay 0.
     */
    public CommonEvent(final int scence,final String recordId){
        this.scence = scence;
        this.recordId = recordId;
    }

    public CommonEvent(final int scence,boolean isCatched,final String recordId){
        this.scence = scence;
        this.isCatched = isCatched;
        this.recordId = recordId;
    }

    /**
     * Carries everything a screen recording needs: the MediaProjection, output width and height,
     * density dpi and a record id.
     */
    public CommonEvent(final int scence,final MediaProjection mediaProjection, final int recordWidth, final int recordHeight, final int dpi, final String recordId){
        this.scence = scence;
        this.mediaProjection = mediaProjection;
        this.recordWidth = recordWidth;
        this.recordHeight = recordHeight;
        this.dpi = dpi;
        this.recordId = recordId;
    }

}
