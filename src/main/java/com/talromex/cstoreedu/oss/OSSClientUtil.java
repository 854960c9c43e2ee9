/*
 * Wraps a single lazily built OSS client to upload local files to the configured bucket, either in
 * one request or resumably, and either synchronously or asynchronously. It also checks whether
 * remote objects exist and builds their addresses. Each upload, cancel and existence check first
 * calls ensureConfig, which builds the client from UploadConfig's keys, endpoint and connection
 * settings only while the field is null. clear() drops the client so the next call rebuilds it
 * from the current configuration. The resumable methods share one record directory on external
 * storage, and the progress-reporting variant forwards progress to the UploadProgresser set
 * beforehand.
 */
package com.talromex.cstoreedu.oss;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.talromex.cstoreedu.CStoreEduApplication;
import com.talromex.cstoreedu.service.UploadConfig;
import com.talromex.cstoreedu.service.UploadProgresser;

import java.io.File;
import java.io.IOException;

public class OSSClientUtil {

    /**
     * Created by the first getInstance call and returned by every later one.
     */
    private static OSSClientUtil instance;

    /**
     * Null until ensureConfig first runs and again after clear(); getOssClient returns it as it
     * is, so it can return null.
     */
    private OSSClient ossClient;

    /**
     * Read only by the progress callback in the two-argument resumableUploadWithProgress, and set
     * only through setUploadProgresser.
     */
    private UploadProgresser uploadProgresser;

    /** 为了进度窗口显示所用 */
    public void setUploadProgresser(UploadProgresser uploadProgresser) {
        this.uploadProgresser = uploadProgresser;
    }

    public static OSSClientUtil getInstance() {
        if (instance == null) {
            instance = new OSSClientUtil();
        }
        return instance;
    }

    private OSSClientUtil() {}

    /** 清除客户端，下次使用时按当前配置重新创建 */
    public void clear() {
        // Only the client is dropped; the singleton and uploadProgresser stay as they are.
        this.ossClient = null;
    }

