/*
 * Passes every TalkIDJionMsgGroupID operation unchanged to one wrapped data source and adds no
 * caching or checks of its own. A single process-wide instance is created on the first getInstance
 * call and reused afterward.
 */
package com.landaria.echatsdk.data.source;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.model.TalkIDJionMsgGroupID;

import java.util.List;

import org.greenrobot.greendao.Property;

public class TalkIdMsgGroupIdRepostiory implements TalkIdMsgGroupIdDataSource {

    /**
     * Receives every call; fixed at construction.
     */
    private final TalkIdMsgGroupIdDataSource mTalkIdMsgGroupIdLocalDataSource;
    private static TalkIdMsgGroupIdRepostiory instance = null;

    private TalkIdMsgGroupIdRepostiory(@NonNull TalkIdMsgGroupIdDataSource talkIDJionMsgGroupIDDataSource) {
        mTalkIdMsgGroupIdLocalDataSource = talkIDJionMsgGroupIDDataSource;
    }

    /**
     * Only the first call's argument is used. Later calls return the existing instance even when
     * given a different source.
     */
    public static TalkIdMsgGroupIdRepostiory getInstance(TalkIdMsgGroupIdDataSource talkIDJionMsgGroupIDDataSource) {
        if (instance == null) {
            instance = new TalkIdMsgGroupIdRepostiory(talkIDJionMsgGroupIDDataSource);
        }
        return instance;
    }

    @Override
    public void saveBySync(TalkIDJionMsgGroupID talkIDJionMsgGroupID) {
        // Writes through at once; nothing is buffered here, so callers see the source's behaviour
        // directly.
        mTalkIdMsgGroupIdLocalDataSource.saveBySync(talkIDJionMsgGroupID);
    }

    @Override
    public void deleteAllBySync() {
        mTalkIdMsgGroupIdLocalDataSource.deleteAllBySync();
    }

    @Override
    public void remove(List<TalkIDJionMsgGroupID> talkIDJionMsgGroupIDS) {
        // Passes the list as given, so empty or null lists are left to the source.
        mTalkIdMsgGroupIdLocalDataSource.remove(talkIDJionMsgGroupIDS);
    }

    @Override
    public List<TalkIDJionMsgGroupID> getTalkIDJionMsgGroupIDsBySync(String talkId, String msgGroupId, Integer msgGroupStatus, List<String> onlyTalkStatuses, Property sortProperty, String sortOrder, Integer rowOffset, Integer limit) {
        // Arguments must stay in the source's exact order, because neighbouring parameters share
        // types and would still compile if swapped.
        return mTalkIdMsgGroupIdLocalDataSource.getTalkIDJionMsgGroupIDsBySync(talkId, msgGroupId, msgGroupStatus, onlyTalkStatuses, sortProperty, sortOrder, rowOffset, limit);
    }

    @Override
    public List<TalkIDJionMsgGroupID> getTalkIDJionMsgGroupIDsBySync(String talkId, String msgGroupId, Integer msgGroupStatus, Boolean isSessionEnd, Integer sessionServerId, List<String> talkIdStatus, List<String> msgGroupStatuses, Property sortProperty, String sortOrder, Integer rowOffset, Integer limit) {
        // talkIdStatus and msgGroupStatuses are both List<String>, and msgGroupStatus and
        // sessionServerId are both Integer, so only their position keeps them apart.
        return mTalkIdMsgGroupIdLocalDataSource.getTalkIDJionMsgGroupIDsBySync(talkId, msgGroupId, msgGroupStatus, isSessionEnd, sessionServerId, talkIdStatus, msgGroupStatuses, sortProperty, sortOrder, rowOffset, limit);
    }

    @Override
    public List<TalkIDJionMsgGroupID> getHasTalkIdORHasMsgGroupIdBySync(Boolean hasTalkId, Boolean hasMsgGroupId, Property sortProperty, String sortOrder, Integer rowOffset, Integer limit) {
        return mTalkIdMsgGroupIdLocalDataSource.getHasTalkIdORHasMsgGroupIdBySync(hasTalkId, hasMsgGroupId, sortProperty, sortOrder, rowOffset, limit);
    }

    @Override
    public List<TalkIDJionMsgGroupID> getLessThanIdBySync(Long id, String order, Property sortProperty, String sortOrder, Integer rowOffset, Integer limit) {
        // Forwards the order string and sortOrder separately and unchanged.
        return mTalkIdMsgGroupIdLocalDataSource.getLessThanIdBySync(id, order, sortProperty, sortOrder, rowOffset, limit);
    }
}
