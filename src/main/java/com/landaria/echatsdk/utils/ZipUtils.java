/*
 * Writes a list of files into one flat ZIP archive and unpacks an archive into a folder, refusing
 * any entry whose path would land outside that folder. zipFiles copies through an 8 KB buffer, and
 * unzipFile hands each entry's stream to FileIOUtils. I/O errors propagate to the caller in both
 * directions.
 */
package com.landaria.echatsdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Zips files and unzips archives.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /** Zips the files (by path) flat into the archive. */
    public static boolean zipFiles(List<String> srcFiles, String zipFilePath) throws IOException {
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFilePath))) {
            byte[] buffer = new byte[8192];
            for (String path : srcFiles) {
                File file = new File(path);
                // Missing paths and directories are skipped silently, so the archive may hold
                // fewer entries than srcFiles.
                if (!file.isFile()) {
                    continue;
                }
                // Entries take only the file name, so two sources with the same name in different
                // folders make ZipOutputStream throw a ZipException for a duplicate entry.
                zos.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        zos.write(buffer, 0, len);
                    }
                }
                zos.closeEntry();
            }
        }
        // Returns true whenever no exception was thrown, even when no file was added.
        return true;
    }

    /** Unzips the archive into the folder and returns the files written. */
    public static List<File> unzipFile(File zipFile, File destDir) throws IOException {
        List<File> files = new ArrayList<>();
        // The trailing separator makes the prefix test exact: with destDir /data/out, a path
        // /data/out2/x does not pass as inside it.
        String destPath = destDir.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(destDir, entry.getName());
                // Canonical paths resolve "..", so an entry named "../x" lands outside destDir and
                // the whole unzip stops with an exception; files written before that entry stay on
                // disk.
                if (!file.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    // Directory entries only create the folder and are not added to the returned
                    // list.
                    file.mkdirs();
                    continue;
                }
                if (!FileIOUtils.writeFileFromIS(file, zip.getInputStream(entry))) {
                    throw new IOException("cannot write " + file);
                }
                files.add(file);
            }
        }
        return files;
    }
}