    /**
     * Reads the access key, secret key and endpoint once per client, so later changes in
     * UploadConfig take effect only after clear(). The bucket name is not cached and is read again
     * on every request.
     */
    private void ensureConfig() {
        if (ossClient == null) {

            UploadConfig uploadConfig = UploadConfig.getInstance();

            // 采用明文形式的AK/SK方式获取鉴权对象
            OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
                    uploadConfig.getAccessKey(), uploadConfig.getSecretKey());

            ClientConfiguration conf = new ClientConfiguration();
            // Both timeouts are 60 * 1000 milliseconds, which is one minute.
            conf.setConnectionTimeout(60 * 1000); // 连接超时
            conf.setSocketTimeout(60 * 1000); // socket超时
            conf.setMaxConcurrentRequest(1); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数

            OSSLog.enableLog();

            ossClient = new OSSClient(CStoreEduApplication.getInstance(), uploadConfig.getEndPoint(), credentialProvider, conf);
        }
    }

    /**
     * 非断点方式同步上传文件
     *
     * @param objectKey 远端文件的全路径名
     * @param localFilePath 本地文件的完整路径名
     */
    public PutObjectResult upload(String objectKey, String localFilePath)
            throws ClientException, ServiceException {
        // Runs the put on the calling thread and returns only once the SDK yields a result or
        // throws.
        ensureConfig();

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(UploadConfig.getInstance().getBucketName(), objectKey,
                localFilePath);

        // 上传文件
        PutObjectResult putResult = ossClient.putObject(put);

        return putResult;
    }

    public ResumableUploadResult resumableUpload(String objectKey, String localFilePath)
            throws ClientException, ServiceException {

        ensureConfig();

        // 断点上传时的进度实时纪录，通过此文件实现断点续传，可以指定本地任意可访问目录
        String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oss_record/";

        File recordDir = new File(recordDirectory);

        // 要保证目录存在，如果不存在则主动创建
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }

        // 创建断点上传请求
        ResumableUploadRequest request = new ResumableUploadRequest(UploadConfig.getInstance().getBucketName(), objectKey, localFilePath,
                recordDirectory);

        // 断点上传
        ResumableUploadResult resumableUploadResult = ossClient.resumableUpload(request);

        return resumableUploadResult;
    }

    /** 断点方式上传单个文件，并通过uploadProgresser报告进度 */
    public ResumableUploadResult resumableUploadWithProgress(String objectKey, String localFilePath)
            throws ClientException, ServiceException {

        // Reports raw byte counts to uploadProgresser and logs a whole percentage. With integer
        // division, 512 of 2048 logs 25% and 2047 of 2048 logs 99%. setUploadProgresser must have
        // been called first, since the callback calls the field directly.
        OSSProgressCallback<ResumableUploadRequest> processCallback = new OSSProgressCallback<ResumableUploadRequest>() {

            @Override public void onProgress(ResumableUploadRequest resumableUploadRequest, long progress, long total) {
                uploadProgresser.updateUploadProgress(progress, total);
                Log.e("上传进度", (100 * progress / total) + "%");
            }
        };

        return resumableUploadWithProgress(objectKey, localFilePath, processCallback);
    }

    /**
     * 传递进度处理回调函数的断点上传
     */
    public ResumableUploadResult resumableUploadWithProgress(String objectKey, String localFilePath,
            OSSProgressCallback<ResumableUploadRequest> processCallback)
            throws ClientException, ServiceException {

        ensureConfig();

        // 断点上传时的进度实时纪录，通过此文件实现断点续传，可以指定本地任意可访问目录
        String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oss_record/";

        File recordDir = new File(recordDirectory);

        // 要保证目录存在，如果不存在则主动创建
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }

        // 创建断点上传请求
        ResumableUploadRequest request = new ResumableUploadRequest(UploadConfig.getInstance().getBucketName(), objectKey, localFilePath,
                recordDirectory);

        // A null callback leaves the request without progress reporting, which makes this the same
        // as resumableUpload.
        if (processCallback != null) {
            request.setProgressCallback(processCallback);
        }

        // 断点上传
        ResumableUploadResult resumableUploadResult = ossClient.resumableUpload(request);

        return resumableUploadResult;
    }

    /**
     * 此方法用于取消断点上传
     */
    public void cancelResumableUpload(String objectKey, String localFilePath)
            throws ServiceException, ClientException, IOException {
        ensureConfig();

        // 断点上传时的进度实时纪录，通过此文件实现断点续传，可以指定本地任意可访问目录
        String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oss_record/";

        File recordDir = new File(recordDirectory);

        // 要保证目录存在，如果不存在则主动创建
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }

        // 创建断点上传请求
        ResumableUploadRequest request = new ResumableUploadRequest(UploadConfig.getInstance().getBucketName(), objectKey, localFilePath,
                recordDirectory);

        // The request is rebuilt from the same bucket, key, local path and record directory that
        // the upload used, so these arguments must match the upload being cancelled.
        ossClient.abortResumableUpload(request);
    }

    /**
     * 异步上传文件
     *
     * @param objectKey 远端文件的全路径名
     * @param localFilePath 本地文件的完整路径名
     */
    public OSSAsyncTask<PutObjectResult> asyncUpload(String objectKey, String localFilePath) {

        // Failures are only logged: a client exception by its message, and a service exception by
        // error code, request id, host id and raw message.
        OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback = new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override public void onFailure(PutObjectRequest result, ClientException clientExcepion,
                    ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    Log.e("RawMessage", clientExcepion.getMessage());
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }

            @Override public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                // The SDK calls back on a worker thread, so the toast is shown from the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override public void run() {
                        Toast.makeText(CStoreEduApplication.getInstance().getApplicationContext(), "文件上传成功", Toast.LENGTH_LONG).show();
                    }
                });

                Log.e("PutObject", "UploadSuccess");
                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());
            }

        };

        // This default progress callback ignores every update, so the two-argument asyncUpload
        // gives no progress feedback.
        OSSProgressCallback<PutObjectRequest> processCallback = new OSSProgressCallback<PutObjectRequest>() {

            @Override public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {

            }
        };

        return asyncUpload(objectKey, localFilePath, callback, processCallback);

    }

    /**
     * 异步上传文件，可传入完成回调和进度回调
     *
     * @param objectKey 远端文件的全路径名
     * @param localFilePath 本地文件的完整路径名
     */
    public OSSAsyncTask<PutObjectResult> asyncUpload(String objectKey, String localFilePath,
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback,
            OSSProgressCallback<PutObjectRequest> processCallback) {

        ensureConfig();

        PutObjectRequest put = new PutObjectRequest(UploadConfig.getInstance().getBucketName(), objectKey,
                localFilePath);

        if (processCallback != null) {
            put.setProgressCallback(processCallback);
        }

        // A null processCallback is simply not set. The task is returned as soon as the request is
        // handed to the SDK, and callback runs later on a worker thread.
        OSSAsyncTask<PutObjectResult> task = ossClient.asyncPutObject(put, callback);

        return task;
    }

    /** 判断远端文件是否存在 */
    public boolean isFileExists(String objectKey) throws ClientException, ServiceException {
        ensureConfig();
        // The answer comes from the SDK, and its ClientException and ServiceException propagate to
        // the caller.
        return ossClient.doesObjectExist(UploadConfig.getInstance().getBucketName(), objectKey);
    }

    public String getBaseUrl() {
        return "http://" + UploadConfig.getInstance().getBucketName() + "." + UploadConfig.getInstance().getEndPoint() + "/";
    }

    /** 拼装上传上去以后的文件远端访问地址 */
    public String getRemoteFileUrl(String objectKey) {
        // A key such as img/a.jpg is appended unchanged after the base's trailing slash; a key
        // that starts with a slash would produce a double slash.
        return getBaseUrl() + objectKey;
    }

    public OSSClient getOssClient() {
        return ossClient;
    }
}
