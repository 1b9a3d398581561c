package caltetra.com.coinparty.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;

public class ImageFileUtils {

    /**
     * A file path for a picked image: the file of a file: URI, the media store's path of a content:
     * URI, else a copy of the content in the cache dir. Null when none can be had.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (!StringUtil.isEmpty(path) && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String dir = context.getCacheDir().getAbsolutePath() + File.separator + "picked" + File.separator;
        String name = System.currentTimeMillis() + ".jpg";
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (FileUtils.saveTheFile(in, dir, name)) {
                return dir + name;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
