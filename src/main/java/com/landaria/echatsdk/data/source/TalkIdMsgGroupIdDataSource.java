/*
 * Declares synchronous storage for TalkIDJionMsgGroupID links: a single save, list removal, full
 * delete and several filtered queries. Sorting takes a greenDAO Property and a direction string,
 * and paging takes a row offset and a limit.
 */
package com.landaria.echatsdk.data.source;

import com.landaria.echatsdk.model.TalkIDJionMsgGroupID;

import java.util.List;

import org.greenrobot.greendao.Property;

public interface TalkIdMsgGroupIdDataSource {

    String ASC = "ASC";
    String DESC = "DESC";

    void saveBySync(TalkIDJionMsgGroupID talkIDJionMsgGroupID);

    void deleteAllBySync();

    void remove(List<TalkIDJionMsgGroupID> talkIDJionMsgGroupID);

    List<TalkIDJionMsgGroupID> getTalkIDJionMsgGroupIDsBySync(String talkId, String msgGroupId, Integer msgGroupStatus, List<String> onlyTalkStatuses, Property sortProperty, String sortOrder, Integer rowOffset, Integer limit);

    /**
     * Adds session-end, session server id and separate status lists for the talk and the message
     * group to the first query's filters.
     */
    List<TalkIDJionMsgGroupID> getTalkIDJionMsgGroupIDsBySync(String talkId, String msgGroupId, Integer msgGroupStatus, Boolean isSessionEnd, Integer sessionServerId, List<String> talkIdStatus, List<String> msgGroupStatuses, Property sortProperty, String sortOrder, Integer rowOffset, Integer limit);

    List<TalkIDJionMsgGroupID> getHasTalkIdORHasMsgGroupIdBySync(Boolean hasTalkId, Boolean hasMsgGroupId, Property sortProperty, String sortOrder, Integer rowOffset, Integer limit);

    List<TalkIDJionMsgGroupID> getLessThanIdBySync(Long id, String order, Property sortProperty, String sortOrder, Integer rowOffset, Integer limit);
}
