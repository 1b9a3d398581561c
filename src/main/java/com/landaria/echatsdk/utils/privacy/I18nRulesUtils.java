/*
 * Holds message rule sets for several languages in one JSON object, keyed by language code, with a
 * "default" entry as fallback. On construction the object saved in shared preferences is compared
 * with the bundled echat_rule.json asset by their "version" numbers, and the newer one is kept and
 * saved. getRules and getVersion read the entry for the current language, and the two updateRes
 * methods merge new entries into the object and persist it again. The current language comes from
 * I18PublicUtils, both at construction and through init.
 */
package com.landaria.echatsdk.utils.privacy;

import android.content.Context;
import android.text.TextUtils;

import com.landaria.echatsdk.model.MessageRules;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.SPUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class I18nRulesUtils {

    private final static String TAG = "EChat_I18nRulesUtils";

    private final static String SAVE_KEY = "I18nRulesRes";

    private static volatile I18nRulesUtils mI18nUtils;

    /**
     * A weak reference, so holding the singleton does not by itself keep the Context alive.
     */
    private final WeakReference<Context> mContext;

    /**
     * Maps language codes, plus "default" and a top-level "version", to rule sets.
     */
    private JSONObject mResObject;

    /**
     * Language key used for lookups and for storing updates; getRules may replace it with
     * "default".
     */
    private String lan;

    private static final String LINE_SEP = System.getProperty("line.separator");

    /**
     * Double-checked creation on the volatile field; only the first call's Context is used, and
     * later calls ignore theirs.
     */
    public static I18nRulesUtils getInstance(Context context) {
        if (mI18nUtils == null) {
            synchronized (I18nRulesUtils.class) {
                if (mI18nUtils == null) {
                    mI18nUtils = new I18nRulesUtils(context);
                }
            }
        }
        return mI18nUtils;
    }

    private I18nRulesUtils(Context context) {
        mContext = new WeakReference<>(context);
        loadRes();
        if (mResObject == null) {
            mResObject = JsonUtil.fromJson(readAssetsFile("echat_rule.json"));
            saveRes();
        } else {
            JSONObject jsonObject = JsonUtil.fromJson(readAssetsFile("echat_rule.json"));
            // optInt gives 0 when "version" is missing, so a stored object without a version is
            // replaced by any asset that has one.
            if (jsonObject.optInt("version") > mResObject.optInt("version")) {
                LogUtils.iTag(TAG, "local i18n local rule update, old Version: " + mResObject
                        .optInt("version")
                        + ", new Version:" + jsonObject.optInt("version"));
                mResObject = jsonObject;
                saveRes();
            }

        }
        lan = I18PublicUtils.getInstance(context).getLan();
    }

    /**
     * Returns the whole file with line breaks kept; an IOException is logged and gives an empty
     * string.
     */
    private String readAssetsFile(String fileName) {
        String res = "";
        try {
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(mContext.get().getAssets().open(fileName)));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = bufReader.readLine()) != null) {
                builder.append(line);
                builder.append(LINE_SEP);
            }
            bufReader.close();
            // Drops the separator added after the last line, for example "a", "b" becomes "a\nb\n"
            // and then "a\nb".
            return builder.delete(builder.length() - LINE_SEP.length(), builder.length()).toString();
        } catch (IOException e) {
            LogUtils.eTag(TAG, e);
        }
        return res;
    }

    public void init(String lan) {
        // The stored language is whatever I18PublicUtils settles on, which can differ from the
        // argument.
        this.lan = I18PublicUtils.getInstance(mContext.get()).init(lan).getLan();
    }

    private SPUtils getSPUtils() {
        return SPUtils.getInstance("EChatSP");
    }

    private void saveRes() {
        getSPUtils().put(SAVE_KEY, mResObject.toString(), true);
    }

    private void loadRes() {
        // Skips the read when an object is already loaded; a stored string that does not parse
        // leaves the field null, and the constructor then falls back to the asset.
        if (mResObject != null) return;
        String spString = getSPUtils().getString(SAVE_KEY, "");
        if (!TextUtils.isEmpty(spString)) {
            try {
                mResObject = new JSONObject(spString);
            } catch (JSONException e) {
            }
        }
    }

    public List<MessageRules.DataRule> getRules() {
        RulesBean rulesJson = null;
        // A missing key or an entry that does not map to a bean falls through to "default".
        if (mResObject.has(lan)) {
            rulesJson = JsonUtil.toBean(mResObject.optString(lan), RulesBean.class);
        }

        // Overwrites lan, so once the fallback is taken, later getVersion and updateRes calls also
        // use "default".
        if (rulesJson == null) {
            lan = "default";
            rulesJson = JsonUtil.toBean(mResObject.optString("default"), RulesBean.class);
        }
        LogUtils.iTag(TAG, String.format("getRules lan: %s, rules version: %s ", lan, rulesJson.version));
        return rulesJson.getRules();
    }

    public String getVersion() {
        LogUtils.iTag(TAG, "getRules lan is " + lan);
        String version = null;
        if (mResObject.has(lan)) {
            version = JsonUtil.toBean(mResObject.optString(lan), RulesBean.class).version;
        }
        // Unlike getRules, the fallback here leaves lan unchanged.
        if (TextUtils.isEmpty(version)) {
            version = JsonUtil.toBean(mResObject.optString("default"), RulesBean.class).version;
        }

        return version;
    }

    public void updateRes(String json) {
        if (TextUtils.isEmpty(json)) return;

        RulesBean rulesBean = JsonUtil.toBean(json, RulesBean.class);
        // A rule set with no rules is ignored, so an empty answer cannot erase the stored rules.
        if (rulesBean.rules == null || rulesBean.rules.isEmpty()) return;

        try {
            // Replaces the whole entry for the current language and does not merge it with the old
            // rules.
            mResObject.putOpt(lan, JsonUtil.fromJson(json));
            LogUtils.iTag(TAG, "update local push i18n rule\uff1alanguage:" + lan + ", " + json);
            saveRes();

        } catch (JSONException e) {
            LogUtils.eTag(TAG, e);
        }
    }

    public void updateRes(JSONObject objects) {
        if (objects == null) {
            return;
        }
        Iterator<String> iterator = objects.keys();

        while (iterator.hasNext()) {
            String temp = iterator.next();
            try {

                // optJSONObject gives null for a value that is not an object, and putting null
                // removes that key from the stored object.
                mResObject.put(temp, objects.optJSONObject(temp));
            } catch (JSONException e) {
                LogUtils.eTag(TAG, e);
            }
        }
        saveRes();
    }

    /**
     * Bean for one language entry, filled from JSON through its no-argument constructor and
     * setters.
     */
    public static class RulesBean {

        private List<MessageRules.DataRule> rules;
        private String version;

        public RulesBean() {
        }

        public List<MessageRules.DataRule> getRules() {
            return rules;
        }

        public void setRules(List<MessageRules.DataRule> rules) {
            this.rules = rules;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
