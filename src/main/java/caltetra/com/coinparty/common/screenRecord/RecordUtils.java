/*
 * Static path and cleanup helpers for the snapshot cache under the app cache dir, where
 * cacheDir/<IMAGE_FILE_PATH> holds a snapshots folder and a snapshots_fix folder. Other helpers
 * prune the oldest file by a time parsed from its name, and collect image paths from both folders.
 */
package caltetra.com.coinparty.common.screenRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.utils.FileUtil;

/**
 * 录屏工具
 * */
public class RecordUtils {
    public static String getCacheDir() {
        return ApplicationEntrance.getInstance().getCacheDir().getAbsolutePath() + File.separator + Constans.IMAGE_FILE_PATH;
    }
    public static String getRecordDir(String cacheDir) {
        return cacheDir + File.separator + "snapshots";
    }

    /**
     * Compressed images go in IMAGE_FILE_PATH_COMPRESS inside the same path that getCacheDir
     * returns.
     */
    public static String getCompressDir() {//压缩完毕图片
        return ApplicationEntrance.getInstance().getCacheDir().getAbsolutePath() + File.separator
                + Constans.IMAGE_FILE_PATH + File.separator + Constans.IMAGE_FILE_PATH_COMPRESS;
    }

    public static String getFixDir(String cacheDir) {
        return cacheDir + File.separator + "snapshots_fix";
    }

    public static String getFixDir() {
        return getFixDir(getCacheDir());
    }

    public static String getRecordDir() {
        return getRecordDir(getCacheDir());
    }

    //确保目录存在并清空快照和修复图片目录
    public static void deleteAllRecordPushImgs() {
        // Each folder is created only if missing, parent first, because mkdir does not create
        // parents.
        String cacheDir = getCacheDir();
        final File cacheFile = new File(cacheDir);
        final File recordFile = new File(getRecordDir(cacheDir));
        final File fixFile = new File(getFixDir(cacheDir));
        if (!cacheFile.exists()) {
            cacheFile.mkdir();
        }
        if (!recordFile.exists()) {
            recordFile.mkdir();
        }
        if (!fixFile.exists()) {
            fixFile.mkdir();
        }
        FileUtil.deleteFolderFile(recordFile, false);
        FileUtil.deleteFolderFile(fixFile, false);
    }

    /**
     * @param isFile 为true时按"-"解析文件名中的时间，否则按"_"解析
     * @Description 删除创建时间最早的文件
     */
     public static boolean checkDeleteOldRecord(File directory, boolean isFile) {
        // Deletes at most one file, and only when the folder holds more than three; the oldest is
        // picked by getCreateTime, and on a tie the earliest listed is kept as oldest. Four files
        // with times 10, 20, 30 and 40 lose the one with 10 and return true. Three or fewer files,
        // or an unreadable folder, return false.
        File[] files = directory.listFiles();
        if (files != null && files.length > 3) {
            File tmpFile = files[0];
            long tempime = getCreateTime(tmpFile, isFile);
            for (File file : files) {
                long currentTime = getCreateTime(file, isFile);
                if (tempime > currentTime) {
                    tmpFile = file;
                    tempime = currentTime;
                }
            }
            tmpFile.delete();
            return true;
        }
        return false;
    }

    //获取当前的文件
    public static List<File> getPushRecord(boolean isFile) {
        // Applies the same pruning to the snapshots folder but returns the files that remain; with
        // three or fewer files nothing is deleted and the list is empty.
        File[] recordFile =  new File(getRecordDir()).listFiles();
        List<File> records = new ArrayList<>();
        if (recordFile != null && recordFile.length > 3) {
            File tmp = recordFile[0];
            long tempime = getCreateTime(tmp, isFile);
            for (File file : recordFile) {
                long currentTime = getCreateTime(file, isFile);
                if (tempime > currentTime) {
                    tmp = file;
                    tempime = currentTime;
                }
            }
            for (File file : recordFile) {
                if (file != tmp) {
                    records.add(file);
                }
            }
            tmp.delete();
        }
        return records;
    }
    public static long getCreateTime(File file, boolean isFile) {
        // Reads the time from the file name. With isFile it takes the second "-" field, so
        // "a-1500.jpg" gives 1500; otherwise it takes the fourth "_" field, so "a_b_c_1500.jpg"
        // gives 1500. Names that lack the field or hold no number throw.
        String temStr = isFile ? file.getName().split("-")[1] : file.getName().split("_")[3];
        return Long.parseLong(temStr.split("\\.")[0].toString());
    }

    public static String getSavePath(long masterMid) {//保存文件目录
        final String cacheDir = getCacheDir();
        // -1 selects the fix folder; any other value selects the snapshots folder.
        if (masterMid == -1) {//修复图片
            return getFixDir(cacheDir);
        } else {
            return getRecordDir(cacheDir);
        }
    }

    public static int getFileChildSize(File file) {
        // Returns 0 when the path is not a folder or cannot be read.
        File[] files = file.listFiles();
        return files == null ? 0 : files.length;
    }

    /**
     * 获取第一张修复图片和最多三张快照图片
     */
    public static List<String> getAllImagePath() {
        List<String> data = new ArrayList<>();
        final String cacheDir = getCacheDir();
        File fixFile = new File(getFixDir(cacheDir));
        File recordFile = new File(getRecordDir(cacheDir));
        File[] fixFileList = fixFile.listFiles();
        File[] recordFileList = recordFile.listFiles();
        // listFiles has no defined order, so "first" means first as listed; the result holds up to
        // four paths, with the fix image first.
        if (fixFileList != null && fixFileList.length > 0) {
            data.add(fixFileList[0].getAbsolutePath());//修复图片取第一个
        }
        if (recordFileList != null && recordFileList.length > 0) {
            int length = recordFileList.length;
            for (int i = 0; i < Math.min(3, length); i++) {//最多取三张
                data.add(recordFileList[i].getAbsolutePath());
            }
        }
        return data;
    }

    /**
     * 获取修复的图片
     */
    public static List<String> getFixImagePath() {
        List<String> data = new ArrayList<>();
        final String cacheDir = getCacheDir();
        File fixFile = new File(getFixDir(cacheDir));
        File[] fixFileList = fixFile.listFiles();
        if (fixFileList != null && fixFileList.length > 0) {
            data.add(fixFileList[0].getPath());//修复图片取第一个
        }
        return data;
    }
}
