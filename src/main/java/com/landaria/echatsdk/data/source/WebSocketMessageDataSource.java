/*
 * Declares storage for chat messages: async and synchronous inserts, updates, removal, full
 * delete, and queries by talk id, message ids, client file ids and message types. Query overloads
 * differ only in their parameters. Sorting is given as a greenDAO Property plus an order string.
 */
package com.landaria.echatsdk.data.source;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.model.WebSocketMessage;

import java.util.List;

import org.greenrobot.greendao.Property;

public interface WebSocketMessageDataSource {

    String ASC = "ASC";
    String DESC = "DESC";
    /**
     * Receives the id the store assigns to a message inserted through save.
     */
    public interface GetMessageIdCallback {
        void onLoaded(Long id);
    }

    /**
     * 插入消息
     */
    void save(@NonNull WebSocketMessage message, @NonNull GetMessageIdCallback callback);

    /**
     * 同步方法插入消息
     */
    void saveBySync(WebSocketMessage... webSocketMessages);

    void updateBySync(@NonNull WebSocketMessage webSocketMessage);
    /**
     * 获取消息
     */
    List<WebSocketMessage> getWebSocketMessagesBySync(@NonNull String talkId, Boolean isInclude, String... msgIds);

    /**
     * Differs from the next overload only by the filesDataArgs string, so the argument count picks
     * the query.
     */
    List<WebSocketMessage> getWebSocketMessagesBySync(@NonNull String talkId, @NonNull List<String> clientFileIdList, Property sortProperty, String order);

    List<WebSocketMessage> getWebSocketMessagesBySync(String talkId, List<String> clientFileIdList, String filesDataArgs, Property sortProperty, String order);

    List<WebSocketMessage> getWebSocketMessagesBySync(String talkId, List<String> clientMsgIds, String filesDataArgs, Boolean isInclude, List<String> msgTypes, Property sortProperty, String order);

    List<WebSocketMessage> getLocalMsgBySync(String talkId, List<String> clientMsgIds, List<String> ids, List<String> mt, Property messageIdProperty, String desc);

    List<WebSocketMessage> getMsgBySync(String talkId, String msgId, Integer limit);

    List<WebSocketMessage> getWebSocketMessagesBySync(List<String> clientMsgIds);

    void remove(WebSocketMessage sendingMessage,String talkId,String status, String userId,Boolean isLeader,String status2);

    void deleteAllBySync();

    /**
     * Takes a single filesDataArgs string, unlike the list-based client file id queries above.
     */
    List<WebSocketMessage> getWebSocketMessagesBySyncInClientFileId(String filesDataArgs);
}
