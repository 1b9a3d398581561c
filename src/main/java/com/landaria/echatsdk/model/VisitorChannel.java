/*
 * Builds Bayeux channel paths by joining fixed prefixes with a company id and a visitor, session
 * or department id. A null id is written into the path as the text "null", because Java string
 * concatenation turns null into that text.
 */
package com.landaria.echatsdk.model;

/**
 * The Bayeux channels a visitor listens on.
 */
public class VisitorChannel {

    public static String getVisitorChatChannel(Long companyId, String visitorId) {
        return "/visitor/chat/" + companyId + "/" + visitorId;
    }

    /**
     * Nests the session id under the same company and visitor segments as the chat channel, for
     * example company 5, visitor "v1" and session "s9" give /visitor/session/5/v1/s9.
     */
    public static String getVisitorSessionChannel(Long companyId, String visitorId, String sessionId) {
        return "/visitor/session/" + companyId + "/" + visitorId + "/" + sessionId;
    }

    public static String getVisitorChatCompanyChannel(Long companyId) {
        return "/visitor/company/" + companyId;
    }

    public static String getDepartmentChannel(Long companyId, String departmentId) {
        return "/department/" + companyId + "/" + departmentId;
    }
}
