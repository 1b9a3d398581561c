/*
 * Static file helpers over java.io: recursive deletion with an ignore rule, saving a bitmap or an
 * input stream to disk, choosing a cache directory, zipping a folder tree and reading a text file.
 * zipMachineFolder opens the zip stream and hands it to the recursive zipMachineFiles, which
 * writes one entry per file or empty folder. saveBitmap falls back to getDiskCacheDir when no path
 * is given.
 */
package caltetra.com.coinparty.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 文件工具类
 */

public class FileUtils {
    public static final String URL_IMAGE_COMPRESS = "img_compress";

    /**
     * 删除指定的文件或目录
     *
     * @param file     文件或目录
     * @param containRoot 当file为文件夹，删除时是否包含文件夹本身
     * @return 是否删除成功
     */
    public static boolean deleteFile(File file, boolean containRoot, String ignorePath) {
        // Null or absent input counts as success.
        if (file == null || !file.exists()) {
            return true;
        }
        if (!file.isDirectory()) {// 非目录文件，直接删除并返回
            return file.delete();
        }
        // 如果是文件夹，递归删除文件夹下的所有内容（文件和文件夹）
        boolean isDeleted = true;
        // 如果文件夹为空，并删除自身
        if (file.listFiles().length == 0 && containRoot) {
            return file.delete();
        }
        // Without containRoot, or for a non-empty directory, the directory itself stays and only
        // its contents are removed. Results are combined with &&, so one failed delete makes the
        // result false while the loop still visits the remaining children.
        try {
            for (File child : file.listFiles()) {
                if (child.isDirectory()) {
                    // The match is a substring test of the child's name against ignorePath, so
                    // with ignorePath "logs/cache" directories named "cache", "logs" or "s" are
                    // all kept; files are never skipped.
                    if (!TextUtils.isEmpty(ignorePath) && ignorePath.contains(child.getName())) {
                        // 不删除文件夹
                        continue;
                    }
                    // A non-empty subdirectory goes to the recursive call, which empties it but
                    // leaves the directory itself, while an empty one is deleted in place.
                    if (child.listFiles().length != 0) {
                        // 删除非空文件夹
                        isDeleted = deleteFile(child, containRoot, ignorePath) && isDeleted;
                        continue;
                    }

                    // 删除空文件夹
                    isDeleted = child.delete() && isDeleted;
                } else {
                    // 删除非文件夹下的所有文件
                    isDeleted = child.delete() && isDeleted;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while walking the children is logged and makes the call return false.
            return false;
        }
        return isDeleted;
    }

    public static boolean deleteFile(File needDeleteFile) {
        return deleteFile(needDeleteFile, false);
    }

    public static boolean deleteFile(File needDeleteFile, boolean containRoot) {
        return deleteFile(needDeleteFile, containRoot, null);
    }

    /**
     * 保存图片，返回存储路径
     */
    public static String saveBitmap(Context mContext, String fileName, Bitmap bitmap, String path) {
        // Path rules: an empty path writes fileName into the disk cache dir, an existing directory
        // gets fileName appended, and anything else is used as the full file path.
        if (TextUtils.isEmpty(path)) {
            path = getDiskCacheDir(mContext) + File.separator + fileName;
        } else {
            File file = new File(path);
            if (file.isDirectory()) {
                path = path + File.separator + fileName;
            }
        }
        try {
            FileOutputStream fis = new FileOutputStream(path);
            BufferedOutputStream bis = new BufferedOutputStream(fis);
            // 压缩率90%
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bis);
            bis.flush();
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O failure returns null instead of a path.
            return null;
        }
        return path;
    }

    public static String getDiskCacheDir(Context context) {
        String cachePath;
        // External cache is preferred when storage is mounted or built in; the internal cache dir
        // is used when getExternalCacheDir returns null or storage is unavailable.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            if (context.getExternalCacheDir() != null) {
                cachePath = context.getExternalCacheDir().getPath();
            } else {
                cachePath = context.getCacheDir().getPath();
            }
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * 递归压缩文件夹内的文件
     *
     * @param srcRootDir 压缩文件夹
     * @return 当前文件夹
     */
    public static long zipMachineFolder(String srcRootDir, String dstRootDir) throws Exception {
        // The destination file is created or overwritten here, and the stream is finished and
        // closed even when zipping throws.
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(dstRootDir));
        try {
            // 递归压缩文件夹中的文件
            File file = new File(srcRootDir);

            // Passes the parent path with a trailing separator plus the folder's name, which the
            // recursion joins back into the full path.
            FileUtils.zipMachineFiles(file.getParent() + File.separator, file.getName(), zos);
            zos.finish();
        } finally {
            zos.close();
        }
        long zipSize = 0;
        File zip = new File(dstRootDir);
        // Returns the size in bytes of the written zip, or 0 if it is not a regular file
        // afterwards.
        if (zip.exists() && zip.isFile()) {
            zipSize = zip.length();
        }
        return zipSize;
    }

