/*
 * Declares one contract that joins the app's server calls with its on-device user state. Each
 * method returning Observable<WrapperResponseEntity<...>> is a server call whose reply is wrapped
 * in WrapperResponseEntity and reaches the caller only through subscription. syncSaveAttachment
 * instead returns a retrofit2.Call. The plain getters and setters from getUserName to getUser,
 * plus clearMessage, have the same signatures as LocalDataSource, and every server method here has
 * a same-named method in RemoteDataRepository.
 */
package com.talromex.cstoreedu.data;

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

public interface DataSource {

    /**
     * Credentials come in as two plain strings; RemoteDataRepository packs them into a
     * LoginRequest, with username placed in the mobile field.
     */
    Observable<WrapperResponseEntity<UserResult>> login(String username, String password);

    Observable<WrapperResponseEntity<Option>> getOption(String key);

    Observable<WrapperResponseEntity<PositionResult>> getAllPostions();

    /**
     * The int type travels apart from the request body and is passed to the API client first; its
     * values are not defined here.
     */
    Observable<WrapperResponseEntity<BaseResult>> register(int type, RegisterRequest registerRequest);

    Observable<WrapperResponseEntity<StoreListResult>> queryOrganization(StoreListRequest storeRequest);

    Observable<WrapperResponseEntity<Version>> checkUpdate(String type);

    Observable<WrapperResponseEntity<List<StudyQualifiction>>> getQualifictions(String userUuid);

    Observable<WrapperResponseEntity<List<Course>>> getCourses(String userUuid, String qualifictionUuid);

    Observable<WrapperResponseEntity<List<AttachmentUrl>>> getPhotos(String userUuid);

    Observable<WrapperResponseEntity<StudyCourseResult>> getStudyCourse(String courseUuid);

    Observable<WrapperResponseEntity<PracticeCourseResult>> getPracticeCourse(String courseUuid);

    Observable<WrapperResponseEntity<Course>> getCheckCourse(String courseUuid, String typeId);

    /**
     * Three String parameters in the order courseUuid, typeId, userUuid; getCheckCourse takes the
     * first two in the same order, and a swap would still compile.
     */
    Observable<WrapperResponseEntity<StudyCourseResult>> viewCourse(String courseUuid, String typeId, String userUuid);

    //获取可申请课程
    Observable<WrapperResponseEntity<List<CourseOffline>>> getAppliableCourses();

    //获取申请列表
    Observable<WrapperResponseEntity<List<ApplyHistory>>> getApplyhistory(String applierUuid);

    //申请
    Observable<WrapperResponseEntity<BaseResult>> offlineApply(String applierUuid, String courseUuid, long courseVersion);

    Observable<WrapperResponseEntity<BaseResult>> offlineReply(OfflineReplyRequest offlineReplyRequest);

    //提交考试成绩
    Observable<WrapperResponseEntity<BaseResult>> submitCheckResult(String typeId, CheckResultRequest checkResultRequest);

    Observable<WrapperResponseEntity<BaseResult>> asyncSaveAttachment(AttachmentRequest attachmentRequest);

    /**
     * This is the blocking counterpart of asyncSaveAttachment, taking the same request type. The
     * returned retrofit2.Call sends nothing until the caller runs execute() or enqueue(), and a
     * Call runs only once, so a retry needs clone().
     */
    Call<WrapperResponseEntity<BaseResult>> syncSaveAttachment(AttachmentRequest attachmentRequest);

    /**
     * In PreferencesManager, each string getter from here down returns an empty string, not null,
     * when nothing has been saved under its key.
     */
    String getUserName();

    void saveUserName(String userName);

    String getPassWord();

    String getType();

    void saveType(String type);

    void savePassWord(String passWord);


    /**
     * PreferencesManager skips a null user, so passing null leaves any earlier saved user in place
     * rather than erasing it.
     */
    void saveUser(UserResult user);

    void saveTime(String time);

    String getTime();

    /**
     * Returns null when no user is stored or the stored text cannot be parsed back, so callers
     * must handle null.
     */
    UserResult getUser();

    /**
     * The four String arguments before the body are matched only by position, so a swap is not
     * caught by the compiler.
     */
    Observable<WrapperResponseEntity<String>> changePassword(String userUuid, String time, String operaCode, String operaName, PasswordRequest passwordRequest);

    Observable<WrapperResponseEntity<List<Message>>> getMessage(String userUuid);

    Observable<WrapperResponseEntity<String>> updateTaskState(String taskUuid);

    Observable<WrapperResponseEntity<String>> getUnReadTask(String userUuid);

    /**
     * In PreferencesManager this removes every stored key, including user name, password, type,
     * user and time, not only messages.
     */
    void clearMessage();

    Observable<WrapperResponseEntity<String>> saveUserInformation(SaveUserRequest saveUserRequest);

    Observable<WrapperResponseEntity<UserResult>> retrievePassword(String mobile, String checkCode);

    Observable<WrapperResponseEntity<String>> resetPassword(String userUuid, PasswordRequest passwordRequest);

    Observable<WrapperResponseEntity<List<QueryCoursesResult>>> queryCourses(String userUuid, String keyword);

    Observable<WrapperResponseEntity<List<ResourceCheckResult>>> resourceCheck(String userUuid, ResourceCheckRequest resourceCheckRequest);

    Observable<WrapperResponseEntity<String>> getCheckCode(String mobile);

    Observable<WrapperResponseEntity<List<PersonSearchStore>>> getPersonSearchStore(String userUuid, ResourceCheckRequest resourceCheckRequest);

    Observable<WrapperResponseEntity<List<StoreUsers>>> getPersonQualification(String userUuid, ResourceCheckRequest resourceCheckRequest);

    Observable<WrapperResponseEntity<String>> disabledUser(String userUuid);

    Observable<WrapperResponseEntity<BaseResult>> examinerLogin(String courseUuid, LoginRequest loginRequest);
}
