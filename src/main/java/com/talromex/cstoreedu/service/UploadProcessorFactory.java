/*
 * Lazily created singleton, guarded by a synchronized getInstance, that hands out the upload
 * processor. getUploadProcessor returns the OSSUploadProcessor singleton, so every caller shares
 * one processor and its per-upload state.
 */
package com.talromex.cstoreedu.service;

import com.talromex.cstoreedu.service.impl.OSSUploadProcessor;

/**
 * <pre>
 *  @desciption 获取文件上传类
 * </pre>
 */
public class UploadProcessorFactory {
    private static UploadProcessorFactory uploadProcessorFactory;

    private UploadProcessorFactory() {
    }

    public synchronized static UploadProcessorFactory getInstance() {
        if (null == uploadProcessorFactory) {
            uploadProcessorFactory = new UploadProcessorFactory();
        }
        return uploadProcessorFactory;
    }

    /**
     * <pre>
     *  @desciption 目前只有OSS文件上传方式
     * </pre>
     */
    public UploadProcessor getUploadProcessor() {
        return OSSUploadProcessor.getInstance();
    }
}
