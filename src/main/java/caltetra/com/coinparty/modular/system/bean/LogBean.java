/*
 * Holds one client log record. Every field is private and has a setter but no getter, so the JSON
 * that carries the record has to be built from the fields themselves.
 */
package caltetra.com.coinparty.modular.system.bean;

/**
 * One client log entry, sent as JSON by SystemAPI.uploadLog.
 */
public class LogBean {
    /**
     * Integer codes with no meaning defined here; one that is never set stays 0.
     */
    private int sourceId;
    private int device;
    private int module;
    private int appType;
    /**
     * String fields that are never set stay null. Times are kept exactly as the caller passes
     * them.
     */
    private String userId;
    private String callParam;
    private String callTime;
    private String backContent;
    private String backTime;

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCallParam(String callParam) {
        this.callParam = callParam;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public void setBackContent(String backContent) {
        this.backContent = backContent;
    }

    public void setBackTime(String backTime) {
        this.backTime = backTime;
    }
}
