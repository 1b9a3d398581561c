/*
 * Gathers the compile-time constants the SDK shares between its parts: extra and storage key
 * names, broadcast actions, default hosts and request paths, log tags, activity request codes and
 * small numeric code sets grouped in nested interfaces. Strings here are matched by equality, so a
 * sender and a receiver agree only when both use the same constant. EChatMessageSubscription, for
 * one, builds and filters its broadcasts with SUBSCRIPTION_ACTION, SUBSCRIPTION_MESSAGE_KEY and
 * EXTRA_SDK_PACKAGE_NAME. The primitive and String fields are constant expressions, so javac
 * copies their values into every class that reads them, and a changed value takes effect only in
 * code that is recompiled.
 */
package com.landaria.echatsdk.utils;

public class EChatConstants {
    public static final String EXTRA_MESSAGE = "extra_message";
    public static final String EXTRA_MESSAGE_TYPE = "extra_message_type";
    public static final String EXTRA_NOTIFY = "extra_notify";
    public static final String EXTRA_NOTIFY_ID = "extra_notify_id";

    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";

    public static final String EXTRA_SDK_NAME = "extra_sdk_name";
    public static final String EXTRA_SDK_MESSGE = "extra_sdk_messge";

    public static final String EXTRA_SDK_NATIVE_NAME = "extra_sdk_native_name";
    public static final String EXTRA_SDK_NATIVE_MESSAGE = "extra_sdk_native_message";
    public static final String EXTRA_SDK_NATIVE_MESSAGE_SERIALIZABLE = "extra_sdk_native_message_serializable";

    public static final String EXTRA_SDK_PACKAGE_NAME = "extra_sdk_package_name";
    public static final String EXTRA_SDK_SERVICE_MODE = "extra_sdk_service_mode";
    public static final String EXTRA_SDK_SERVICE_DEBUG_LOW_ANDROID = "extra_sdk_service_debug_low_android";
    public static final String EXTRA_SDK_SERVICE_NOUI_NOCHAT_COUNT = "extra_sdk_service_noui_nochat_count";

    public static final String RESULT_MSG = "result_msg";
    public static final String EXTRA_BROWER_JS_PARAMS = "extra_brower_js_params";
    public static final String EXTRA_BROWER_URL = "extra_brower_url";
    public static final String EXTRA_WEBSOCKET_URL = "extra_websocket_load_url";
    public static final String EXTRA_HTML5_LOAD_URL = "extra_load_url";
    public static final String EXTRA_LOW_VERSION_HTML5_URL = "extra_low_version_html5_url";

    public static final String KV_API_SERVER_HOST = "kv_api_server_host";
    public static final String KV_COMPANYID = "kv_companyid";
    public static final String KV_ENCRYPTVID = "kv_encryptvid";
    public static final String KV_VISITORID = "kv_visitorid";
    public static final String KV_CHATPARAMCONFIG = "kv_chatparamconfig";
    public static final String KV_CHAT_START_TIME = "kv_chat_start_time";
    /**
     * Unlike its neighbours this key ends in an underscore, so any text appended to it stays
     * separated from the base name.
     */
    public static final String KV_METADATA_PUSHINFO_VIP_INFO = "kv_metadata_pushinfo_vip_info_";
    public static final String KV_METADATA_PUSHINFO_VIP_CURRENT_USER = "kv_metadata_pushinfo_vip_current_user";
    public static final String KV_SERVER_COUNT = "server_count";
    public static final String KV_LOCAL_COUNT = "local_count";

    public static final String DEFAULT_API_SERVER_HOST = "api.vendor.example";
    public static final String DEFAULT_DOWNLOAD_SERVER = "https://sdk-h5.vendor.example";
    public static final String DEFAULT_WEBSOCKET_URL = "https://ws.vendor.example";
    /**
     * A path starting with a slash and carrying no host, so it forms a full URL only once prefixed
     * with a server address.
     */
    public static final String DEFAULT_LOWANDROID_WEB_URL = "/visitor/sdk/chat.html";