    /**
     * 递归压缩文件
     *
     * @param folderPath 文件路径
     * @param zipOut     压缩输出流
     */
    private static void zipMachineFiles(String folderPath, String filePath, ZipOutputStream zipOut) throws Exception {
        if (zipOut == null) {
            return;
        }
        // srcFile is rebuilt from folderPath + filePath, while any entry name uses filePath alone,
        // the file's own name: with src /a/b holding c/x.txt, the entry is x.txt.
        File srcFile = new File(folderPath + filePath);

        // 判断压缩文件是否是文件夹
        if (srcFile.isFile()) {
            // 创建压缩入口
            ZipEntry zipEntry = new ZipEntry(filePath);
            FileInputStream fileInputStream = new FileInputStream(srcFile);
            try {
                zipOut.putNextEntry(zipEntry);

                int len;
                byte[] buffer = new byte[4096];

                // Copies in 4 KB chunks; the input stream is closed in finally even if writing
                // fails.
                while ((len = fileInputStream.read(buffer)) != -1) {
                    zipOut.write(buffer, 0, len);
                }
                zipOut.closeEntry();
            } finally {
                fileInputStream.close();
            }
        } else {
            String fileList[] = srcFile.list();
            //如果文件夹为空,则只需在目的地zip文件中写入一个目录进入点
            if (fileList.length <= 0) {
                // An empty directory becomes a single entry ending in the platform separator.
                zipOut.putNextEntry(new ZipEntry(filePath + File.separator));
                zipOut.closeEntry();
            }
            //如果文件夹不为空,则递归调用zipFile,对文件夹中的所有文件进行压缩
            for (int i = 0; i < fileList.length; i++) {
                // Children are addressed with "/" appended to the folder path.
                zipMachineFiles(folderPath + filePath + "/", fileList[i], zipOut);
            }
        }
    }

    /**
     * 获取文件夹路径
     */
    public static String getFolderPath(Context mContext, String folderName) {
        StringBuffer buffer = new StringBuffer();
        // Points inside the app's internal cache dir and ends with a separator; the folder itself
        // is not created here.
        buffer.append(mContext.getApplicationContext().getCacheDir().getAbsolutePath());
        buffer.append(File.separator).append(folderName).append(File.separator);
        return buffer.toString();
    }

    /**
     * 保存文件
     */
    public static boolean saveTheFile(InputStream inputStream, String path, String fileName) {
        if (inputStream == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Missing directories are created, and the target file is created or overwritten.
        if (!file.exists()) {
            file.mkdirs();
        }
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(new File(file, fileName));
            byte[] b = new byte[4096];
            int len;
            while ((len = inputStream.read(b)) != -1) {
                os.write(b, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Once the output stream has been opened, this method also closes the caller's input
            // stream; if opening failed, the input stream is left open.
            if (os != null) {
                try {
                    inputStream.close();
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // true means the whole stream was copied to path/fileName.
        return true;
    }

    /**
     * @return 读取文件转成string
     */
    public static String readFile2Str(String jsonPath) {
        StringBuilder sb = new StringBuilder();
        File file = new File(jsonPath);
        if (file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                String line;
                // readLine drops line breaks, so the lines are joined with nothing between them; a
                // nonexistent file or a read error gives an empty or partial string.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * 文件是否存在
     *
     * @param filePath
     * @return
     */
    public static boolean checkFileExits(String filePath) {
        return new File(filePath).exists();
    }
}
