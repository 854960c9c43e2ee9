/*
 * Declares the app's remote operations as methods that return RxJava 1 Observables of
 * WrapperResponseEntity. The operations cover login, registration and password recovery, to-do
 * tasks, qualification and resource queries, online and offline courses, attachments and the user
 * profile. The one exception is syncSaveAttachment, which returns a Retrofit Call. Each method
 * matches a SaleHelperApi method by name and result type, so callers can depend on this interface
 * rather than on the HTTP endpoints. login is the only method whose parameter list differs.
 */
package com.talromex.cstoreedu.data.remote;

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

import retrofit2.Call;

import rx.Observable;

/**
 * Every result is a WrapperResponseEntity envelope around the payload, so a subscriber has to
 * unwrap it before using the data.
 */
public interface RemoteDataSource {

    Observable<WrapperResponseEntity<Version>> checkUpdate(String type);

    Observable<WrapperResponseEntity<PositionResult>> getAllPostions();

    Observable<WrapperResponseEntity<Option>> getOption(String key);

    /**
     * This takes the credentials as two strings, while SaleHelperApi.login and examinerLogin take
     * a LoginRequest body. An implementation backed by SaleHelperApi has to build that request
     * from these strings.
     */
    Observable<WrapperResponseEntity<UserResult>> login(String userName, String password);

    Observable<WrapperResponseEntity<String>> getCheckCode(String mobile);

    Observable<WrapperResponseEntity<StoreListResult>> queryOrganization(StoreListRequest storeListRequest);

    /**
     * In SaleHelperApi, type travels as the type query parameter beside the RegisterRequest body,
     * and the int is written in decimal.
     */
    Observable<WrapperResponseEntity<BaseResult>> register(int type, RegisterRequest registerRequest);

    /**
     * Unlike resetPassword and changePassword, which yield a String, this yields a UserResult.
     */
    Observable<WrapperResponseEntity<UserResult>> retrievePassword(String mobile, String checkCode);

    /**
     * This takes only the user UUID and a PasswordRequest, while changePassword also passes time,
     * operId and operName.
     */
    Observable<WrapperResponseEntity<String>> resetPassword(String userUuid, PasswordRequest passwordRequest);

    Observable<WrapperResponseEntity<List<Message>>> getMessage(String userUuid);

    /**
     * getPersonSearchStore, resourceCheck and getPersonQualification all take a user UUID and a
     * ResourceCheckRequest. They differ in the element type of the returned list and, in
     * SaleHelperApi, in the endpoint path.
     */
    Observable<WrapperResponseEntity<List<PersonSearchStore>>> getPersonSearchStore(String userUuid, ResourceCheckRequest resourceCheckRequest);

    Observable<WrapperResponseEntity<StudyCourseResult>> viewCourse(String courseUuid, String typeId, String userUuid);

    Observable<WrapperResponseEntity<String>> updateTaskState(String taskUuid);

    /**
     * courseVersion is a long, and SaleHelperApi sends it as a decimal query value.
     */
    Observable<WrapperResponseEntity<BaseResult>> offlineApply(String applierUuid, String courseUuid, long courseVersion);


    Observable<WrapperResponseEntity<List<ApplyHistory>>> getApplyhistory(String applierUuid);

    Observable<WrapperResponseEntity<BaseResult>> asyncSaveAttachment(AttachmentRequest attachmentRequest);

    /**
     * This is the only member that does not return an Observable. A Retrofit Call runs on the
     * calling thread when executed, and it can be executed or enqueued only once, so use clone()
     * for a retry. On Android, executing it on the main thread fails.
     */
    Call<WrapperResponseEntity<BaseResult>> syncSaveAttachment(AttachmentRequest attachmentRequest);

    Observable<WrapperResponseEntity<String>> changePassword(String userUuid, String time, String operId, String operName, PasswordRequest passwordRequest);

    Observable<WrapperResponseEntity<BaseResult>> offlineReply(OfflineReplyRequest offlineReplyRequest);

    Observable<WrapperResponseEntity<String>> disabledUser(String userUuid);

    Observable<WrapperResponseEntity<List<StudyQualifiction>>> getQualifictions(String userUuid);

    Observable<WrapperResponseEntity<List<Course>>> getCourses(String userUuid, String qualifictionUuid);

    Observable<WrapperResponseEntity<List<ResourceCheckResult>>> resourceCheck(String userUuid, ResourceCheckRequest resourceCheckRequest);

    /**
     * 人员资质查询
     *
     * @param userUuid              人员id
     * @param resourceCheckRequest  查询实体 （search：查询条件  typeId：1 门店 rsPostion:岗位  typeId：2 供应商 qualification:资质）
     * @return List<StoreUsers> 门店查询详情：foreShow 1 为待证 证件类型 1:毕业证   2:培训证 否则为 未证
     */
    Observable<WrapperResponseEntity<List<StoreUsers>>> getPersonQualification(String userUuid, ResourceCheckRequest resourceCheckRequest);

    /**
     * 考核课程根据资质ID查询
     *
     * @param courseUuid    课程UUID
     * @param qualifiction  上课类型 1：考培 2：考核
     */

    Observable<WrapperResponseEntity<Course>> getCheckCourse(String courseUuid, String qualifiction);

    Observable<WrapperResponseEntity<PracticeCourseResult>> getPracticeCourse(String courseUuid);

    // 实操考核课程登录
    Observable<WrapperResponseEntity<BaseResult>> examinerLogin(String courseUuid, LoginRequest loginRequest);

    /**
     * SaleHelperApi puts typeId in the URL path, where Retrofit rejects a null value, so callers
     * must supply one.
     */
    Observable<WrapperResponseEntity<BaseResult>> submitCheckResult(String typeId, CheckResultRequest checkResultRequest);

    Observable<WrapperResponseEntity<StudyCourseResult>> getStudyCourse(String courseUuid);

    /**
     * SaleHelperApi sends keyword as a query parameter, and a null keyword is left out of the URL
     * altogether.
     */
    Observable<WrapperResponseEntity<List<QueryCoursesResult>>> queryCourses(String userUuid, String keyword);

    // 获取未核销任务总数
    Observable<WrapperResponseEntity<String>> getUnReadTask(String userUuid);

    // 编辑用户信息
    Observable<WrapperResponseEntity<String>> saveUserInformation(SaveUserRequest request);

    // 获取照片列表
    Observable<WrapperResponseEntity<List<AttachmentUrl>>> getPhotos(String userUuid);

    // 查看可报名的线下课程
    Observable<WrapperResponseEntity<List<CourseOffline>>> getAppliableCourses();

}