    /**
     * Request paths relative to a host; version segments such as /1.2 and /1.1 are part of the
     * strings themselves, so changing an endpoint's version means editing the constant.
     */
    public static final String VISITOR_VIP_BIND_PUSHINFO = "/chatapi/sdkLogin";
    public static final String VISITOR_VIP_UNBIND_PUSHINFO = "/chatapi/sdkLogout";
    public static final String GET_COUNT_UNREAD = "/getVisitorUnReadMsgCount/1.2";
    public static final String SEND_VISEVT = "/pushVisitorEvent/1.1";
    public static final String GET_SDK_LOG_UP_TOKEN = "/upload/token/sdkLog";
    /**
     * Two paths in fixed order, read by index, so swapping them swaps which path index 0 and index
     * 1 give. Unlike the String constants, an array is not a compile-time constant, so its
     * contents are not copied into callers.
     */
    public static final String[] HTTP_MEIDA_TOEKN = {"/chatapi/jobh/gqt", "/chatapi/jobh/gat"};

    public static final String LOG = "EChatSDK";

    public static final String LOG_CORE = "EChat_Core";
    public static final String LOG_DATA_SP = "EChat_DataSP";
    public static final String LOG_COMETD = "EChat_Cometd";
    public static final String LOG_HTTP = "EChat_HTTP";
    public static final String LOG_AUDIO_RECORD = "EChat_Audio";
    public static final String LOG_CHAT_SENDMSG = "EChat_ChatSendmsg";
    public static final String LOG_CHAT_GETMSG = "EChat_ChatGetmsg";
    public static final String LOG_CHAT_MANAGER = "ECManager";
    public static final String LOG_CHAT_SERVICE = "EChat_ChatService";
    public static final String LOG_MESSAGE_RECEIVE = "EChat_Msg_Receive";
    public static final String LOG_UTILS = "EChat_Utils";
    public static final String LOG_18nUtils = "EChat_I18nUtils";
    public static final String LOG_18nRulesUtils = "EChat_I18nRulesUtils";
    public static final String LOG_JSONUtils = "EChat_JSONUtils";
    public static final String LOG_UI = "EChat_UI";
    public static final String LOG_WEBACTIVITY = "EChat_WebviewActivity";
    public static final String LOG_H5_RES = "EChat_H5res";
    public static final String LOG_MSG_HANDLER = "EChat_ChatHandler";
    public static final String LOG_DOWNLOAD_SERVER = "EChat_DownloadService";
    public static final String LOG_UPLOAD_SERVER = "EChat_UploadService";
    public static final String LOG_DOWNLOAD_SYSTEM = "EChat_DownloadSYS";


    /**
     * In Android a process name starting with a colon is private to the app and is formed by
     * appending it to the package name, so this yields the package name followed by :chat.
     */
    public static final String CHAT_PROCESS_NAME = ":chat";
    public static final String ECHAT_WEBVIEW_PROCESS_NAME = ":echatwebview";

    public static final int MSG_START_SERVICE = 90002;
    public static final int MSG_MAINTENANCE_SERVICE = 90001;
    public static final String WEBVIEW_BRIDGE_NAME = "EchatJsBridge";
    public static final String JAVASCRIPT_FUNCTION_NAME_CALLECHATJS = "callEchatJs";
    public static final String JAVASCRIPT_FUNCTION_NAME_CALLECHATJSCONNECT = "callEchatJsConnect";

    public static final String SP_VERSION = "EChatSPVersion";
    public static final String SP_NAME = "EChatSP";
    public static final String SP_NAME_USER = "EChat";
    public static final String SP_OBJECT_NAME = "EChatObjectSP";
    public static final String SP_OBJECT_NAME_UNREAD = "EChatObjectSPUnread";

    public static final String SP_H5_UPDATEINTERVAL = "sp_h5_updateinterval";
    public static final String SP_H5_LAST_UPDATE_TIME = "sp_h5_last_update_time";
    public static final String C_H5_RES_URL = "c_h5_res_url";
    public static final String SP_ROBOT_NICKNAME = "sp_robot_nickname";
    public static final int SP_VERSION_CODE = 1;
    /**
     * 8 × 60 × 60 evaluates to 28800, which is eight hours when counted in seconds; the L suffix
     * makes the product a long.
     */
    public static final long DEFAULT_UPDATE_INTERVAL = 8 * 60 * 60L;
    public static final String SP_UPLOAD_FILE_TPYE = "sp_upload_file_tpye";
    public static final String SP_UPLOAD_SIZE = "sp_upload_size";
    /**
     * 5 × 1024 × 1024 evaluates to 5242880, five mebibytes when counted in bytes; the L suffix
     * makes the arithmetic long.
     */
    public static final long DEFAULT_UPLOAD_SIZE = 5 * 1024 * 1024L;
    public static final String SP_UPLOAD_SERVICE_PARAMS = "sp_upload_service_params";
    public static final String SP_TRANSPORT_MODE = "sp_transport_mode";

