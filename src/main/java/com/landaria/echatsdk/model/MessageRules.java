package com.landaria.echatsdk.model;

import java.util.List;

/**
 * Which messages count as unread and which are kept as history, each rule matching an {@code mt}
 * (and optionally a {@code type} list or an {@code et}); a {@link DataRule} also says how a
 * message is summed up in a notification.
 */
public class MessageRules {

    public List<DataRule> unRead;
    public List<DataRule> history;

    /** The key the rules are stored under. */
    public static String getDescription() {
        return "MessageRules";
    }

    public static class DataRule {
        public String mt;
        public String et;
        public String type;
        public Integer mst;
        public int unreadCount;
        public int interval;
        public Text title;
        public Text content;
    }

    /** A text with placeholders such as {@code ${content,0,20}}. */
    public static class Text {
        public String value;
    }
}
