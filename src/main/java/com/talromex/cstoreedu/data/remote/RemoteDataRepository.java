/*
 * Implements the remote data contract by forwarding each request to one API client obtained from
 * RetrofitManager's shared instance. Every method except login passes its arguments through
 * unchanged and in the same order to the same-named client method. Each returns that method's
 * result as is, so threading, retries and error handling are left to the caller. login alone
 * builds a request object itself. Every result except syncSaveAttachment's is an Observable of
 * WrapperResponseEntity; that one is a retrofit2.Call the caller must run.
 */
package com.talromex.cstoreedu.data.remote;

import com.talromex.cstoreedu.data.remote.api.SaleHelperApi;
import com.talromex.cstoreedu.data.remote.bean.BaseResult;
import com.talromex.cstoreedu.data.remote.bean.WrapperResponseEntity;
import com.talromex.cstoreedu.data.remote.bean.request.AttachmentRequest;
import com.talromex.cstoreedu.data.remote.bean.request.CheckResultRequest;
import com.talromex.cstoreedu.data.remote.bean.request.LoginRequest;
import com.talromex.cstoreedu.data.remote.bean.request.OfflineReplyRequest;
import com.talromex.cstoreedu.data.remote.bean.request.PasswordRequest;
import com.talromex.cstoreedu.data.remote.bean.request.RegisterRequest;
import com.talromex.cstoreedu.data.remote.bean.request.ResourceCheckRequest;
import com.talromex.cstoreedu.data.remote.bean.request.SaveUserRequest;
import com.talromex.cstoreedu.data.remote.bean.request.StoreListRequest;
import com.talromex.cstoreedu.data.remote.bean.result.PositionResult;
import com.talromex.cstoreedu.data.remote.bean.result.PracticeCourseResult;
import com.talromex.cstoreedu.data.remote.bean.result.QueryCoursesResult;
import com.talromex.cstoreedu.data.remote.bean.result.ResourceCheckResult;
import com.talromex.cstoreedu.data.remote.bean.result.StoreListResult;
import com.talromex.cstoreedu.data.remote.bean.result.StudyCourseResult;
import com.talromex.cstoreedu.data.remote.bean.result.UserResult;
import com.talromex.cstoreedu.data.remote.retrofit.RetrofitManager;
import com.talromex.cstoreedu.model.ApplyHistory;
import com.talromex.cstoreedu.model.AttachmentUrl;
import com.talromex.cstoreedu.model.Course;
import com.talromex.cstoreedu.model.CourseOffline;
import com.talromex.cstoreedu.model.Message;
import com.talromex.cstoreedu.model.Option;
import com.talromex.cstoreedu.model.PersonSearchStore;
import com.talromex.cstoreedu.model.StoreUsers;
import com.talromex.cstoreedu.model.StudyQualifiction;
import com.talromex.cstoreedu.model.Version;

import java.util.List;

import javax.inject.Singleton;

import retrofit2.Call;

import rx.Observable;

@Singleton
public class RemoteDataRepository implements RemoteDataSource {
    /**
     * Created once per instance, at construction, from RetrofitManager's shared instance; no
     * method replaces it afterwards.
     */
    private SaleHelperApi apiClient = RetrofitManager.getInstance().createService();


