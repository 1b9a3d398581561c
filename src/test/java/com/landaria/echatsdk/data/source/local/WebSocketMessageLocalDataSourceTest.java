/*
 * Stores chat messages through the local data source into a DAO from DBManager and reads them back
 * with each of its queries. Four messages differ in visitor, group, mt, forward flag, mid, bridge
 * id and time, so each query finds a known subset. An update and a removal then show what is left.
 * The data source is built on the DAO once and shares its table with every call.
 */
package com.landaria.echatsdk.data.source.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import android.app.Application;

import com.landaria.echatsdk.db.DBManager;
import com.landaria.echatsdk.db.WebSocketMessageDao;
import com.landaria.echatsdk.model.WebSocketMessage;
import com.landaria.echatsdk.utils.AppContextProvider;
import com.landaria.echatsdk.utils.AppExecutors;
import com.landaria.echatsdk.utils.privacy.MessageFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Received chat messages are kept in the chat database and found again by the chat's queries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebSocketMessageLocalDataSourceTest {

    @Test
    public void storedMessagesAreReadBackByVisitorGroupTypeAndOrder() {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK's context provider is given the application before any database access.
        AppContextProvider.setApplication(app);
        WebSocketMessageDao dao = DBManager.getInstance().getDaoSession(app, "test-user").getWebSocketMessageDao();
        // Starts from an empty table so the counts below cover only this test's rows.
        dao.deleteAll();
        WebSocketMessageLocalDataSource source = WebSocketMessageLocalDataSource.getInstance(new AppExecutors(), dao);

        // The arguments are data, mt, group, visitor, forward flag and mid: this message is mid 7
        // and the next mid 8, in group g1 for visitor v1.
        WebSocketMessage first = MessageFactory.createMessageWithId("{\"mt\":\"641\",\"content\":\"hello\"}",
                "641", "g1", "v1", true, 7);
        first.setTime(1000L);
        WebSocketMessage second = MessageFactory.createMessageWithId("{\"mt\":\"641\",\"content\":\"again\"}",
                "641", "g1", "v1", true, 8);
        second.setTime(2000L);
        WebSocketMessage other = MessageFactory.createBridgeMessage("{\"content\":\"mine\"}", "local", "g2", "v1",
                "b-1", 0, false);
        WebSocketMessage otherVisitor = MessageFactory.createMessageWithId("{}", "641", "g1", "v2", true, 9);
        // Saved out of time order, so the ascending Time query below shows its order comes from
        // the times set, not from insertion. Saving sets ids on the objects passed in.
        source.saveBySync(second, first, other, otherVisitor);
        assertNotNull(first.getId());

        // Visitor v1 in group g1 matches first and second only, because other is in g2 and
        // otherVisitor belongs to v2.
        List<WebSocketMessage> group = source.getWebSocketMessagesBySync("v1", Collections.singletonList("g1"),
                WebSocketMessageDao.Properties.Time, "ASC");
        assertEquals(2, group.size());
        assertEquals("{\"mt\":\"641\",\"content\":\"hello\"}", group.get(0).getData());
        assertEquals(Integer.valueOf(8), group.get(1).getMid());
        assertTrue(group.get(0).getIsForward());

        // Only first has mid 7.
        assertEquals(1, source.getMsgBySync("v1", null, 7).size());
        // The bridge id "b-1" across groups g1 and g2 finds only the bridge message, which was
        // saved with send status 0 and not forwarded.
        List<WebSocketMessage> bridged = source.getWebSocketMessagesBySync(null, Arrays.asList("g1", "g2"), "b-1", null, null);
        assertEquals(1, bridged.size());
        assertEquals(Integer.valueOf(0), bridged.get(0).getSendstatus());
        assertFalse(bridged.get(0).getIsForward());
        // With no forward filter, visitor v1 has three messages: first, second and other.
        assertEquals(3, source.getWebSocketMessagesBySync("v1", (Boolean) null).size());
        // Forwarded messages with mt "641" for v1 are first and second; other was made with
        // "local" and is not forwarded.
        assertEquals(2, source.getWebSocketMessagesBySync("v1", Boolean.TRUE, "641").size());

        bridged.get(0).setSendstatus(1);
        source.updateBySync(bridged.get(0));
        // Removing v1's g1 messages leaves only the bridge message, and it is read back with the
        // send status of 1 from the update.
        source.remove(null, "v1", "g1", null, null, null);
        List<WebSocketMessage> left = source.getWebSocketMessagesBySync("v1", (Boolean) null);
        assertEquals(1, left.size());
        assertEquals(Integer.valueOf(1), left.get(0).getSendstatus());
    }
}
