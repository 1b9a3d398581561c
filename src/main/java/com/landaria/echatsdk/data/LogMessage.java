package com.landaria.echatsdk.data;

/**
 * One crash or error log kept for upload (table LOG_MESSAGE): the message, the log file and
 * folder, when it was written, whether the SDK was in the stack and whether it went up yet.
 */
public class LogMessage {

    private Long id;
    private String errorMessage;
    private String logPath;
    private String path;
    private Long time;
    private boolean hasEChat;
    private boolean isUpload;

    public LogMessage() {
    }

    public LogMessage(Long id, String errorMessage, String logPath, String path, Long time,
            boolean hasEChat, boolean isUpload) {
        this.id = id;
        this.errorMessage = errorMessage;
        this.logPath = logPath;
        this.path = path;
        this.time = time;
        this.hasEChat = hasEChat;
        this.isUpload = isUpload;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getLogPath() {
        return logPath;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public boolean getHasEChat() {
        return hasEChat;
    }

    public void setHasEChat(boolean hasEChat) {
        this.hasEChat = hasEChat;
    }

    public boolean getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }
}
