package caltetra.com.coinparty.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers of the screen record, log and download code; the plain ones hand on to FileUtils.
 */
public class FileUtil {

    /**
     * Empties the folder and removes it too.
     */
    public static boolean deleteFolderFile(File file) {
        return deleteFolderFile(file, true);
    }

    /**
     * Empties the folder; containRoot also removes the folder (or the file) itself.
     */
    public static boolean deleteFolderFile(File file, boolean containRoot) {
        return FileUtils.deleteFile(file, containRoot);
    }

    /**
     * Deletes the files directly in the folder whose name ends with suffix.
     */
    public static void deleteFolderSpFile(File folder, String suffix) {
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isFile() && f.getName().endsWith(suffix)) {
                f.delete();
            }
        }
    }

    /**
     * Zips the folder into the zip file, the folder's name being the archive's top level.
     */
    public static void zipFolder(String srcDir, String zipPath) throws Exception {
        FileUtils.zipMachineFolder(srcDir, zipPath);
    }

    /**
     * The folder of one kind of downloaded file in the app's files dir, ending in a separator.
     */
    public static String getTypeFileParentStr(Context context, String type) {
        return context.getFilesDir().getAbsolutePath() + File.separator + type + File.separator;
    }

    /**
     * Unpacks the first file of the zip stream into dir under fileName; false on any failure.
     */
    public static boolean unZipFolder(InputStream inputStream, String dir, String fileName) {
        try (ZipInputStream zis = new ZipInputStream(inputStream)) {
            for (ZipEntry entry; (entry = zis.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) {
                    return FileUtils.saveTheFile(zis, dir, fileName);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean saveFile(InputStream inputStream, String dir, String fileName) {
        return FileUtils.saveTheFile(inputStream, dir, fileName);
    }

    /**
     * Saves the bitmap as a JPEG named fileName + ".jpg" in dir and returns its path.
     */
    public static String saveBitmapInCache(Context context, String fileName, Bitmap bitmap, String dir) {
        new File(dir).mkdirs();
        return FileUtils.saveBitmap(context, fileName + ".jpg", bitmap, dir);
    }

    /**
     * Appends the text to dir + fileName, creating both as needed.
     */
    public static void input2File(String content, String dir, String fileName) {
        File folder = new File(dir);
        folder.mkdirs();
        try (FileOutputStream os = new FileOutputStream(new File(folder, fileName), true)) {
            os.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
