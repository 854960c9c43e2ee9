package com.talromex.cstoreedu.module.dotest;

import com.talromex.cstoreedu.BasePresenter;
import com.talromex.cstoreedu.BaseView;
import com.talromex.cstoreedu.data.remote.bean.request.AttachmentRequest;
import com.talromex.cstoreedu.data.remote.bean.request.CheckResultRequest;
import com.talromex.cstoreedu.data.remote.bean.request.LoginRequest;
import com.talromex.cstoreedu.database.entity.TAttachment;
import com.talromex.cstoreedu.model.AttachmentUrl;
import com.talromex.cstoreedu.model.Course;
import com.talromex.cstoreedu.model.CourseTopic;
import com.talromex.cstoreedu.model.RecorderEvent;
import com.talromex.cstoreedu.model.User;

import java.util.List;

/**
 * 做次契约接口
 */
public interface DoTestContract {
    /**
     * MVP视图
     */
    interface View extends BaseView<Presenter> {
        /**
         * 展示提示消息
         *
         * @param message 消息
         */
        void showMessage(String message);

        /**
         * 展示提示消息
         *
         * @param msgId 消息的ID
         */
        void showMessage(int msgId);

        /**
         * 展示等待视图
         */
        void showProgressDialog();

        /**
         * 隐藏等待视图
         */
        void hideProgressDialog();

        /**
         * 出现提交失败
         */
        void submitFail();

        /**
         * Shows the given topics. isView travels with them, the same pairing examinerLogin takes.
         */
        void showTrueOrFalse(List<CourseTopic> courseTopics, boolean isView);

        /**
         * 展示提示上传进度并设置标题进度条长度
         */
        void showUploadDialog(int upSize);

        /**
         * 展示提示上传进度并设置进度
         *
         * @param position 上传进度
         * @param size     文件大小
         */
        void showUploadDialogProgress(long position, long size);

        void showUploadDialogTitle(int number, int size);

        /**
         * 隐藏上传进度条
         */
        void dismissUploadDialogProgress();

        void getViewCourse();

        /**
         * isView is true when a submitted check is shown for review and false while it is being
         * taken.
         */
        void showContentView(Course course, List<AttachmentUrl> result, boolean isView);
    }

    /**
     * MVP Presenter
     */
    interface Presenter extends BasePresenter {
        void prepareInitData();

        /**
         * checkType is a plain String here, not the CourseCheckType the activity carries.
         */
        void getTestData(String courseUuid, String checkType);

        /**
         * These getters return their values directly, while the void methods report back through
         * View calls.
         */
        User getUser();

        Course getCourse();

        List<RecorderEvent> getRecordEventData();

        /**
         * 检员登录
         *
         * @param courseUuid   课程ID
         * @param loginRequest 登录请求
         */
        void examinerLogin(String courseUuid, LoginRequest loginRequest, List<CourseTopic> courseTopics, boolean isView);

        /**
         * Stores one recorded event as an attachment for a course and attachment id pair;
         * packageAttachment takes the same pair.
         */
        void saveAttachmentToDB(String courseUuid, String attachmentId, RecorderEvent event);

        void saveAttachment(AttachmentRequest attachmentRequest);

        /**
         * 文件打包
         */
        void packageAttachment(String courseUuid, String attachmentId);

        /**
         * 二次打包
         */
        void secondPackageAttachment(String uuid);

        /**
         * 查询认证文件
         */
        List<AttachmentUrl> getDataBaseAttachment(String courseUuid);

        /**
         * 上传
         */
        void upload(List<RecorderEvent> events, String attachmentId);

        /**
         * 二次上传
         */
        void secondUpload(List<TAttachment> attachments);

        /**
         * 关闭
         */
        void cancel();

        /**
         * 提交考试结果
         *
         * @param checkId            考核编号
         * @param checkResultRequest 检测结果请求
         */
        void submitCheckResult(String checkId, CheckResultRequest checkResultRequest);

        void viewCourse(String courseUuid, String typeId);

        List<AttachmentUrl> getAttachmentUrlData();
    }
}