    /**
     * These are full package-qualified action strings, except ACTION_CONNECTION_STATS, which is a
     * bare word; an intent filter matches an action only on the exact string.
     */
    public static final String ACTION_MESSAGE_RECEIVED = "com.landaria.echatsdk.action.new_msg_received";
    public static final String ACTION_SERVICE_MESSAGE_RECEIVED = "com.landaria.echatsdk.action.new_service_received";
    public static final String ACTION_CONNECTION_STATS = "connection_status";
    public static final String ACTION_ECHATSDK_NATIVE_RECEIVED = "com.landaria.echatsdk.action.sdknative";

    public static final String ACTIVITY_EXTRA_CHATPARAM = "activity_extra_chatparam";
    public static final String ACTIVITY_EXTRA_EXTRA_PARAM = "activity_extra_extraparam";
    public static final String ACTIVITY_EXTRA_CHANGEROUTE = "activity_extra_changeroute";
    public static final String HUAWEIGalleryPackageName = "com.android.gallery3d";
    /**
     * Offsets from this base give request codes 17001 to 17009, while the two camera codes sit
     * apart at 17021 and 17022, so none collide. All stay below 65536, and androidx activities
     * accept request codes only in the low 16 bits.
     */
    public static final int REQUEST_CODE_FROM_MATISSE = 17001;
    public static final int REQUEST_CODE_FROM_MATISSE_NOT_MESSAGE = REQUEST_CODE_FROM_MATISSE + 1;
    public static final int REQUEST_CODE_FROM_MAP_LOCATION = REQUEST_CODE_FROM_MATISSE + 2;
    public static final int REQUEST_CODE_FROM_CUSTOM_GALLARY = REQUEST_CODE_FROM_MATISSE + 3;
    public static final int REQUEST_CODE_FROM_CUSTOM_CAMERA = REQUEST_CODE_FROM_MATISSE + 4;
    public static final int REQUEST_CODE_FROM_HUAWEI_GALARY = REQUEST_CODE_FROM_MATISSE + 5;
    public static final int REQUEST_CODE_FROM_HUAWEI_GALARY_NOT_MESSAGE = REQUEST_CODE_FROM_MATISSE + 6;
    public static final int REQUEST_CODE_FROM_SYSTEM_DOCUMENT = REQUEST_CODE_FROM_MATISSE + 7;
    public static final int REQUEST_CODE_FROM_SYSTEM_DOCUMENT_NOT_MESSAGE = REQUEST_CODE_FROM_MATISSE + 8;
    public static final int REQUEST_CODE_FROM_CAMERA = 17021;
    public static final int REQUEST_CODE_FROM_CAMERA_NOT_MESSAGE = 17022;
    public static final String SDK_VALUE_DEFAULT_FAIL = "fail";
    public static final String SDK_VALUE_DEFAULT_SUCCESS = "success";

    public static final String EXTRA_DEBUG_CONSOLE = "extra_h5_console";
    public static final String EXTRA_MAP_POI = "extra_map_poi";
    public static final String EXTRA_VIDEO_URL = "extra_video_url";

    public static final String SDK_VERSION = "1.1.3.0x";
    public static final String SDK_H5_VERSION = "1.0.0.0";

    public static final int DEFAULT_MAX_AUDIO_RECORD_TIME_SECOND = 60;
    public static final long INTERVAL_TIME = 500L;
    /**
     * The four transport values 4, 1, 8 and 2 are each a different power of two, so they stay
     * distinguishable even when ORed into one int.
     */
    public static final int JETTY_MODE = 4;
    public static final int WEBSOCKET_MODE = 1;
    public static final int OKHTTP_MODE = 8;
    public static final int OKHTTP_WEBSOCKET_MODE = 2;

    public static final String SERVICE_START_TIME = "service_start_time";

    /**
     * Matches a dollar sign, an optional opening brace, a word in group 1, then up to three
     * optional comma-led digit runs in groups 2 to 4, and must end with a closing brace. For
     * ${name,1,2}, group 1 is name, group 2 is 1, group 3 is 2 and group 4 is null; $name} also
     * matches, because the opening brace is optional.
     */
    public static final String REGEX_LOCAL_MESSAGE = "\\$\\{?(\\w+),?(\\d+?)?,?(\\d+?)?,?(\\d+?)?\\}";

    /**
     * If this is used as a JobScheduler job id, scheduling another job under the same id from this
     * app replaces the pending one.
     */
    public static final int ECHAT_JOB_SERVICE_ID = 1700;


