package com.talromex.cstoreedu.service;

/**
 * <pre>
 *  @desciption下载apk文件更新界面进度条，下载结束
 * 之后需要提升安装apk
 * </pre>
 */
public interface DownloadApkProcessor {
    /**
     * @param downloadedSize 已下载文件大小
     * @param totalSize  文件总大小
     */
    void updateDownloadProgress(Integer downloadedSize, Integer totalSize);

    /**
     * @param localApkFilePath 本地保存文件路径
     */
    void onDownloadCompleted(String localApkFilePath);

    void onDownloadFailed();
}
