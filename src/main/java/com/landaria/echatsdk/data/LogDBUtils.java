/*
 * Wraps greenDAO access to the LogMessage table in the pub database through one lazily created
 * instance. The constructor fetches the DAO once into a static field. If that throws, the field
 * stays null, and each method then logs an error and does nothing, with getLogMessage returning an
 * empty list.
 */
package com.landaria.echatsdk.data;

import com.landaria.echatsdk.db.DBManager;
import com.landaria.echatsdk.db.LogMessageDao;
import com.landaria.echatsdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class LogDBUtils {

    private volatile static LogDBUtils instance;

    private LogDBUtils() {

        try {
            DAO = DBManager.getInstance().getDaoSession(DBNAME).getLogMessageDao();
        } catch (Exception e) {
            LogUtils.eTag(TAG, e);
        }
    }

    public static LogDBUtils getInstance() {

        if (instance == null) {
            synchronized (LogDBUtils.class) {
                if (instance == null) {
                    instance = new LogDBUtils();
                }
            }
        }
        return instance;
    }

    private static final String TAG = "LogDB";
    private static final String DBNAME = "pub";

    /**
     * Static, but assigned only by the constructor, so it stays null until getInstance has run
     * once.
     */
    private static LogMessageDao DAO;

    /**
     * Builds a row from separate values and stores it with insertOrReplace, which overwrites any
     * row with the same primary key. The mapping is: time goes to path, uploadTime to time, path
     * to logPath, and isDelete to hasEChat.
     */
    public void save(String time, String path, String exception, Long uploadTime, boolean isUpload, boolean isDelete) {

        if (null == DAO) {
            LogUtils.eTag(TAG, "Dao is null, save error");
            return;
        }

        LogMessage msg = new LogMessage();
        msg.setPath(time);
        msg.setTime(uploadTime);
        msg.setLogPath(path);
        msg.setErrorMessage(exception);
        msg.setHasEChat(isDelete);
        msg.setIsUpload(isUpload);


        DAO.insertOrReplace(msg);
    }

    public void save(LogMessage message) {

        if (null == DAO) {
            LogUtils.eTag(TAG, "Dao is null, save error");
            return;
        }

        DAO.insertOrReplace(message);
    }

    /**
     * Each non-null argument adds an equality filter, and greenDAO combines the filters with AND;
     * a null argument leaves that column unfiltered. For example, (false, null) returns every row
     * not yet uploaded, and (null, null) returns the whole table.
     */
    public List<LogMessage> getLogMessage(Boolean isUpload, Boolean isExistDir) {

        if (null == DAO) {

            LogUtils.eTag(TAG, "Dao is null, get logmessage list error");
            return new ArrayList<>();
        }

        QueryBuilder qb = DAO.queryBuilder();

        if (null != isUpload) {
            qb.where(LogMessageDao.Properties.IsUpload.eq(isUpload));
        }

        if (null != isExistDir) {
            qb.where(LogMessageDao.Properties.HasEChat.eq(isExistDir));
        }

        return qb.list();
    }

    public void remove(LogMessage message) {

        if (null == DAO) {
            LogUtils.eTag(TAG, "Dao is null, remove error");
            return;
        }

        // greenDAO deletes the row matching the entity's key.
        DAO.delete(message);
    }
}
