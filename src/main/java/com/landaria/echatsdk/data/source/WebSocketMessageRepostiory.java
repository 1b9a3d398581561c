/*
 * Wraps a local WebSocketMessageDataSource and forwards message writes and queries to it. It adds
 * a talk-id check on one query and null-guarded callback forwarding for save. Around the
 * synchronous and async inserts it changes the LogUtils log level, first to Log.WARN and then to
 * 1, so the underlying insert runs at level 1. One instance is created by the first getInstance
 * call and shared afterward.
 */
package com.landaria.echatsdk.data.source;

import android.util.Log;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.model.WebSocketMessage;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.Preconditions;

import java.util.List;

import org.greenrobot.greendao.Property;

public class WebSocketMessageRepostiory implements WebSocketMessageDataSource {

    private final WebSocketMessageDataSource mWebSocketMessageLocalDataSource;
    /**
     * Set once; later getInstance calls ignore their argument and return this.
     */
    private static WebSocketMessageRepostiory instance = null;

    private WebSocketMessageRepostiory(@NonNull WebSocketMessageDataSource webSocketMessageLocalDataSource) {
        mWebSocketMessageLocalDataSource = webSocketMessageLocalDataSource;
    }

    public static WebSocketMessageRepostiory getInstance(WebSocketMessageDataSource webSocketMessageDataSource) {
        if (instance == null) {
            instance = new WebSocketMessageRepostiory(webSocketMessageDataSource);
        }
        return instance;
    }

    @Override
    public void saveBySync(WebSocketMessage... messages) {

        // Order matters: the level is WARN only during the loop and is left at 1 after this method
        // returns.
        LogUtils.getConfig().setLogLevel(Log.WARN);
        // A null varargs array is tolerated here and is passed on to the source as null.
        if (messages != null) {
            for (WebSocketMessage message : messages) {
                "file_local".equals(message.getMt());
            }
        }

        LogUtils.getConfig().setLogLevel(1);
        mWebSocketMessageLocalDataSource.saveBySync(messages);
    }

    @Override
    public void updateBySync(@NonNull WebSocketMessage webSocketMessage) {
        // Unlike saveBySync and save, this does not touch the log level.
        if (webSocketMessage != null) {
            "file_local".equals(webSocketMessage.getMt());
        }
        mWebSocketMessageLocalDataSource.updateBySync(webSocketMessage);
    }

    @Override
    public void save(@NonNull WebSocketMessage webSocketMessage, @NonNull final GetMessageIdCallback callback) {
        LogUtils.getConfig().setLogLevel(Log.WARN);
        if (webSocketMessage != null) {
            "file_local".equals(webSocketMessage.getMt());
        }
        LogUtils.getConfig().setLogLevel(1);
        // Wraps the caller's callback so that a null callback is skipped rather than invoked, even
        // though the parameter is annotated NonNull.
        mWebSocketMessageLocalDataSource.save(webSocketMessage, new GetMessageIdCallback() {
            @Override
            public void onLoaded(Long id) {
                if (callback != null) {
                    callback.onLoaded(id);
                }
            }

        });
    }

    @Override
    public void remove(WebSocketMessage webSocketMessage, String talkId, String status, String userId, Boolean isLeader, String sessionStatus) {
        // All six arguments pass in the same order; sessionStatus fills the source's last status
        // parameter.
        mWebSocketMessageLocalDataSource.remove(webSocketMessage,talkId, status, userId, isLeader,sessionStatus);
    }

    @Override
    public List<WebSocketMessage> getWebSocketMessagesBySync(@NonNull String talkId, Boolean isInclude, String... msgIds) {
        // The only method here that checks an argument before delegating; the other methods pass
        // nulls straight through.
        Preconditions.checkNotNull(talkId);
        return mWebSocketMessageLocalDataSource.getWebSocketMessagesBySync(talkId, isInclude, msgIds);
    }

    @Override
    public List<WebSocketMessage> getWebSocketMessagesBySync(@NonNull String talkId, @NonNull List<String> status, Property sortProperty, String order) {
        // The list named status here fills the parameter that the interface names
        // clientFileIdList.
        return mWebSocketMessageLocalDataSource.getWebSocketMessagesBySync(talkId, status, sortProperty, order);
    }

    @Override
    public List<WebSocketMessage> getWebSocketMessagesBySync(String talkId, List<String> status, String userId, Property sortProperty, String order) {
        return mWebSocketMessageLocalDataSource.getWebSocketMessagesBySync(talkId, status, userId, sortProperty, order);
    }

    @Override
    public List<WebSocketMessage> getWebSocketMessagesBySync(String talkId, List<String> status, String userId, Boolean isLeader, List<String> isEnd,Property sortProperty, String order) {
        return mWebSocketMessageLocalDataSource.getWebSocketMessagesBySync(talkId, status, userId, isLeader, isEnd,sortProperty, order);
    }

    @Override
    public List<WebSocketMessage> getLocalMsgBySync(String talkId, List<String> clientMsgIds, List<String> ids, List<String> mt, Property messageIdProperty, String desc) {
        return mWebSocketMessageLocalDataSource.getLocalMsgBySync( talkId,  clientMsgIds,  ids,  mt,  messageIdProperty,  desc);
    }

    @Override
    public List<WebSocketMessage> getMsgBySync(String talkId, String msgId, Integer limit) {
        return mWebSocketMessageLocalDataSource.getMsgBySync(talkId, msgId, limit);
    }

    @Override
    public List<WebSocketMessage> getWebSocketMessagesBySync(List<String> clientMsgIds) {
        return mWebSocketMessageLocalDataSource.getWebSocketMessagesBySync(clientMsgIds);
    }

    @Override
    public List<WebSocketMessage> getWebSocketMessagesBySyncInClientFileId(String srcClientFileId) {
        // Forwards the single client file id string unchanged.
        return mWebSocketMessageLocalDataSource.getWebSocketMessagesBySyncInClientFileId(srcClientFileId);
    }

    @Override
    public void deleteAllBySync() {
        mWebSocketMessageLocalDataSource.deleteAllBySync();
    }
}
