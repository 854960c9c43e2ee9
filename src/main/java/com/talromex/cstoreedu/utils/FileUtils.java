package com.talromex.cstoreedu.utils;

import android.os.Environment;

import com.talromex.cstoreedu.CStoreEduApplication;

import java.io.File;
import java.io.IOException;

/**
 * desc:文件工具类
 * <p>
 * The root is the external storage directory, where the app's folders (DCIM/CStoreEdu, pdfView)
 * and those of its libraries (bichooser, jiecao/cache) live. Without mounted external storage it
 * is the app's own files directory.
 */
public class FileUtils {

    /** SD卡是否已挂载 */
    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getRootFilePath() {
        if (isSdcardExist()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return CStoreEduApplication.getInstance().getFilesDir().getAbsolutePath();
    }

    /**
     * 一级目录：root + "/" + name
     */
    public static String getFirstFlodar(String name) {
        return getRootFilePath() + "/" + name;
    }

    /**
     * 目录name下文件fileName的完整路径
     */
    public static String getUrlByFileName(String name, String fileName) {
        return getFirstFlodar(name) + "/" + fileName;
    }

    /** 文件或目录是否存在 */
    public static boolean isExit(String path) {
        return path != null && new File(path).exists();
    }

    /** 创建目录（含上级目录），已存在时不做处理 */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Creates an empty file, and its parent folders when missing. An existing file is left as
     * it is. Returns whether the file exists afterwards.
     */
    public static boolean createNewFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
