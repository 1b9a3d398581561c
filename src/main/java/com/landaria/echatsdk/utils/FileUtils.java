/*
 * Path-based file and folder helpers that report success as booleans. A null or empty path
 * resolves to no File at all, so every method that resolves its path through getFileByPath returns
 * false for one. Deletion and copying walk folders recursively and stop at the first child that
 * fails, and single-file copies go through FileIOUtils.writeFileFromIS.
 */
package com.landaria.echatsdk.utils;

import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File and folder operations; each returns whether it worked.
 */
public final class FileUtils {

    private FileUtils() {
    }

    private static File getFileByPath(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    public static boolean isFileExists(String path) {
        File file = getFileByPath(path);
        return file != null && file.exists();
    }

    public static boolean createOrExistsDir(String dirPath) {
        File dir = getFileByPath(dirPath);
        // An existing plain file at the path gives false rather than being replaced; mkdirs also
        // creates any missing parents.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static boolean delete(String path) {
        return delete(getFileByPath(path));
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null when the folder cannot be read; the children are then skipped,
            // and file.delete() below fails on a folder that is not empty.
            if (children != null) {
                for (File child : children) {
                    // The first child that cannot be deleted ends the walk; children removed
                    // before it stay removed.
                    if (!delete(child)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    public static boolean rename(File file, String newName) {
        if (file == null || !file.exists() || TextUtils.isEmpty(newName)) {
            return false;
        }
        if (newName.equals(file.getName())) {
            return true;
        }
        File newFile = new File(file.getParent(), newName);
        // An existing target is never overwritten: the rename is refused and the file keeps its
        // old name.
        return !newFile.exists() && file.renameTo(newFile);
    }

    public static boolean copyFile(String srcPath, String destPath) {
        File src = getFileByPath(srcPath);
        File dest = getFileByPath(destPath);
        if (src == null || dest == null || !src.isFile()) {
            return false;
        }
        if (dest.getParentFile() != null) {
            // The mkdirs result is ignored here; writeFileFromIS tries the folder creation again
            // and fails if the folder is still missing.
            dest.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(src)) {
            return FileIOUtils.writeFileFromIS(dest, in);
        } catch (IOException e) {
            LogUtils.eTag(EChatConstants.LOG_UTILS, e);
            return false;
        }
    }

    /** Copies the folder's content into the destination folder. */
    public static boolean copyDir(File srcDir, File destDir) {
        if (srcDir == null || destDir == null || !srcDir.isDirectory()) {
            return false;
        }
        if (!destDir.exists() && !destDir.mkdirs()) {
            return false;
        }
        File[] files = srcDir.listFiles();
        if (files != null) {
            for (File file : files) {
                File dest = new File(destDir, file.getName());
                // Each entry keeps its name under destDir; subfolders recurse, and files go
                // through copyFile with absolute paths, which are never empty.
                boolean ok = file.isDirectory() ? copyDir(file, dest)
                        : copyFile(file.getAbsolutePath(), dest.getAbsolutePath());
                if (!ok) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Free bytes on the file system that holds the path. */
    public static long getFsAvailableSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        try {
            StatFs statFs = new StatFs(path);
            return statFs.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** The last path segment of a url, without its query. */
    public static String getUrlPath(String url) {
        if (url == null) {
            return null;
        }
        String path = url.split("[?#]")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
