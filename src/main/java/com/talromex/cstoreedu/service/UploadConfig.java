package com.talromex.cstoreedu.service;

import com.talromex.cstoreedu.model.EnableOssOptionValue;
import com.talromex.cstoreedu.oss.OSSClientUtil;

/**
 * desc:OSS上传配置（服务器选项 "enableoss"）
 * <p>
 * Process-wide; empty until the login screen loads the option and calls initConfig.
 */
public class UploadConfig {

    private static UploadConfig instance;

    private String endPoint;
    private String bucketName;
    private String accessKey;
    private String secretKey;

    private UploadConfig() {
    }

    public static synchronized UploadConfig getInstance() {
        if (instance == null) {
            instance = new UploadConfig();
        }
        return instance;
    }

    /**
     * Takes over the four values of the option. The OSS client built from the previous values
     * is dropped, so the next upload uses these.
     */
    public synchronized void initConfig(EnableOssOptionValue value) {
        endPoint = value.getEndPoint();
        bucketName = value.getBucketName();
        accessKey = value.getAccessKey();
        secretKey = value.getSecretKey();
        OSSClientUtil.getInstance().clear();
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
