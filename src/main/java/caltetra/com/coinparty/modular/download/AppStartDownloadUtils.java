/*
 * Downloads startup resources one after another and caches them in shared preferences: a region
 * address archive unzipped to a file, then five word lists stored as text. Each step ends by
 * calling the listener's backNext with its preference key, and the listener maps that key to the
 * next download, so the steps run in a fixed order and stop after the safe list. A step is skipped
 * when the URL saved under its key equals the requested one. A failed step is tried once more
 * before the chain moves on. The push video and room word helpers are separate one-shot static
 * methods.
 */
package caltetra.com.coinparty.modular.download;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.utils.FileUtil;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.NetUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AppStartDownloadUtils {
    private static final String TAG="AppStartDownloadUtils";
    private BackNextListener nextListener;
    /**
     * Retry flag shared by every instance because it is static. A value of 0 lets the current step
     * retry once, and 1 makes the next failure advance the chain; backNext resets it to 0 for each
     * new step.
     */
    private static int reTryCount=0;
    public AppStartDownloadUtils(Context context, String adWordUrl, String nickWordUrl, String sensitiveWordUrl, String urlSensitiveWordsPolitical, String urlSensitiveWordsSafe) {
        // Maps the key of the finished step to the next download. For example, "" is treated as
        // "SP_USER_URL_ADDRESS", which starts the ad list; "senstive_ad_url" then starts the
        // nickname list, and so on up to "SP_SENSTIVE_SAFE_URL", which matches no branch and ends
        // the chain.
        nextListener=new BackNextListener() {
            @Override
            public void backNext(String key) {
                reTryCount=0;
                Log.v(TAG,"backNext===" +key);
                if(StringUtil.isEmpty(key)){
                    backNext("SP_USER_URL_ADDRESS");
                }else{
                    if (key.equals("SP_USER_URL_ADDRESS")) {
                        startDownloadWord(context, adWordUrl, "senstive_ad_url", "senstive_ad_msg");
                    } else if ("senstive_ad_url".equals(key)) {
                        startDownloadWord(context, nickWordUrl, "senstive_nickname_url", "senstive_nickname_msg");
                    } else if ("senstive_nickname_url".equals(key)) {
                        startDownloadWord(context, sensitiveWordUrl, "senstive_url", "senstive_msg");
                    } else if ("senstive_url".equals(key)) {
                        startDownloadWord(context, urlSensitiveWordsPolitical, "SP_SENSTIVE_POLITICAL_URL", "SP_SENSTIVE_POLITICAL_MSG");
                    } else if ("SP_SENSTIVE_POLITICAL_URL".equals(key)) {
                        startDownloadWord(context, urlSensitiveWordsSafe,"SP_SENSTIVE_SAFE_URL", "SP_SENSTIVE_SAFE_MSG");
                    }
                }
            }
        };
    }

    /**
     * Begins at the ad word list; the address step runs only through startDownload, which then
     * joins the same chain.
     */
    public void start(){
        if(nextListener!=null){
            nextListener.backNext("");
        }
    }

    public interface BackNextListener{
        void backNext(String key);
    }

    //下载区域地址
    public void startDownload(Context context, String urlAddress) {
        // A stored address equal to urlAddress means the archive was already unzipped, so no
        // network call is made.
        String address = SPUtil.getString(context, "SP_USER_URL_ADDRESS");
        if (!StringUtil.isEmpty(address) && address.equals(urlAddress)) {
            nextListener.backNext("SP_USER_URL_ADDRESS");
        } else {
            if (!TextUtils.isEmpty(urlAddress)) {
                // On the first failure reTryCount goes from 0 to 1 and startDownload runs again; a
                // second failure sees 1 and advances without saving the URL, so a later launch
                // downloads it again.
                HttpFactory.downLoadFile(urlAddress, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if(reTryCount==0){
                            reTryCount++;
                            startDownload(context,urlAddress);
                        }else{
                            nextListener.backNext("SP_USER_URL_ADDRESS");
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Unzips the response stream into the "province" folder as province.txt;
                        // the URL is saved only when this succeeds.
                        boolean success = FileUtil.unZipFolder(response.body().byteStream(), FileUtil.getTypeFileParentStr(context,"province"), "province.txt");
                        Log.v(TAG, "addressUrl===" + urlAddress + "==success==" + success);
                        if (success) {
                            SPUtil.setString(context, "SP_USER_URL_ADDRESS", urlAddress);
                            nextListener.backNext("SP_USER_URL_ADDRESS");
                        }else{
                            if(reTryCount==0){
                                reTryCount++;
                                startDownload(context,urlAddress);
                            }else{
                                nextListener.backNext("SP_USER_URL_ADDRESS");
                            }
                        }
                    }
                });
            }else{
                // An empty URL still advances the chain, so the word lists are downloaded anyway.
                nextListener.backNext("SP_USER_URL_ADDRESS");
            }
        }
    }


    //敏感词下载
    public void startDownloadWord(final Context context, String downloadWord, String keyUrl, final String keyMsg) {
        // Same skip rule per list: keyUrl holds the URL last fetched and keyMsg holds its text.
        String senstiveUrl = SPUtil.getString(context, keyUrl);
        if (!StringUtil.isEmpty(senstiveUrl) && senstiveUrl.equals(downloadWord)) {
            nextListener.backNext(keyUrl);
        } else {
            if (!TextUtils.isEmpty(downloadWord)) {
                HttpFactory.downLoadFile(downloadWord, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if(reTryCount==0){
                            reTryCount++;
                            startDownloadWord(context,downloadWord,keyUrl,keyMsg);
                        }else{
                            nextListener.backNext(keyUrl);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // data stays empty on a non-2xx reply or a read error, which sends the
                        // flow into the retry branch.
                        String data = "";
                        try {
                            if (response.isSuccessful()) {
                                data = response.body().string();
                            } else {
                                response.body().close();
                            }
                        } catch (IOException e) {
                            Log.v(TAG, "startDownloadWord==read error===" + keyUrl);
                        }
                        if (!StringUtil.isEmpty(data)) {
                            // URL and text are stored together, so a later skip by URL finds the
                            // text saved from that URL.
                            SPUtil.setString(context, keyUrl, downloadWord);
                            SPUtil.setString(context, keyMsg, data);
                            nextListener.backNext(keyUrl);
                            Log.v(TAG, "startDownloadWord==success===" + keyUrl );
                        }else{
                            if(reTryCount==0){
                                reTryCount++;
                                startDownloadWord(context,downloadWord,keyUrl,keyMsg);
                            }else{
                                nextListener.backNext(keyUrl);
                            }
                        }
                    }
                });
            }else{
                nextListener.backNext(keyUrl);
            }
        }
    }

    //下载推送视频
    public static void downLoadPushVideoFile(final Context context, String url) {
        // Returns without downloading when not on Wi-Fi.
        if(!NetUtils.isWifi(context)){
            return;//非wifi条件下不下载
        }
        Log.v(TAG,"downLoadPushVideoFile===start===");
        HttpFactory.downLoadFile(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.body().close();
                    return;
                }
                // Writes video_push_coin.mp4 into the cache directory's download folder and sets
                // the preference flag only on success.
                boolean success = FileUtil.saveFile(response.body().byteStream(), context.getCacheDir().getAbsolutePath()+"/download/", "video_push_coin.mp4");
                if(success){
                    Log.v(TAG,"downLoadPushVideoFile===success===");
                    SPUtil.setBoolean(context, "video_push_coin_local", true);
                }

            }
        });
    }

    /**
     * Downloads a word list into keyUrl and keyMsg with no skip check, no retry and no chain step.
     */
    public static void startDownloadRoomWord(final Context context, String downloadWord, String keyUrl, final String keyMsg) {
        if ( !StringUtil.isEmpty(downloadWord)) {
            HttpFactory.downLoadFile(downloadWord, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read before the status check; the pair is stored only for a
                    // successful reply with non-empty text.
                    String data = response.body().string();
                    if (response.isSuccessful() && !StringUtil.isEmpty(data)) {
                        SPUtil.setString(context, keyUrl, downloadWord);
                        SPUtil.setString(context, keyMsg, data);
                        Log.v(TAG, "startDownloadRoomWord==success===" + keyUrl );
                    }
                }
            });
        }
    }

}
