package com.talromex.cstoreedu.service;

import com.talromex.cstoreedu.model.Attachment;

/**
 * <pre>
 *  @desciption 上传完成回调(包括成功、失败)
 * </pre>
 */
public interface UploadCompleter {
    /**
     * <pre>
     *  @desciption 上传成功回调
     * </pre>
     * @param attachment in requ
     */
    void onUploadCompleted(Attachment attachment, boolean isFirst);

    /**
     * <pre>
     *  @desciption 上传失败回调
     * </pre>
     * @param attachment in requ
     */
    void onUploadFailed(Attachment attachment, boolean isFirst);
}
