package com.landaria.echatsdk.model;

/**
 * A message handed to the connection; its status tells the sender how the send went.
 */
public abstract class BaseMessage extends Model {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
