/*
 * Reads and writes rows that link a talk id, its type and a visitor to a message group id, kept in
 * a local greenDAO table and reached through one shared instance. Every method runs synchronously
 * on the calling thread. The queries add an AND condition for each supplied filter, then apply
 * ordering, limit and offset. The shorter getTalkIDJionMsgGroupIDsBySync overload forwards to the
 * full one and passes null for the filters it lacks.
 */
package com.landaria.echatsdk.data.source.local;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.data.source.TalkIdMsgGroupIdDataSource;
import com.landaria.echatsdk.db.TalkIDJionMsgGroupIDDao;
import com.landaria.echatsdk.model.TalkIDJionMsgGroupID;
import com.landaria.echatsdk.utils.AppExecutors;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class TalkIdMsgGroupIdLocalDataSource implements TalkIdMsgGroupIdDataSource {
    private AppExecutors mAppExecutors;
    private TalkIDJionMsgGroupIDDao mMsgGroupIDDao;

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile TalkIdMsgGroupIdLocalDataSource instance;

    private TalkIdMsgGroupIdLocalDataSource(@NonNull AppExecutors appExecutors, @NonNull TalkIDJionMsgGroupIDDao msgGroupIDDao) {
        mAppExecutors = appExecutors;
        mMsgGroupIDDao = msgGroupIDDao;
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore their arguments.
     */
    public static TalkIdMsgGroupIdLocalDataSource getInstance(@NonNull AppExecutors appExecutors, @NonNull TalkIDJionMsgGroupIDDao msgGroupIDDao) {
        if (instance == null) {
            synchronized (TalkIdMsgGroupIdLocalDataSource.class) {
                if (instance == null) {
                    instance = new TalkIdMsgGroupIdLocalDataSource(appExecutors, msgGroupIDDao);
                }
            }
        }
        return instance;
    }

    @Override
    public void saveBySync(TalkIDJionMsgGroupID msgGroupID) {
        // saveInTx inserts the row, or updates it if its key already exists, inside a transaction.
        mMsgGroupIDDao.saveInTx(msgGroupID);
    }

    @Override
    public void deleteAllBySync() {
        // Clears the whole table with no filter.
        mMsgGroupIDDao.deleteAll();
    }

    @Override
    public void remove(List<TalkIDJionMsgGroupID> msgGroupIDJions) {
        // Deletes the given rows by key in one transaction.
        mMsgGroupIDDao.deleteInTx(msgGroupIDJions);
    }

    @Override
    public List<TalkIDJionMsgGroupID> getTalkIDJionMsgGroupIDsBySync(String visitorId, String talkId, Integer talkIdType, List<String> messageGroupIds, Property orderBy, String orderDirection, Integer limit, Integer offset) {
        // Passes null for hasTalkId, conversationStatus and otherMessageGroupIds, so none of those
        // three filters applies.
        return getTalkIDJionMsgGroupIDsBySync(visitorId, talkId, talkIdType, null, null, messageGroupIds, null, orderBy, orderDirection, limit, offset);
    }

    @Override
    public List<TalkIDJionMsgGroupID> getTalkIDJionMsgGroupIDsBySync(String visitorId, String talkId, Integer talkIdType, Boolean hasTalkId, Integer conversationStatus, List<String> messageGroupIds, List<String> otherMessageGroupIds, Property orderBy, String orderDirection, Integer limit, Integer offset) {
        // Null or empty filters are skipped and the rest are ANDed. messageGroupIds keeps only the
        // listed group ids and otherMessageGroupIds drops its listed ones; both can apply at once,
        // so the result is the first list minus the second.
        QueryBuilder<TalkIDJionMsgGroupID> queryBuilder = mMsgGroupIDDao.queryBuilder();

        if (!TextUtils.isEmpty(visitorId))
            queryBuilder.where(TalkIDJionMsgGroupIDDao.Properties.VisitorId.eq(visitorId));

        if (hasTalkId != null)
            queryBuilder.where(TalkIDJionMsgGroupIDDao.Properties.TalkId.isNotNull());
        else if (!TextUtils.isEmpty(talkId))
            queryBuilder.where(TalkIDJionMsgGroupIDDao.Properties.TalkId.eq(talkId));

        if (talkIdType != null)
            queryBuilder.where(TalkIDJionMsgGroupIDDao.Properties.TalkIdType.eq(talkIdType));

        // A null list adds no condition, which is not the same as restricting to an empty list.
        if (messageGroupIds != null)
            queryBuilder.where(TalkIDJionMsgGroupIDDao.Properties.MessageGroupId.in(messageGroupIds));

        if (otherMessageGroupIds != null)
            queryBuilder.where(TalkIDJionMsgGroupIDDao.Properties.MessageGroupId.notIn(otherMessageGroupIds));

        if (conversationStatus != null)
            queryBuilder.where(TalkIDJionMsgGroupIDDao.Properties.ConversationStatus.eq(conversationStatus));

        // Ordering applies only when both a property and a direction are given. The direction must
        // be exactly "DESC" or "ASC"; any other text, such as "desc", leaves the order unset.
        if (orderBy != null && !TextUtils.isEmpty(orderDirection)) {
            if ("DESC".equals(orderDirection)) {
                queryBuilder.orderDesc(orderBy);
            } else if ("ASC".equals(orderDirection)) {
                queryBuilder.orderAsc(orderBy);
            }
        }

        // Limit and offset page through the filtered rows: limit 20 with offset 40 returns rows 41
        // to 60.
        if (limit != null)
            queryBuilder.limit(limit);

        if (offset != null)
            queryBuilder.offset(offset);

        return queryBuilder.list();
    }

    @Override
    public List<TalkIDJionMsgGroupID> getHasTalkIdORHasMsgGroupIdBySync(Boolean hasTalkId, Boolean hasMsgGroupId, Property orderBy, String orderDirection, Integer limit, Integer offset) {
        // Each non-null flag adds a null or not-null test on its column, and a null flag adds no
        // condition. The two tests are ANDed, followed by the same ordering and paging steps as
        // the other queries.
        QueryBuilder<TalkIDJionMsgGroupID> queryBuilder = mMsgGroupIDDao.queryBuilder();

        if (hasTalkId != null) {
            if (hasTalkId) {
                queryBuilder.where(TalkIDJionMsgGroupIDDao.Properties.TalkId.isNull());
            } else {
                queryBuilder.where(TalkIDJionMsgGroupIDDao.Properties.TalkId.isNotNull());
            }
        }

        if (hasMsgGroupId != null) {
            if (hasMsgGroupId) {
                queryBuilder.where(TalkIDJionMsgGroupIDDao.Properties.MessageGroupId.isNull());
            } else {
                queryBuilder.where(TalkIDJionMsgGroupIDDao.Properties.MessageGroupId.isNotNull());
            }
        }


        if (orderBy != null && !TextUtils.isEmpty(orderDirection)) {
            if ("DESC".equals(orderDirection)) {
                queryBuilder.orderDesc(orderBy);
            } else if ("ASC".equals(orderDirection)) {
                queryBuilder.orderAsc(orderBy);
            }
        }

        if (limit != null)
            queryBuilder.limit(limit);

        if (offset != null)
            queryBuilder.offset(offset);

        return queryBuilder.list();
    }

    @Override
    public List<TalkIDJionMsgGroupID> getLessThanIdBySync(Long id, String visitorId, Property orderBy, String orderDirection, Integer limit, Integer offset) {
        QueryBuilder<TalkIDJionMsgGroupID> queryBuilder = mMsgGroupIDDao.queryBuilder();

        // A null id returns an empty list at once, because the upper bound below cannot be built
        // without it.
        if (id == null) {
            return new ArrayList<>();
        }

        if (!TextUtils.isEmpty(visitorId))
            queryBuilder.where(TalkIDJionMsgGroupIDDao.Properties.VisitorId.eq(visitorId));

        // Keeps only rows whose Id is strictly below the given one, so id 10 matches ids up to 9,
        // still limited to the visitor if one was given.
        queryBuilder.where(TalkIDJionMsgGroupIDDao.Properties.Id.lt(id));

        if (orderBy != null && !TextUtils.isEmpty(orderDirection)) {
            if ("DESC".equals(orderDirection)) {
                queryBuilder.orderDesc(orderBy);
            } else if ("ASC".equals(orderDirection)) {
                queryBuilder.orderAsc(orderBy);
            }
        }

        if (limit != null)
            queryBuilder.limit(limit);

        if (offset != null)
            queryBuilder.offset(offset);

        return queryBuilder.list();
    }
}
