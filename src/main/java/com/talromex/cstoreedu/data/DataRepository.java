/*
 * Single entry point for the app's data, splitting the DataSource contract between two injected
 * back ends. Stored login values, the user record and messages go to the local source. Every
 * server call goes to the remote source, covering login, registration, courses, exams,
 * attachments, messages, passwords, and store and user queries. Each method forwards its arguments
 * unchanged and returns the delegate's result as is. It adds no caching, merging, threading or
 * error handling, so subscribing, scheduling and handling errors fall to the caller.
 */
package com.talromex.cstoreedu.data;

import com.talromex.cstoreedu.data.local.LocalDataSource;
import com.talromex.cstoreedu.data.remote.RemoteDataSource;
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

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;

import rx.Observable;

/**
 * Scoped as a singleton, so the component keeps one instance. Both sources are fixed at
 * construction and never replaced.
 */
@Singleton
public class DataRepository implements DataSource {

  private final LocalDataSource mLocalDataSource;
  private final RemoteDataSource mRemoteDataSoucre;

  @Inject
  DataRepository(@Local LocalDataSource localDataSource,@Remote RemoteDataSource remoteDataSource) {
    mLocalDataSource = localDataSource;
    mRemoteDataSoucre = remoteDataSource;
  }

  /**
   * Credentials and account type are only read and written through the local source; nothing here
   * checks them against the server.
   */
  @Override
  public void saveUserName(String userName) {
    mLocalDataSource.saveUserName(userName);
  }

  @Override
  public String getUserName() {
    return mLocalDataSource.getUserName();
  }

  @Override
  public void savePassWord(String passWord) {
    mLocalDataSource.savePassWord(passWord);
  }

  @Override
  public String getPassWord() {
    return mLocalDataSource.getPassWord();
  }

  @Override
  public String getType() {
    return mLocalDataSource.getType();
  }

  @Override
  public void saveType(String type) {
    mLocalDataSource.saveType(type);
  }
  /**
   * Time is kept as a String; the repository neither parses nor validates it.
   */
  @Override
  public void saveTime(String time) {
    mLocalDataSource.saveTime(time);
  }

  @Override
  public String getTime() {
    return mLocalDataSource.getTime();
  }

  /**
   * The full user result is handed to the local source, and getUser reads from that source rather
   * than fetching from the server.
   */
  @Override
  public void saveUser(UserResult userResult) {
    mLocalDataSource.saveUser(userResult);
  }

  @Override
  public UserResult getUser() {
    return mLocalDataSource.getUser();
  }

  /**
   * Clears messages only in the local source; no remote call is made, so the server-side list read
   * by getMessage is untouched.
   */
  @Override
  public void clearMessage() {
    mLocalDataSource.clearMessage();
  }

  /**
   * Login returns the user result but does not store it. Callers that want it kept must call
   * saveUser and the credential setters themselves.
   */
  @Override
  public Observable<WrapperResponseEntity<UserResult>> login(String username, String password) {
    return mRemoteDataSoucre.login(username, password);
  }

  /**
   * Unlike login, this takes a course id and a request object, and yields only a base result.
   */
  @Override
  public Observable<WrapperResponseEntity<BaseResult>> examinerLogin(String courseUuid, LoginRequest loginRequest) {
    return mRemoteDataSoucre.examinerLogin(courseUuid, loginRequest);
  }

  /**
   * The int type is passed through unchecked; its meaning is settled by the remote side.
   */
  @Override
  public Observable<WrapperResponseEntity<BaseResult>> register(int type, RegisterRequest registerRequest) {
    return mRemoteDataSoucre.register(type, registerRequest);
  }

  @Override
  public Observable<WrapperResponseEntity<StoreListResult>> queryOrganization(StoreListRequest storeRequest) {
    return mRemoteDataSoucre.queryOrganization(storeRequest);
  }

  @Override
  public Observable<WrapperResponseEntity<Option>> getOption(String key) {
    return mRemoteDataSoucre.getOption(key);
  }

  @Override
  public Observable<WrapperResponseEntity<PositionResult>> getAllPostions() {
    return mRemoteDataSoucre.getAllPostions();
  }

  @Override
  public Observable<WrapperResponseEntity<Version>> checkUpdate(String type) {
    return mRemoteDataSoucre.checkUpdate(type);
  }

  @Override
  public Observable<WrapperResponseEntity<List<StudyQualifiction>>> getQualifictions(String userUuid) {
    return mRemoteDataSoucre.getQualifictions(userUuid);
  }

  /**
   * Both ids are forwarded as given. The repository does not fall back to the stored user when
   * userUuid is null.
   */
  @Override
  public Observable<WrapperResponseEntity<List<Course>>> getCourses(String userUuid, String qualifictionUuid) {
    return mRemoteDataSoucre.getCourses(userUuid, qualifictionUuid);
  }

  @Override
  public Observable<WrapperResponseEntity<List<AttachmentUrl>>> getPhotos(String userUuid) {
    return mRemoteDataSoucre.getPhotos(userUuid);
  }

  @Override
  public Observable<WrapperResponseEntity<StudyCourseResult>> getStudyCourse(String courseUuid) {
    return mRemoteDataSoucre.getStudyCourse(courseUuid);
  }

  @Override
  public Observable<WrapperResponseEntity<PracticeCourseResult>> getPracticeCourse(String courseUuid) {
    return mRemoteDataSoucre.getPracticeCourse(courseUuid);
  }

  /**
   * typeId is forwarded unchanged here, as in viewCourse and submitCheckResult. The repository
   * keeps no record of which type a course was fetched with.
   */
  @Override
  public Observable<WrapperResponseEntity<Course>> getCheckCourse(String courseUuid, String typeId) {
    return mRemoteDataSoucre.getCheckCourse(courseUuid, typeId);
  }

