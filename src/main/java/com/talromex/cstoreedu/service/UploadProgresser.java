package com.talromex.cstoreedu.service;

/**
 * <pre>
 *  @desciption 上传进度回调
 * </pre>
 */
public interface UploadProgresser {
    /**
     * <pre>
     *  @desciption 更新进度
     * </pre>
     * @param uploadedSize in requ
     * @param totalSize    in requ
     */
    void updateUploadProgress(long uploadedSize, long totalSize);
}
