/*
 * Keeps one MetaDataBind record of metadata and push info per user id, serialized as JSON in
 * shared preferences under PREF_PRIME_KEY plus the user id. The last user that was saved is stored
 * under PREF_MARK_SWITCH_USER and is reloaded when the singleton is first created. The setters and
 * clear methods change only the in-memory record, so save() must be called for changes to persist.
 * Any unsaved changes are discarded by a later switchUser().
 */
package com.landaria.echatsdk.utils.privacy;

import android.text.TextUtils;

import com.landaria.echatsdk.model.MetaDataBind;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.SPUtils;
import com.landaria.echatsdk.utils.provider.sp.MultiProcessSharedPreferences;

/**
 * 按用户在SharedPreferences中存储Metadata和PushInfo
 */
public class MetaDataStore {

    private static final String PREF_PRIME_KEY = "kv_metadata_pushinfo_vip_info_";

    private static final String PREF_MARK_SWITCH_USER = "kv_metadata_pushinfo_vip_current_user";

    /**
     * volatile makes the double-checked locking in getInstance() publish a fully constructed
     * instance.
     */
    private static volatile MetaDataStore instance;

    /**
     * 当前登陆用户id
     */
    private String currentUser;

    /**
     * 当前用户信息，初始化时从sp获取
     */
    private MetaDataBind metaDataBind;


    private MetaDataStore() {
        // When no user has been saved, currentUser is null, and the string concatenation in load()
        // and save() then uses the key suffix "null".
        currentUser = getPrefs().getString(PREF_MARK_SWITCH_USER, null);
        load();
    }

    public static MetaDataStore getInstance() {
        if (instance == null) {
            synchronized (MetaDataStore.class) {
                if (instance == null) {
                    instance = new MetaDataStore();
                }
            }
        }
        return instance;
    }

    public String getMetaData() {
        return metaDataBind.getMetaData();
    }

    public MetaDataStore clearMetaData() {
        metaDataBind.setMetaData(null);
        return this;
    }

    public void save() {
        // The record is written before the current-user marker, so the marker only ever names the
        // user whose record was written in this call.
        getPrefs().edit().putString(PREF_PRIME_KEY + currentUser, JsonUtil.toJSON(metaDataBind)).commit();
        if (TextUtils.isEmpty(currentUser)) {
            getPrefs().edit().remove(PREF_MARK_SWITCH_USER).commit();
        } else {
            getPrefs().edit().putString(PREF_MARK_SWITCH_USER, currentUser).commit();
        }

    }

    private SPUtils getSpUtils() {
        return SPUtils.getInstance("EChatSP");
    }


    private MultiProcessSharedPreferences getPrefs() {
        return MultiProcessSharedPreferences.getInstance("EChatSP");
    }


    private void load() {
        // If there is no stored record or it fails to parse to an object, the null check below
        // falls back to an empty MetaDataBind.
        metaDataBind = JsonUtil.toBean(getPrefs().getString(PREF_PRIME_KEY + currentUser, ""), MetaDataBind.class);
        if (metaDataBind == null) {
            metaDataBind = new MetaDataBind();
        }
    }

    public MetaDataStore switchUser(String currentUser) {
        this.currentUser = currentUser;
        // Replaces the in-memory record with the new user's stored one, and only afterwards stamps
        // the uid into it.
        load();
        metaDataBind.setUid(currentUser);
        return this;
    }

    public MetaDataStore setMetaData(String metaData) {
        metaDataBind.setMetaData(metaData);
        return this;
    }

    public MetaDataStore setPushInfo(String info) {
        metaDataBind.setPushInfo(info);
        return this;
    }

    public String getPushInfo() {
        return metaDataBind.getPushInfo();
    }

    public MetaDataStore clearPushInfo() {
        metaDataBind.setPushInfo(null);
        return this;
    }
}