    /**
     * Fields in an interface are implicitly public, static and final, so each VALUE_n in these
     * nested interfaces is a constant reached as, for example, EChatConstants.ErrorCode.VALUE_3.
     */
    public interface BooleanFlagCode {
        int VALUE_1 = 1;
        int VALUE_0 = 0;
    }

    /**
     * These codes are byte-typed; in an expression with an int the byte is widened first, so
     * VALUE_2 == 2 holds.
     */
    public interface ServiceModeCode {
        byte VALUE_2 = 2;
        byte VALUE_3 = 3;
        byte VALUE_4 = 4;
    }

    public interface TransportTypeCode {
        byte VALUE_1 = 1;
        byte VALUE_2 = 2;
        byte VALUE_3 = 3;
    }

    public interface RouteModeCode {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
    }

    /**
     * Codes 1 to 7 run without gaps and then jump to 100 and 200; nothing from 8 to 99 is defined.
     */
    public interface ChatEventCode {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
        int VALUE_7 = 7;

        int VALUE_100 = 100;
        int VALUE_200 = 200;
    }

    public interface ErrorCode {
        int VALUE_0 = 0;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
        int VALUE_7 = 7;
        int VALUE_8 = 8;
        int VALUE_9 = 9;
        int VALUE_10 = 10;
        int VALUE_11 = 11;
        int VALUE_12 = 12;
        int VALUE_13 = 13;
        int VALUE_14 = 14;
        int VALUE_15 = 15;

    }

    /**
     * These codes are Strings, not ints, so they must be compared with equals, and "1" never
     * equals the int 1.
     */
    public interface ChatTypeValues {
        String VALUE_1 = "1";
        String VALUE_2 = "2";
    }

    /**
     * The values run from 0 to 8, with no VALUE_4 defined.
     */
    public interface MessageTypeCode {
        byte VALUE_0 = 0;
        byte VALUE_1 = 1;
        byte VALUE_2 = 2;
        byte VALUE_3 = 3;
        byte VALUE_5 = 5;
        byte VALUE_6 = 6;
        byte VALUE_7 = 7;
        byte VALUE_8 = 8;
    }

    public interface MediaKindCode {
        byte VALUE_0 = 0;
        byte VALUE_1 = 1;
        byte VALUE_2 = 2;
    }

    public interface MessageDirectionCode {
        byte VALUE_0 = 0;
        byte VALUE_1 = 1;
        byte VALUE_2 = 2;
    }

    public interface VoiceStatusCode {
        byte VALUE_1 = 1;
        byte VALUE_2 = 2;
        byte VALUE_3 = 3;
        byte VALUE_4 = 4;
        byte VALUE_5 = 5;
        byte VALUE_6 = 6;
    }

    public interface LoadStageCode {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
    }

    public interface PageModeCode {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
    }

    public interface WebEventNames {
        String CLOSE_CHAT = "close_chat";
        String SEND_VISEVT = "send_visevt";
        String UPDATE_VISITOR_METADATA = "update_visitor_metadata_mydata";
        String CLOSE_DIALOG_SUCCESS = "close_dialog_handle_chat_success";
        String CLOSE_DIALOG_VISITOR_OPERATION = "close_dialog_handle_chat_visitor_operation";
        String INIT_WEBSOCKET = "init_websocket";
        String UPDATE_TITLE = "update_title";
    }


    public interface VideoDownloadKeys {
        String VIDEO_DOWNLOAD_ACTION = "com.echat.chat.action.DOWNLOAD_VIDEO";
        /**
         * This aliases EXTRA_VIDEO_URL, so an extra written under either name is read back under
         * the other.
         */
        String VIDEO_URL_KEY = EXTRA_VIDEO_URL;
        String VIDEO_FILE_NAME_KEY = "extra_video_file_name";
    }

    /**
     * SUBSCRIPTION_ACTION is both the action EChatMessageSubscription broadcasts and the one its
     * receivers filter for, so changing it here moves both ends together.
     */
    public interface LocalBroadcastActions {
        String NEW_MSG_ACTION = "com.landaria.echatsdk.action.SDK_LOCAL_MSG_NEW_MSG";
        String UNREAD_CHANGE_ACTION = "com.landaria.echatsdk.action.SDK_UNREAD_CHANGE";
        String CLEAR_UNREAD_ACTION = "com.landaria.echatsdk.action.CLEAR_UNREAD_COUNT";
        String UPDATE_LAST_MESSAGE_ACTION = "com.landaria.echatsdk.action.UPDATE_LAST_MESSAGE";
        String SUBSCRIPTION_ACTION = "com.landaria.echatsdk.action.SUBSCRIPTION_MESSAGE";
    }

