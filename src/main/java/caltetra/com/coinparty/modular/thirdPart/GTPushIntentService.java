package caltetra.com.coinparty.modular.thirdPart;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import caltetra.com.coinparty.common.utils.PushUtil;

/**
 * Hears the Getui pushes: each message's payload is the push JSON that PushUtil shows as a
 * notification.
 */
public class GTPushIntentService extends GTIntentService {

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        try {
            PushUtil.openPush(context, new JSONObject(new String(message.getPayload(), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
