package com.talromex.cstoreedu.service;

import com.talromex.cstoreedu.model.Attachment;

/**
 * <pre>
 *  @desciption 附件上传接口
 * </pre>
 */
public interface UploadProcessor {
    /**
     * <pre>
     *  @desciption 开始上传文件
     * </pre>
     *
     * @param attachment in requ
     * @param entityType in requ
     * @param isFirst    in requ
     */
    void upload(Attachment attachment, String entityType, boolean isFirst);


    /**
     * 取消分段上传
     *
     * @param attachment
     */
    void cancel(Attachment attachment);
}
