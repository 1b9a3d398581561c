package com.landaria.echatsdk.model;

/**
 * The token and nonce the server gave for filing a work order.
 */
public class WorkOrderToken {

    public String token;
    public String nonce;

    public WorkOrderToken(String token, String nonce) {
        this.token = token;
        this.nonce = nonce;
    }

    public String getToken() {
        return token;
    }

    public String getNonce() {
        return nonce;
    }
}
