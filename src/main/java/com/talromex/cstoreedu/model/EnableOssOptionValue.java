package com.talromex.cstoreedu.model;

/**
 * The value of the server option "enableoss", parsed from its JSON text: where and with which
 * keys files are uploaded to OSS.
 */
public class EnableOssOptionValue {

    private String endPoint;
    private String bucketName;
    private String accessKey;
    private String secretKey;

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