    /**
     * SUBSCRIPTION_MESSAGE_KEY names the extra that carries the SDKMessage in subscription
     * broadcasts.
     */
    public interface MessageExtraKeys {
        String NEW_MESSAGE_KEY = "extra_new_message";
        String UNREAD_CHANGE_KEY = "extra_unread_change";
        String UNREAD_TIME_KEY = "extra_unread_time";
        String UPDATE_MESSAGE_KEY = "extra_update_message";
        String SUBSCRIPTION_MESSAGE_KEY = "extra_subscription_message";
    }

    /**
     * The talkId, talkType and chatDetailList strings are identical in this and the next two
     * interfaces, so the three sources share key names and differ only in their FROM_ flag.
     */
    public interface DbMessageKeys {
        String FROM_DB_MSG = "msgFromDB";
        String TALK_ID_KEY = "talkId";
        String TALK_TYPE_KEY = "talkType";
        String CHAT_DETAIL_LIST_KEY = "chatDetailList";
        String IS_FORWARD_KEY = "isForward";
        String SEND_STATUS_KEY = "sendStatus";
    }

    public interface HistoryMessageKeys {
        String FROM_HISTORY_MSG = "msgFromHistory";
        String ALL_TALK_IDS_FROM_HISTORY = "allTalkIdFromHistory";
        String TALK_ID_KEY = "talkId";
        String TALK_TYPE_KEY = "talkType";
        String CHAT_DETAIL_LIST_KEY = "chatDetailList";
        /**
         * This is the four-character text null, not a null reference; a string compared against it
         * with equals matches only that literal text.
         */
        String NULL_TEXT = "null";
    }

    public interface UnreadMessageKeys {
        String FROM_UNREAD_MSG = "msgFromUnRead";
        String TALK_ID_KEY = "talkId";
        String TALK_TYPE_KEY = "talkType";
        String CHAT_DETAIL_LIST_KEY = "chatDetailList";
        String NULL_TEXT = "null";
    }

    public static final String SDK_FUNNAME = "functionName";
    public static final String SDK_FUNVALUE = "value";
    public static final String SDK_FUN_NAMEVAULE_SETTITLE = "setTitle";
    public static final String SDK_FUN_NAMEVAULE_CHANGE_CLOSE_BTNSTATUS = "changeCloseBtnStatus";
    public static final String SDK_FUN_NAMEVALUE_PREPAREUPLOAD = "prepareUpload";
    public static final String SDK_FUN_NAMEVALUE_VOICE = "voice";
    public static final String SDK_FUN_NAMEVALUE_MSG_FROM_SERVER = "msgFromServer";

    public static final String SDK_FUN_NAME_UPLOAD_START = "uploadStart";
    public static final String SDK_FUN_NAME_UPLOAD_PROGRESS = "uploadProgress";
    public static final String SDK_FUN_NAME_DOWNLOAD_PROGRESS = "downloadProgress";
    public static final String SDK_FUN_NAME_DOWNLOAD_FILE = "downloadFile";
    public static final String SDK_FUN_NAME_UPLOAD_END = "updateLocalMessage";
    public static final String SDK_FUN_NAME_RESEND_FILE = "resendFile";
    public static final String SDK_FUN_NAME_CANCEL_DOWNLOAD_FILE = "cancelDownloadFile";
    public static final String SDK_FUN_NAME_NEWORK_CONNECT = "isNetworkConnected";

    public static final String SDK_FUN_VALUE_CLOSE_URL_VIEW = "closeUrlView";
    public static final String SDK_FUN_VALUE_IS_SDK_WEB = "isSDKWebview";
    public static final String SDK_FUN_VALUE_VISITORID = "getVisitorId";
    public static final String SDK_FUN_VALUE_SET_VISITORID = "setVisitorId";
    public static final String SDK_FUN_VALUE_VOICE_TYPE = "type";
    public static final String SDK_FUN_VALUE_VOICE_DURATION = "duration";
    public static final String SDK_FUN_VALUE_VOICE_TIMEOUT = "timeout";
    public static final String SDK_FUN_VALUE_VOICE_INIT_STATUS = "init";
    public static final String SDK_FUN_VALUE_VOICE_DB = "db";
}
