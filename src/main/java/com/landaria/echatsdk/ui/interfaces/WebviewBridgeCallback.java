package com.landaria.echatsdk.ui.interfaces;

import com.landaria.echatsdk.model.DialogMessage;
import com.landaria.echatsdk.model.PreViewImageMesage;
import com.landaria.echatsdk.model.ToastMessage;
import com.landaria.echatsdk.model.VideoMessage;
import com.landaria.echatsdk.model.VoiceMessage;

/**
 * What the JS bridge hands on to the screen that hosts the chat page.
 */
public interface WebviewBridgeCallback {

    /** "startChat", "connectGetUnread" or "restartChat": the page starts connecting. */
    void handleDialog(String type);

    /** "stop": the page has loaded and the loading dialog can go. */
    void handleProgressDialog(String type);

    void handleOpenMap();

    void handlePreviewImgMsg(PreViewImageMesage previewImgMsg);

    void handleVideoMessage(VideoMessage videoMessage);

    void sendVoiceMessage(VoiceMessage voiceMessage);

    /** 20001 opens the camera, 20003 the recorder. */
    void onCallbackCode(int code);

    void selectMedia(String type, int limit, boolean isCamera, int fileType);

    void reportUploadError(int type);

    void showToastMessage(ToastMessage message);

    void sendNetworkType();

    void showDialog(DialogMessage dialogMessage);

    void openLink(String link, String coverType, int chatModel, int linkType);

    void openFile(String identityKey, String clientFileId, String filePath);

    void onBridgeClose();

    /** The page tells that a message came in; the screen has nothing more to do for it. */
    default void onNewMessage(String message) {
    }
}
