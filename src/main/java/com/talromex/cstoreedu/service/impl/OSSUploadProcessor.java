/*
 * Uploads attachments to OSS object storage through OSSClientUtil and reports each outcome to an
 * UploadCompleter. upload derives the object key from the attachment's state, marks the attachment
 * "start" and runs the resumable upload. It then sets "success" with the remote URL, or "fail",
 * and calls the completer. The current upload's attachment, key, path and flag live in fields of
 * one shared instance: initConfig fills them and onSuccess and onFailure read them.
 * setUploadCompleter must be called before the first upload finishes, since both outcome paths
 * call the completer.
 */
package com.talromex.cstoreedu.service.impl;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.talromex.cstoreedu.CStoreEduApplication;
import com.talromex.cstoreedu.model.Attachment;
import com.talromex.cstoreedu.oss.OSSClientUtil;
import com.talromex.cstoreedu.service.UploadCompleter;
import com.talromex.cstoreedu.service.UploadProcessor;
import com.talromex.cstoreedu.utils.BussinessUtil;
import com.talromex.cstoreedu.utils.DateUtil;
import com.talromex.cstoreedu.utils.StringUtils;

/**
 * <pre>
 *  @desciption 上传OSS文件服务器
 * </pre>
 */
public class OSSUploadProcessor implements UploadProcessor {

    private static OSSUploadProcessor ossUploadProcessor;
    private String localFilePath;
    private String objectKey;
    // 上传完成回调
    private UploadCompleter uploadCompleter;
    private Attachment attachment;
    private boolean isFirst;


    public void setUploadCompleter(UploadCompleter uploadCompleter) {
        this.uploadCompleter = uploadCompleter;
    }

    private OSSUploadProcessor() {
    }

    public static OSSUploadProcessor getInstance() {
        if (null == ossUploadProcessor) {
            ossUploadProcessor = new OSSUploadProcessor();
        }
        return ossUploadProcessor;
    }

    /**
     * Picks the key by state. "fail" reuses the key stored on the attachment, so a retry writes to
     * the same object. "unstart" generates a key and stores it on the attachment. Any other state,
     * such as "start" or "success", yields null, and upload then skips the item.
     */
    private void initConfig(Attachment attachment, String entityType, boolean isFirst) {
        this.attachment = attachment;
        String state = attachment.getState();

        if (state.equals("fail")) {
            this.objectKey = attachment.getKey();
        } else if (state.equals("unstart")) {
            this.objectKey = genAttachmentUploadKey(attachment, entityType);
            this.attachment.setKey(objectKey);
        } else {
            this.objectKey = null;
        }
        this.isFirst = isFirst;
        this.localFilePath = attachment.getLocalUrl();
    }

    // One upload at a time: the fields above hold the attachment being uploaded, and each
    // UploadService.upload call runs on a thread of its own.
    @Override
    public synchronized void upload(Attachment att, String entityType, boolean isFirst) {
        initConfig(att, entityType, isFirst);
        // Nothing is uploaded and no callback fires when the state gave no key or the attachment
        // has no local path.
        if (objectKey == null || localFilePath == null) {
            return;
        }
        try {
            attachment.setState("start");
            OSSClientUtil.getInstance().resumableUploadWithProgress(objectKey, localFilePath);
            onSuccess();
        } catch (Exception e) {
            onFailure(e);
        }
    }

    @Override
    public void cancel(Attachment attachment) {
        // Only an attachment that already has a key and is in state "start" is cancelled. A failed
        // cancel is logged and otherwise ignored, and the state is left for the caller to set.
        if (attachment.getKey() != null && attachment.getState().equals("start")) {
            try {
                OSSClientUtil.getInstance().cancelResumableUpload(attachment.getKey(), attachment.getLocalUrl());
                Log.e(OSSUploadProcessor.class.getName(), "取消成功");
            } catch (Exception e) {
                Log.e(OSSUploadProcessor.class.getName(), "取消失败");
            }


        }
    }

    public void onFailure(Exception e) {
        if (e instanceof ClientException) {
            // Local exception, such as a network exception
            Log.e(OSSUploadProcessor.class.getName(), "上传文件失败: " + objectKey, e);
        } else if (e instanceof ServiceException) {
            // Service exception
            Log.e(OSSUploadProcessor.class.getName(), "上传文件失败: " + objectKey, e);
        }
        // Every exception from the upload ends here, whether or not it was logged above, so the
        // attachment leaves "start".
        attachment.setState("fail");
        uploadCompleter.onUploadFailed(attachment, isFirst);
    }

    public void onSuccess() {
        attachment.setState("success");
        attachment.setUrl(OSSClientUtil.getInstance().getRemoteFileUrl(objectKey));
        uploadCompleter.onUploadCompleted(attachment, isFirst);
    }

    /**
     * Builds entityType/video/<date>/android_<user mobile>_<time>_<0-99>.mp4, or the same shape
     * with image and .jpg. A local path containing ".mp4" picks the video form; anything else,
     * including an empty path, picks the image form.
     */
    private String genAttachmentUploadKey(Attachment att, String entityType) {
        String key = "";
        if (!StringUtils.isEmpty(att.getLocalUrl()) && att.getLocalUrl().contains(".mp4")) {

            key = entityType + "/" + "video" + "/"
                    + DateUtil.getTodayDate() + "/" +
                    "android_" + CStoreEduApplication.getInstance().getRepositoryComponent().getDataRepository().getUser().getMobile() + "_" + DateUtil.getTodayTime() + "_" + BussinessUtil.getRandom()
                    + ".mp4";
        } else {

            key = entityType + "/" + "image" + "/"
                    + DateUtil.getTodayDate() + "/" +
                    "android_" + CStoreEduApplication.getInstance().getRepositoryComponent().getDataRepository().getUser().getMobile() + "_" + DateUtil.getTodayTime() + "_" + BussinessUtil.getRandom()
                    + ".jpg";
        }
        return key;
    }

}
