/*
 * Models an invitation response: a success flag, error code and text, and a nested data object
 * with totals, a rebate ratio and a per-task invitation list. The classes have only public fields
 * and no logic. Their field names match the keys in the sample JSON below, so a name-based JSON
 * mapper can fill them, and renaming a field breaks that match.
 */
package caltetra.com.coinparty.bean.invite;

import java.util.List;

public class InvitationEntity {


    /**
     * success : true
     * data : {"count":50000,"amount":10000000,"invitationList":[{"money":0,"taskId":201,"number":2,"receiveStatus":0},{"money":1280,"taskId":222,"number":3,"receiveStatus":1},{"money":1480,"taskId":223,"number":4,"receiveStatus":0},{"money":0,"taskId":224,"number":5,"receiveStatus":0},{"money":0,"taskId":225,"number":6,"receiveStatus":6},{"money":0,"taskId":226,"number":7,"receiveStatus":0},{"money":0,"taskId":227,"number":8,"receiveStatus":0},{"money":0,"taskId":228,"number":9,"receiveStatus":0},{"money":0,"taskId":229,"number":10,"receiveStatus":0}],"countAmount":1,"countUser":1,"amountByCount":1,"rebate":0.1}
     * errorCode :
     * errorInfo :
     */

    public boolean success;
    /**
     * Nothing initialises it here, so it stays null unless the payload supplies a data object;
     * check it before reading.
     */
    public DataBean data;
    public String errorCode;
    public String errorInfo;

    /**
     * Static, so a mapper can build it without an enclosing InvitationEntity instance.
     */
    public static class DataBean {
        /**
         * count : 50000
         * amount : 10000000
         * invitationList : [{"money":0,"taskId":201,"number":2,"receiveStatus":0},{"money":1280,"taskId":222,"number":3,"receiveStatus":1},{"money":1480,"taskId":223,"number":4,"receiveStatus":0},{"money":0,"taskId":224,"number":5,"receiveStatus":0},{"money":0,"taskId":225,"number":6,"receiveStatus":6},{"money":0,"taskId":226,"number":7,"receiveStatus":0},{"money":0,"taskId":227,"number":8,"receiveStatus":0},{"money":0,"taskId":228,"number":9,"receiveStatus":0},{"money":0,"taskId":229,"number":10,"receiveStatus":0}]
         * countAmount : 1
         * countUser : 1
         * amountByCount : 1
         * rebate : 0.1
         */

        public int count;
        /**
         * An int holds the sample value 10000000 easily, but anything above 2147483647 would not
         * fit.
         */
        public int amount;
        public int countAmount;
        public int countUser;
        public int amountByCount;
        public double rebate;
        public List<InvitationListBean> invitationList;

        /**
         * Each entry ties a taskId to a number, a money amount and a receiveStatus code; the
         * sample shows codes 0, 1 and 6.
         */
        public static class InvitationListBean {
            /**
             * money : 0
             * taskId : 201
             * number : 2
             * receiveStatus : 0
             */

            public int money;
            public int taskId;
            public int number;
            public int receiveStatus;
        }
    }
}
