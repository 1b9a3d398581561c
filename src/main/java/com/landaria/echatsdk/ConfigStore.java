/*
 * Persists SDK settings in two ways. Whole objects (global data and message rules) go through an
 * ObjectPreferences store named "EChatObjectSP". Upload size, file type and upload service
 * parameters are routed on each call: the chat process uses its own shared preferences, and any
 * other process goes through EChatDataShareHelper. Every object-store method builds its store from
 * the application held by EChatCore, so EChatCore must be initialised before any call. Getters
 * fall back to defaults: a new object, built-in rule lists, an upload size of 5242880, or an empty
 * string.
 */
package com.landaria.echatsdk;

import android.text.TextUtils;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.model.MessageRules;
import com.landaria.echatsdk.model.SDKGlobeData;
import com.landaria.echatsdk.model.UploadServiceData;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.ObjectPreferences;
import com.landaria.echatsdk.utils.provider.datashare.EChatDataShareHelper;

public class ConfigStore {

  private static final String CONFIG_TAG = "EChatConfig";

  /**
   * Reads the stored global data. On first use it creates a default instance and writes it back,
   * so later calls find it already stored.
   */
  public static SDKGlobeData getGlobeData() {
    ObjectPreferences objectPreferences =
        new ObjectPreferences(EChatCore.getInstance().getApplication().getApplicationContext(),
            "EChatObjectSP");
    SDKGlobeData data = objectPreferences.getObject(SDKGlobeData.getDescription(), SDKGlobeData.class);
    if (data == null) {
      data = new SDKGlobeData();
      objectPreferences.putObject(SDKGlobeData.getDescription(), data);
    }
    return data;
  }

  public static void saveGlobeData(SDKGlobeData globeData) {
    ObjectPreferences objectPreferences =
        new ObjectPreferences(EChatCore.getInstance().getApplication().getApplicationContext(),
            "EChatObjectSP");
    objectPreferences.putObject(SDKGlobeData.getDescription(), globeData);
  }

  /**
   * A null argument is ignored and leaves any earlier rules in place.
   */
  public static void saveMessageRules(MessageRules messageRules) {
    ObjectPreferences objectPreferences =
        new ObjectPreferences(EChatCore.getInstance().getApplication().getApplicationContext(),
            "EChatObjectSP");
    if (messageRules != null) {
      objectPreferences.putObject(MessageRules.getDescription(), messageRules);
    }
  }

  /**
   * When no rules are stored, the new default object is returned but not saved. Each list is
   * filled from the built-in JSON only when that list is null, so a stored object that has only
   * history still gets the default unRead list.
   */
  public static MessageRules getMessageRules() {
    ObjectPreferences objectPreferences =
        new ObjectPreferences(EChatCore.getInstance().getApplication().getApplicationContext(),
            "EChatObjectSP");
    MessageRules messageRules =
        objectPreferences.getObject(MessageRules.getDescription(), MessageRules.class);
    if (messageRules == null) {
      messageRules = new MessageRules();
    }
    if (messageRules.unRead == null) {
      messageRules.unRead = JsonUtil.toBean(
          "{\"unRead\":[{\"mt\":\"640\"},{\"mt\":\"641\"},{\"mt\":\"642\"},{\"mt\":\"647\",\"type\":\"1,2,4,5\"}]}",
          MessageRules.class).unRead;
    }
    if (messageRules.history == null) {
      // The history default is parsed with JsonUtil.parseJson, while the unRead default goes
      // through toBean; both read the single list out of a wrapper object.
      messageRules.history = JsonUtil.parseJson(
          "{\"history\":[{\"mt\":\"649\"},{\"mt\":\"604\"},{\"mt\":\"10001\"},{\"mt\":\"10011\"},{\"mt\":\"865\"},{\"mt\":\"641\"},{\"mt\":\"10010\"},{\"mt\":\"647\"},{\"mt\":\"605\"},{\"mt\":\"866\"},{\"mt\":\"642\"},{\"mt\":\"680\"},{\"mt\":\"640\"},{\"mt\":\"864\"},{\"mt\":\"655\"},{\"mt\":\"12001\"},{\"mt\":\"673\"},{\"mt\":\"648\"},{\"mt\":\"local\"},{\"et\":\"127\"},{\"et\":\"105\"},{\"et\":\"130\"}]}",
          MessageRules.class).history;
    }
    return messageRules;
  }

  /**
   * Both null and zero length count as empty, so "" returns true and " " returns false.
   */
  public static boolean isEmptyText(CharSequence text) {
    if (text == null || text.length() == 0) {
      return true;
    }
    return false;
  }

  /**
   * The Long is unboxed with longValue() on the chat-process path, so a null size throws
   * NullPointerException there.
   */
  public static void setUploadSize(Long size) {
    if (EChatUtils.isChatProcess()){
      EChatUtils.getSPUtils().put("sp_upload_size", size.longValue());
    } else {
      EChatDataShareHelper.setUploadSize(size);
    }
  }

  public static Long getUploadSize() {
    if (EChatUtils.isChatProcess()){
      // The fallback used when nothing is stored is 5242880, which is 5 × 1024 × 1024.
      return EChatUtils.getSPUtils().getLong("sp_upload_size", 5242880L);
    } else {
      return EChatDataShareHelper.getUploadSize();
    }
  }

  public static void setUploadFileType(String fileType) {
    if (EChatUtils.isChatProcess()){
      EChatUtils.getSPUtils().put("sp_upload_file_tpye", fileType);
    } else {
      EChatDataShareHelper.setUploadFileType(fileType);
    }
  }

  public static String getUploadFileType() {
    if (EChatUtils.isChatProcess()){
      return EChatUtils.getSPUtils().getString("sp_upload_file_tpye", "");
    } else {
      return EChatDataShareHelper.getUploadFileType();
    }
  }

  /**
   * Serialises the object to JSON and stores it through setUploadServiceParams, so
   * getUploadServiceData can parse it back from the same key or helper.
   */
  public static void setUploadServiceData(UploadServiceData uploadServiceData) {
    String s = JsonUtil.toJSON(uploadServiceData);
    setUploadServiceParams(s);
  }

  public static void setUploadServiceParams(String uploadServiceData) {
    if (EChatUtils.isChatProcess()){
      EChatUtils.getSPUtils().put("sp_upload_service_params", uploadServiceData);
    } else {
      EChatDataShareHelper.setUploadServices(uploadServiceData);
    }
  }

  public static String getUploadServiceParams() {
    if (EChatUtils.isChatProcess()){
      return EChatUtils.getSPUtils().getString("sp_upload_service_params", "");
    } else {
      return EChatDataShareHelper.getUploadServices();
    }
  }

  /**
   * A null or empty stored string yields a new default object instead of being parsed.
   */
  public static UploadServiceData getUploadServiceData() {
    String services = getUploadServiceParams();
    if (!TextUtils.isEmpty(services)) {
      return JsonUtil.toBean(services, UploadServiceData.class);
    }
    return new UploadServiceData();
  }
}
