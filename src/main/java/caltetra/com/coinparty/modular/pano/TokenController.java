/*
 * Builds credentials for the RTC service in two ways. getToken posts the user id and channel id as
 * JSON, signed by a "PanoSign" header of app id, timestamp and HMAC-SHA256 signature, and returns
 * the response's "token" field. getPaiLToken builds a token locally instead: a version, app id,
 * timestamp and Base64 entity, signed with HMAC-SHA256. Both take the app id from PanoInitHelper
 * and the key from getPanoAppSecret.
 */
package caltetra.com.coinparty.modular.pano;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.modular.mpush.util.crypto.Base64;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class TokenController {

    private static final String CHARSET = "UTF-8";
    private static final String PANO_TOKEN_URL = "https://api.pano.video/auth/token";
    private static final int BUFFER_SIZE = 1024;
    private static final String APP_SECRET = "YOUR_APP_SECRET";

    /**
     * Returns null when a listed exception is caught (each is printed), when the body is null, or
     * when it has no "token" key.
     */
    public String getToken(int roomId) {
        String result = null;
        URL url = null;
        try {
            url = new URL(PANO_TOKEN_URL);
            JSONObject params = new JSONObject();
            params.put("userId", UserUtils.getUserId(ApplicationEntrance.getInstance()));
            // The room id is sent as a string, e.g. 42 becomes "42".
            params.put("channelId", roomId + "");

            PanoInitHelper.getInstance();
            result = postAndParseJSON(url, params.toString(), PanoInitHelper.getPanoAppId());
            if(result != null) {
                JSONObject result_json = JSON.parseObject(result);
                result = result_json.getString("token");
            }
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String generatePanoSign(String appId, String appSecret) throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {
        // Seconds since the epoch, truncated: 12345678 ms gives 12345.
        long timestamp = System.currentTimeMillis() / 1000;
        String signature = signature(appId, timestamp, appSecret);
        // Result has the form "appId.timestamp.signature".
        return appId + "." + timestamp + "." + signature;
    }

    /**
     * HMAC-SHA256 over the app id joined directly to the timestamp digits, e.g. "abc" and 12345
     * sign "abc12345", keyed by the secret's UTF-8 bytes, then Base64-encoded.
     */
    public static String signature(String paramAppId, long timestamp, String paramAppSecret) throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {
        String params = paramAppId + timestamp;
        Mac mac = Mac.getInstance("HmacSHA256");
        SecretKeySpec secretKey = new SecretKeySpec(paramAppSecret.getBytes("UTF-8"), "HmacSHA256");
        mac.init(secretKey);
        byte[] hash = mac.doFinal(params.getBytes("UTF-8"));
        return Base64.getEncoder().encodeToString(hash);
    }

    /**
     * Sends the JSON body as a POST with a fresh signature and a random Tracking-Id on every call,
     * and returns the raw response text. An error status makes getInputStream throw IOException,
     * and the connection is always disconnected in the finally block.
     */
    private static String postAndParseJSON(URL l, String params, String appId) throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        HttpURLConnection connection = (HttpURLConnection) l.openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("charset", "utf-8");
        connection.setRequestProperty("Content-Length", Integer.toString(params.length()));
        connection.setRequestProperty("Authorization", "PanoSign " + generatePanoSign(appId, getPanoAppSecret()));
        connection.setRequestProperty("Tracking-Id",  UUID.randomUUID().toString());
        connection.setUseCaches(false);
        try {
            OutputStream out = connection.getOutputStream();
            try {
                out.write(params.getBytes("utf-8"));
            } finally {
                out.close();
            }
            return buildString(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads the stream in 1024-byte chunks until read returns -1, closes it even on failure, and
     * decodes the bytes as UTF-8; a null stream gives null.
     */
    public static String buildString(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return null;
        }
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        int readCount;
        try {
            byte[] buf = new byte[BUFFER_SIZE];
            while ((readCount = inputStream.read(buf)) != -1) {
                o.write(buf, 0, readCount);
            }
        } catch (IOException e) {
            throw e;
        } finally {
            inputStream.close();
            o.close();
        }

        return new String(o.toByteArray(), CHARSET);
    }

    /**
     * Same HMAC-SHA256 and Base64 steps as signature, but over a message the caller has already
     * assembled.
     */
    public static String signaturePaiL(String params, String paramAppSecret)
            throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        SecretKeySpec secretKey = new SecretKeySpec(paramAppSecret.getBytes("UTF-8"), "HmacSHA256");
        mac.init(secretKey);
        byte[] hash = mac.doFinal(params.getBytes("UTF-8"));
        return Base64.getEncoder().encodeToString(hash);
    }

    /**
     * Example: app id "abc", timestamp 12345 and Base64 entity E sign the message "02abc12345E",
     * giving "02.abc.12345.E.<signature>".
     */
    public static String generatePaiLToken(String paramAppId, String paramAppSecret, String entity) throws Exception {
        String tokenVersion = "02";
        long timestamp = System.currentTimeMillis() / 1000;
        String entityString = Base64.getEncoder().encodeToString(entity.getBytes("UTF-8"));

        String signanture = signaturePaiL(tokenVersion + paramAppId + timestamp + entityString, paramAppSecret);
        return tokenVersion + "." + paramAppId + "." + timestamp + "." + entityString + "." + signanture;
    }

    /**
     * The entity JSON carries the user id as a long and the channel id. Any exception is printed
     * and yields an empty string rather than null.
     */
    public static String getPaiLToken(String channelId, Context context){
        try {
            org.json.JSONObject params = new org.json.JSONObject();
            params.put("userId", NumberUtils.getLongValue(UserUtils.getUserId(context)));
            params.put("channelId", channelId);
            return generatePaiLToken(PanoInitHelper.getPanoAppId(), getPanoAppSecret(), params.toString());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Supplies the HMAC key used by both getToken's header and getPaiLToken.
     */
    public static String getPanoAppSecret(){
        return "YOUR_PANO_APP_SECRET";
    }
}
