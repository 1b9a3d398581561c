/*
 * Holds one DAO per chat table over a single database. Each DAO is built from its own copy of the
 * master's config, so identity caches are not shared between sessions. Every DAO is registered
 * under its entity class, which lets the generic session calls find the right DAO from an entity's
 * class.
 */
package com.landaria.echatsdk.db;

import com.landaria.echatsdk.data.LogMessage;
import com.landaria.echatsdk.data.SaveKeyValue;
import com.landaria.echatsdk.model.FilesData;
import com.landaria.echatsdk.model.TalkIDJionMsgGroupID;
import com.landaria.echatsdk.model.WebSocketMessage;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * A session over one chat database, holding one DAO per table, in the form greenDAO's generator
 * gives.
 */
public class DaoSession extends AbstractDaoSession {

    private final WebSocketMessageDao webSocketMessageDao;
    private final TalkIDJionMsgGroupIDDao talkIDJionMsgGroupIDDao;
    private final SaveKeyValueDao saveKeyValueDao;
    private final LogMessageDao logMessageDao;
    private final FilesDataDao filesDataDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Each config comes through config(), so each DAO gets a clone scoped to this session's
        // identity type.
        webSocketMessageDao = new WebSocketMessageDao(config(daoConfigMap, WebSocketMessageDao.class, type), this);
        talkIDJionMsgGroupIDDao = new TalkIDJionMsgGroupIDDao(config(daoConfigMap, TalkIDJionMsgGroupIDDao.class, type), this);
        saveKeyValueDao = new SaveKeyValueDao(config(daoConfigMap, SaveKeyValueDao.class, type), this);
        logMessageDao = new LogMessageDao(config(daoConfigMap, LogMessageDao.class, type), this);
        filesDataDao = new FilesDataDao(config(daoConfigMap, FilesDataDao.class, type), this);

        // Maps entity class to DAO; AbstractDaoSession's insert, update, delete and load methods
        // look the DAO up in this map, so an entity class not registered here has no DAO in the
        // session.
        registerDao(WebSocketMessage.class, webSocketMessageDao);
        registerDao(TalkIDJionMsgGroupID.class, talkIDJionMsgGroupIDDao);
        registerDao(SaveKeyValue.class, saveKeyValueDao);
        registerDao(LogMessage.class, logMessageDao);
        registerDao(FilesData.class, filesDataDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
            Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // The DAO class must have been registered in DaoMaster, or get returns null; cloning keeps
        // the identity scope set next from touching the master's shared config.
        DaoConfig config = map.get(daoClass).clone();
        // With IdentityScopeType.Session, loaded entities are cached by key; with None, each load
        // builds a new object.
        config.initIdentityScope(type);
        return config;
    }

    public WebSocketMessageDao getWebSocketMessageDao() {
        return webSocketMessageDao;
    }

    public TalkIDJionMsgGroupIDDao getTalkIDJionMsgGroupIDDao() {
        return talkIDJionMsgGroupIDDao;
    }

    public SaveKeyValueDao getSaveKeyValueDao() {
        return saveKeyValueDao;
    }

    public LogMessageDao getLogMessageDao() {
        return logMessageDao;
    }

    public FilesDataDao getFilesDataDao() {
        return filesDataDao;
    }
}
