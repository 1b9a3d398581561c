package com.landaria.echatsdk.model;

/**
 * A message for the chat page: the page function's name and its value.
 */
public class EchatMessage extends Model {

    public String functionName;

    public Object value;

    public static EchatMessage of(String functionName) {
        return of(functionName, null);
    }

    public static EchatMessage of(String functionName, Object value) {
        EchatMessage message = new EchatMessage();
        message.functionName = functionName;
        message.value = value;
        return message;
    }
}