    @Override
    public Observable<WrapperResponseEntity<UserResult>> login(String username, String password) {
        // A new request is built on each call, with username placed in the mobile field. For
        // example, login("user01", "pw") sends a LoginRequest with mobile "user01" and password
        // "pw".
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setMobile(username);
        loginRequest.setPassword(password);
        return apiClient.login(loginRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<BaseResult>> examinerLogin(String courseUuid, LoginRequest loginRequest) {
        // Unlike login, the caller builds the LoginRequest here; courseUuid goes to the client as
        // a separate first argument.
        return apiClient.examinerLogin(courseUuid,loginRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<BaseResult>> register(int type, RegisterRequest registerRequest) {
        // type stays outside the RegisterRequest body and is passed first, exactly as received.
        return apiClient.register(type, registerRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<StoreListResult>> queryOrganization(StoreListRequest storeRequest) {
        // The StoreListRequest is forwarded untouched, so whatever fields the caller set are all
        // that the client receives.
        return apiClient.queryOrganization(storeRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<Option>> getOption(String key) {
        return apiClient.getOption(key);
    }

    @Override
    public Observable<WrapperResponseEntity<PositionResult>> getAllPostions() {
        return apiClient.getAllPostions();
    }

    @Override
    public Observable<WrapperResponseEntity<Version>> checkUpdate(String type) {
        return apiClient.checkUpdate(type);
    }

    @Override
    public Observable<WrapperResponseEntity<List<StudyQualifiction>>> getQualifictions(String userUuid) {
        return apiClient.getQualifictions(userUuid);
    }

    @Override
    public Observable<WrapperResponseEntity<List<Course>>> getCourses(String userUuid, String qualifictionUuid) {
        // Both ids are Strings forwarded by position, so swapping userUuid and qualifictionUuid at
        // a call site would still compile.
        return apiClient.getCourses(userUuid, qualifictionUuid);
    }

    @Override
    public Observable<WrapperResponseEntity<List<AttachmentUrl>>> getPhotos(String userUuid) {
        return apiClient.getPhotos(userUuid);
    }

    @Override
    public Observable<WrapperResponseEntity<StudyCourseResult>> getStudyCourse(String courseUuid) {
        return apiClient.getStudyCourse(courseUuid);
    }

    @Override
    public Observable<WrapperResponseEntity<PracticeCourseResult>> getPracticeCourse(String courseUuid) {
        return apiClient.getPracticeCourse(courseUuid);
    }

    @Override
    public Observable<WrapperResponseEntity<Course>> getCheckCourse(String courseUuid, String typeId) {
        return apiClient.getCheckCourse(courseUuid, typeId);
    }

    @Override
    public Observable<WrapperResponseEntity<StudyCourseResult>> viewCourse(String courseUuid, String typeId, String userUuid) {
        // getCheckCourse and this method both take courseUuid and then typeId, and this one adds
        // userUuid as a third String, all passed in that order.
        return apiClient.viewCourse(courseUuid, typeId, userUuid);
    }

    @Override
    public Observable<WrapperResponseEntity<List<CourseOffline>>> getAppliableCourses() {
        return apiClient.getAppliableCourses();
    }

    @Override
    public Observable<WrapperResponseEntity<List<ApplyHistory>>> getApplyhistory(String applierUuid) {
        return apiClient.getApplyhistory(applierUuid);
    }

    @Override
    public Observable<WrapperResponseEntity<BaseResult>> offlineApply(String applierUuid, String courseUuid, long courseVersion) {
        // courseVersion is a long passed through unchanged alongside the applier and course ids.
        return apiClient.offlineApply(applierUuid, courseUuid, courseVersion);
    }

    @Override
    public Observable<WrapperResponseEntity<BaseResult>> offlineReply(OfflineReplyRequest offlineReplyRequest) {
        return apiClient.offlineReply(offlineReplyRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<BaseResult>> submitCheckResult(String typeId, CheckResultRequest checkResultRequest) {
        return apiClient.submitCheckResult(typeId, checkResultRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<BaseResult>> asyncSaveAttachment(AttachmentRequest attachmentRequest) {
        return apiClient.asyncSaveAttachment(attachmentRequest);
    }

    @Override
    public Call<WrapperResponseEntity<BaseResult>> syncSaveAttachment(AttachmentRequest attachmentRequest) {
        // Returns a retrofit2.Call rather than an Observable. Nothing is sent until the caller
        // runs execute(), which blocks the calling thread, or enqueue(). A Call runs only once, so
        // a retry needs clone().
        return apiClient.syncSaveAttachment(attachmentRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> changePassword(String userUuid, String time, String operaCode, String operaName, PasswordRequest passwordRequest) {
        // Four Strings come before the body and are matched only by position, so userUuid, time,
        // operaCode and operaName must keep this order here and at call sites.
        return apiClient.changePassword(userUuid, time, operaCode, operaName, passwordRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<List<Message>>> getMessage(String userUuid) {
        return apiClient.getMessage(userUuid);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updateTaskState(String taskUuid) {
        // Keyed by taskUuid rather than a user id; the reply body is a plain String.
        return apiClient.updateTaskState(taskUuid);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getUnReadTask(String userUuid) {
        return apiClient.getUnReadTask(userUuid);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> saveUserInformation(SaveUserRequest saveUserRequest) {
        return apiClient.saveUserInformation(saveUserRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<UserResult>> retrievePassword(String mobile, String checkCode) {
        // Takes the mobile number and check code directly and answers with a UserResult, unlike
        // resetPassword below, whose reply carries a String.
        return apiClient.retrievePassword(mobile, checkCode);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> resetPassword(String userUuid, PasswordRequest passwordRequest) {
        return apiClient.resetPassword(userUuid, passwordRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<List<QueryCoursesResult>>> queryCourses(String userUuid, String keyword) {
        return apiClient.queryCourses(userUuid, keyword);
    }

    @Override
    public Observable<WrapperResponseEntity<List<ResourceCheckResult>>> resourceCheck(String userUuid, ResourceCheckRequest resourceCheckRequest) {
        // resourceCheck, getPersonSearchStore and getPersonQualification each send a userUuid plus
        // a ResourceCheckRequest. They differ only in the client method called and the list
        // element type returned.
        return apiClient.resourceCheck(userUuid, resourceCheckRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getCheckCode(String mobile) {
        return apiClient.getCheckCode(mobile);
    }

    @Override
    public Observable<WrapperResponseEntity<List<PersonSearchStore>>> getPersonSearchStore(String userUuid, ResourceCheckRequest resourceCheckRequest) {
        return apiClient.getPersonSearchStore(userUuid, resourceCheckRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<List<StoreUsers>>> getPersonQualification(String userUuid, ResourceCheckRequest resourceCheckRequest) {
        return apiClient.getPersonQualification(userUuid, resourceCheckRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> disabledUser(String userUuid) {
        // Sends only the userUuid, and its reply carries a String, like updateTaskState and
        // getUnReadTask.
        return apiClient.disabledUser(userUuid);
    }
}
