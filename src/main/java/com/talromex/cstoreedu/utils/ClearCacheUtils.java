package com.talromex.cstoreedu.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * desc:缓存大小计算与清除
 * <p>
 */
public class ClearCacheUtils {

    private static ClearCacheUtils instance;

    private ClearCacheUtils() {
    }

    public static synchronized ClearCacheUtils getInstance() {
        if (instance == null) {
            instance = new ClearCacheUtils();
        }
        return instance;
    }

    /**
     * Bytes of all files under file (or of file itself). A missing file counts 0.
     */
    public long total(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += total(child);
            }
        }
        return size;
    }

    /**
     * Empties directory: every file and subfolder in it is deleted, the directory itself stays.
     * A missing directory or a plain file is left alone.
     */
    public void deleteFilesByDirectory(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] children = directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteFilesByDirectory(child);
            }
            child.delete();
        }
    }

    /**
     * Size as text with two decimals: under 1 KB "0K", then KB, MB, GB and TB, e.g. 1536 bytes
     * gives "1.50KB".
     */
    public String getFormatSize(long size) {
        double kiloByte = size / 1024d;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return format(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return format(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return format(gigaByte) + "GB";
        }
        return format(teraBytes) + "TB";
    }

    private String format(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