  @Override
  public Observable<WrapperResponseEntity<StudyCourseResult>> viewCourse(String courseUuid, String typeId, String userUuid) {
    return mRemoteDataSoucre.viewCourse(courseUuid, typeId, userUuid);
  }

  @Override
  public Observable<WrapperResponseEntity<List<CourseOffline>>> getAppliableCourses() {
    return mRemoteDataSoucre.getAppliableCourses();
  }

  @Override
  public Observable<WrapperResponseEntity<List<ApplyHistory>>> getApplyhistory(String applierUuid) {
    return mRemoteDataSoucre.getApplyhistory(applierUuid);
  }

  /**
   * courseVersion is passed through without being compared to any version returned by
   * getAppliableCourses.
   */
  @Override
  public Observable<WrapperResponseEntity<BaseResult>> offlineApply(String applierUuid, String courseUuid, long courseVersion) {
    return mRemoteDataSoucre.offlineApply(applierUuid, courseUuid, courseVersion);
  }

  @Override
  public Observable<WrapperResponseEntity<BaseResult>> offlineReply(OfflineReplyRequest offlineReplyRequest) {
    return mRemoteDataSoucre.offlineReply(offlineReplyRequest);
  }

  @Override
  public Observable<WrapperResponseEntity<BaseResult>> submitCheckResult(String typeId, CheckResultRequest checkResultRequest) {
    return mRemoteDataSoucre.submitCheckResult(typeId, checkResultRequest);
  }

  /**
   * There are two ways to save the same attachment request: this Observable form for reactive
   * callers, and syncSaveAttachment below, which returns a Retrofit Call.
   */
  @Override
  public Observable<WrapperResponseEntity<BaseResult>> asyncSaveAttachment(AttachmentRequest attachmentRequest) {
    return mRemoteDataSoucre.asyncSaveAttachment(attachmentRequest);
  }

  /**
   * The Call is returned here without being run. The caller runs it with execute() off the main
   * thread or with enqueue(), and a Call can be run only once.
   */
  @Override
  public Call<WrapperResponseEntity<BaseResult>> syncSaveAttachment(AttachmentRequest attachmentRequest) {
    return mRemoteDataSoucre.syncSaveAttachment(attachmentRequest);
  }

  /**
   * All five arguments reach the remote source unchanged. The repository does not fill in the
   * stored user name or time itself.
   */
  @Override
  public Observable<WrapperResponseEntity<String>> changePassword(String userUuid, String time, String operaCode, String operaName, PasswordRequest passwordRequest) {
    return mRemoteDataSoucre.changePassword(userUuid, time, operaCode, operaName, passwordRequest);
  }

  @Override
  public Observable<WrapperResponseEntity<List<Message>>> getMessage(String userUuid) {
    return mRemoteDataSoucre.getMessage(userUuid);
  }

  /**
   * updateTaskState and getUnReadTask carry a plain String payload inside the wrapper, which
   * callers must interpret.
   */
  @Override
  public Observable<WrapperResponseEntity<String>> updateTaskState(String taskUuid) {
    return mRemoteDataSoucre.updateTaskState(taskUuid);
  }

  @Override
  public Observable<WrapperResponseEntity<String>> getUnReadTask(String userUuid) {
    return mRemoteDataSoucre.getUnReadTask(userUuid);
  }

  @Override
  public Observable<WrapperResponseEntity<String>> saveUserInformation(SaveUserRequest saveUserRequest) {
    return mRemoteDataSoucre.saveUserInformation(saveUserRequest);
  }

  /**
   * Returns a user result that, as with login, is not written to the local source here.
   */
  @Override
  public Observable<WrapperResponseEntity<UserResult>> retrievePassword(String mobile, String checkCode) {
    return mRemoteDataSoucre.retrievePassword(mobile, checkCode);
  }

  @Override
  public Observable<WrapperResponseEntity<String>> resetPassword(String userUuid, PasswordRequest passwordRequest) {
    return mRemoteDataSoucre.resetPassword(userUuid, passwordRequest);
  }

  @Override
  public Observable<WrapperResponseEntity<List<QueryCoursesResult>>> queryCourses(String userUuid, String keyword) {
    return mRemoteDataSoucre.queryCourses(userUuid, keyword);
  }

  /**
   * resourceCheck, getPersonSearchStore and getPersonQualification all take a user id and the same
   * ResourceCheckRequest type, yet each returns a different list type.
   */
  @Override
  public Observable<WrapperResponseEntity<List<ResourceCheckResult>>> resourceCheck(String userUuid, ResourceCheckRequest resourceCheckRequest) {
    return mRemoteDataSoucre.resourceCheck(userUuid, resourceCheckRequest);
  }

  @Override
  public Observable<WrapperResponseEntity<String>> getCheckCode(String mobile) {
    return mRemoteDataSoucre.getCheckCode(mobile);
  }

  @Override
  public Observable<WrapperResponseEntity<List<PersonSearchStore>>> getPersonSearchStore(String userUuid, ResourceCheckRequest resourceCheckRequest) {
    return mRemoteDataSoucre.getPersonSearchStore(userUuid, resourceCheckRequest);
  }

  @Override
  public Observable<WrapperResponseEntity<List<StoreUsers>>> getPersonQualification(String userUuid, ResourceCheckRequest resourceCheckRequest) {
    return mRemoteDataSoucre.getPersonQualification(userUuid, resourceCheckRequest);
  }

  /**
   * Only the remote call is made. Any locally saved user, name or password stays in place.
   */
  @Override
  public Observable<WrapperResponseEntity<String>> disabledUser(String userUuid) {
    return mRemoteDataSoucre.disabledUser(userUuid);
  }

}
