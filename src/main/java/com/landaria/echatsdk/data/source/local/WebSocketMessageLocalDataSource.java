/*
 * Persists web socket messages in a local greenDAO table through one shared instance. Most methods
 * are synchronous and run on the caller's thread. Only save moves its write to the disk executor
 * and reports back on the main thread executor. Queries add an AND condition for each supplied
 * filter, skip null or empty ones, and apply ordering only for an exact "DESC" or "ASC" direction.
 * remove deletes a given entity first and then every row that matches the filters.
 */
package com.landaria.echatsdk.data.source.local;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.data.source.WebSocketMessageDataSource;
import com.landaria.echatsdk.db.WebSocketMessageDao;
import com.landaria.echatsdk.model.WebSocketMessage;
import com.landaria.echatsdk.utils.AppExecutors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Concrete implementation of a data source as a db.
 */
public class WebSocketMessageLocalDataSource implements WebSocketMessageDataSource {

    private AppExecutors mAppExecutors;
    private WebSocketMessageDao mWBMessageDao;

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile WebSocketMessageLocalDataSource instance;

    private WebSocketMessageLocalDataSource(@NonNull AppExecutors appExecutors, @NonNull WebSocketMessageDao WBMessageDao) {
        mAppExecutors = appExecutors;
        mWBMessageDao = WBMessageDao;
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore their arguments,
     * so the first dao and executors passed in are the ones kept.
     */
    public static WebSocketMessageLocalDataSource getInstance(@NonNull AppExecutors appExecutors, @NonNull WebSocketMessageDao WBMessageDao) {
        if (instance == null) {
            synchronized (WebSocketMessageLocalDataSource.class) {
                if (instance == null) {
                    instance = new WebSocketMessageLocalDataSource(appExecutors, WBMessageDao);
                }
            }
        }
        return instance;
    }

    @Override
    public void saveBySync(WebSocketMessage... webSocketMessages) {
        // Inserts or updates every given message inside one transaction, so either all of them are
        // written or none are.
        mWBMessageDao.saveInTx(webSocketMessages);
    }

    @Override
    public void updateBySync(@NonNull WebSocketMessage webSocketMessages) {
        // Writes the message over the existing row with the same key, without a transaction.
        mWBMessageDao.update(webSocketMessages);
    }

    @Override
    public void save(@NonNull final WebSocketMessage webSocketMessage, @NonNull final GetMessageIdCallback callback) {
        Runnable mSaveRunnable = new Runnable() {

            @Override
            public void run() {
                // The write runs on the disk executor thread, and the callback below is posted to
                // the main thread executor only after it returns.
                mWBMessageDao.save(webSocketMessage);
                mAppExecutors.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            // The callback always gets null, so it only signals that the write
                            // finished.
                            callback.onLoaded(null);
                        }
                    }
                });
            }
        };
        mAppExecutors.diskIO().execute(mSaveRunnable);
    }

    @Override
    public void remove(WebSocketMessage oldWSM, String visitorId, String messageGroupId, String bridgeMsgId, Boolean isForward, String mt) {
        // The given entity is deleted whatever the filters are, even if the filtered delete below
        // is skipped.
        if (oldWSM != null)
            mWBMessageDao.deleteInTx(oldWSM);

        QueryBuilder<WebSocketMessage> queryBuilder = mWBMessageDao.queryBuilder();

        if (!TextUtils.isEmpty(visitorId))
            queryBuilder.where(WebSocketMessageDao.Properties.VisitorId.eq(visitorId));

        if (!TextUtils.isEmpty(messageGroupId))
            queryBuilder.where(WebSocketMessageDao.Properties.MessageGroupId.eq(messageGroupId));

        if (!TextUtils.isEmpty(bridgeMsgId))
            queryBuilder.where(WebSocketMessageDao.Properties.BridgeMsgId.eq(bridgeMsgId));

        if (isForward != null) {
            queryBuilder.where(WebSocketMessageDao.Properties.IsForward.eq(isForward));
        }

        if (!TextUtils.isEmpty(mt)) {
            queryBuilder.where(WebSocketMessageDao.Properties.Mt.eq(mt));
        }

        // With no filter at all, stop here, because a delete built from the bare builder would
        // clear the whole table.
        if (TextUtils.isEmpty(visitorId) && TextUtils.isEmpty(messageGroupId) && TextUtils.isEmpty(bridgeMsgId)
                && isForward == null && TextUtils.isEmpty(mt))
            return;

        // Runs one DELETE statement in the database. Entities already loaded in the session cache
        // are not detached, so they may still be handed back from the cache.
        queryBuilder.buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    @Override
    public List<WebSocketMessage> getWebSocketMessagesBySync(@NonNull String visitorId, Boolean isForward, String... mt) {
        // Wraps the varargs in a list. A call with no mt values gives an empty list, which the
        // full query treats as no type filter. No group id, bridge id or ordering is applied.
        return getWebSocketMessagesBySync(visitorId, null, null, isForward, Arrays.asList(mt), null, null);
    }

    @Override
    public List<WebSocketMessage> getWebSocketMessagesBySync(@NonNull String visitorId, @NonNull List<String> messageGroupId, Property orderBy, String orderDirection) {
        // Forwards with a null bridge id, so only the visitor, the group id list and the ordering
        // take effect.
        return getWebSocketMessagesBySync(visitorId, messageGroupId, null, orderBy, orderDirection);
    }

    @Override
    public List<WebSocketMessage> getWebSocketMessagesBySync(String visitorId, List<String> messageGroupId, String bridgeMsgId, Property orderBy, String orderDirection) {
        QueryBuilder<WebSocketMessage> queryBuilder = mWBMessageDao.queryBuilder();

        if (!TextUtils.isEmpty(visitorId))
            queryBuilder.where(WebSocketMessageDao.Properties.VisitorId.eq(visitorId));

        // A null list adds no condition, so every group id matches.
        if (messageGroupId != null)
            queryBuilder.where(WebSocketMessageDao.Properties.MessageGroupId.in(messageGroupId));

        if (!TextUtils.isEmpty(bridgeMsgId))
            queryBuilder.where(WebSocketMessageDao.Properties.BridgeMsgId.eq(bridgeMsgId));

        if (orderBy != null && !TextUtils.isEmpty(orderDirection)) {
            if ("DESC".equals(orderDirection)) {
                queryBuilder.orderDesc(orderBy);
            } else if ("ASC".equals(orderDirection)) {
                queryBuilder.orderAsc(orderBy);
            }
        }

        return queryBuilder.list();
    }

    @Override
    public List<WebSocketMessage> getWebSocketMessagesBySync(String visitorId, List<String> messageGroupId, String bridgeMsgId, Boolean isForward, List<String> mts, Property orderBy, String orderDirection) {
        QueryBuilder<WebSocketMessage> queryBuilder = mWBMessageDao.queryBuilder();

        if (!TextUtils.isEmpty(visitorId))
            queryBuilder.where(WebSocketMessageDao.Properties.VisitorId.eq(visitorId));

        if (messageGroupId != null)
            queryBuilder.where(WebSocketMessageDao.Properties.MessageGroupId.in(messageGroupId));

        if (!TextUtils.isEmpty(bridgeMsgId))
            queryBuilder.where(WebSocketMessageDao.Properties.BridgeMsgId.eq(bridgeMsgId));

        if (isForward != null) {
            queryBuilder.where(WebSocketMessageDao.Properties.IsForward.eq(isForward));
        }
        // An empty mts list adds no condition, so it matches every type rather than none.
        if (mts != null && mts.size() > 0) {
            queryBuilder.where(WebSocketMessageDao.Properties.Mt.in(mts));
        }

        if (orderBy != null && !TextUtils.isEmpty(orderDirection)) {
            if ("DESC".equals(orderDirection)) {
                queryBuilder.orderDesc(orderBy);
            } else if ("ASC".equals(orderDirection)) {
                queryBuilder.orderAsc(orderBy);
            }
        }

        return queryBuilder.list();
    }

    @Override
    public List<WebSocketMessage> getLocalMsgBySync(String visitorId, List<String> messageGroupId, List<String> mts, List<String> clientFileIds, Property orderBy, String orderDirection) {
        QueryBuilder<WebSocketMessage> queryBuilder = mWBMessageDao.queryBuilder();

        if (!TextUtils.isEmpty(visitorId))
            queryBuilder.where(WebSocketMessageDao.Properties.VisitorId.eq(visitorId));

        if (messageGroupId != null)
            queryBuilder.where(WebSocketMessageDao.Properties.MessageGroupId.in(messageGroupId));

        if (mts != null && mts.size() > 0) {
            queryBuilder.where(WebSocketMessageDao.Properties.Mt.in(mts));
        }

        // As with mts, an empty clientFileIds list is ignored rather than matching nothing.
        if (clientFileIds != null && clientFileIds.size() > 0) {
            queryBuilder.where(WebSocketMessageDao.Properties.ClientFileId.in(clientFileIds));
        }

        if (orderBy != null && !TextUtils.isEmpty(orderDirection)) {
            if ("DESC".equals(orderDirection)) {
                queryBuilder.orderDesc(orderBy);
            } else if ("ASC".equals(orderDirection)) {
                queryBuilder.orderAsc(orderBy);
            }
        }

        return queryBuilder.list();
    }

    @Override
    public List<WebSocketMessage> getMsgBySync(String visitorId, String messageGroupId, Integer mid) {
        QueryBuilder<WebSocketMessage> queryBuilder = mWBMessageDao.queryBuilder();

        if (!TextUtils.isEmpty(visitorId))
            queryBuilder.where(WebSocketMessageDao.Properties.VisitorId.eq(visitorId));

        if (messageGroupId != null)
            queryBuilder.where(WebSocketMessageDao.Properties.MessageGroupId.eq(messageGroupId));

        // Each supplied value narrows the result by AND, so visitor, group and mid together select
        // one message number within one group.
        if (mid != null)
            queryBuilder.where(WebSocketMessageDao.Properties.Mid.eq(mid));

        return queryBuilder.list();
    }

    @Override
    public List<WebSocketMessage> getWebSocketMessagesBySync(List<String> messageGroupId) {
        // A null list returns an empty list, because running the query without this filter would
        // return every message.
        if (messageGroupId == null) {
            return new ArrayList<>();
        } else
            return mWBMessageDao.queryBuilder()
                    .where(WebSocketMessageDao.Properties.MessageGroupId.in(messageGroupId))
                    .list();
    }

    @Override
    public List<WebSocketMessage> getWebSocketMessagesBySyncInClientFileId(String clientFileId) {
        // A null or empty client file id returns an empty list instead of running an unfiltered
        // query.
        if (TextUtils.isEmpty(clientFileId)) {
            return new ArrayList<>();
        } else
            return mWBMessageDao.queryBuilder()
                    .where(WebSocketMessageDao.Properties.ClientFileId.eq(clientFileId))
                    .list();
    }

    @Override
    public void deleteAllBySync() {
        // Clears every stored message with no filter.
        mWBMessageDao.deleteAll();
    }
}
