/*
 * Declares, as a Retrofit interface, the HTTP requests behind the operations that RemoteDataSource
 * lists. Each method annotation gives the HTTP method and a path, and each parameter annotation
 * decides where its argument goes. @Path fills a {placeholder} in the path, @Query appends a
 * name=value pair, and @Body is serialized by the converter set on the Retrofit instance. Retrofit
 * creates the implementation at runtime. The rx.Observable return types need an RxJava 1 call
 * adapter on that instance, and the request is sent when the Observable is subscribed. Paths under
 * rsuser handle accounts, tasks, options and resource queries, and paths under course handle
 * courses, applications and photos.
 */
package com.talromex.cstoreedu.data.remote.api;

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
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface SaleHelperApi {
    /**
     * 登录接口
     *
     * @param loginRequest 参数实体
     * @return UserResult
     */
    @POST("rsuser/login")
    Observable<WrapperResponseEntity<UserResult>> login(@Body LoginRequest loginRequest);

    /**
     * 获取验证码
     *
     * @param mobile 手机号
     * @return 验证码
     */
    @GET("rsuser/getCheckCode/{mobile}")
    Observable<WrapperResponseEntity<String>> getCheckCode(@Path("mobile") String mobile);


    /**
     * 按区域或部门搜索组织
     *
     * @param storeListRequest 参数实体
     * @return 返回组织机构及上级组织
     */
    @POST("rsuser/queryOrganization")
    Observable<WrapperResponseEntity<StoreListResult>> queryOrganization(@Body StoreListRequest storeListRequest);

    /**
     * 注册用户
     *
     * @param registerRequest 注册实体
     * @param type            1：门店、 2：供应商    门店或供应商的人员类型
     * @return 注册验证码等信息
     */
    @POST("rsuser/register")
    Observable<WrapperResponseEntity<BaseResult>> register(@Query("type") int type, @Body RegisterRequest registerRequest);

    /**
     * 找回密码
     *
     * @param mobile    手机号
     * @param checkCode 验证码
     * @return 用户信息
     */
    @GET("rsuser/retrievePassword/{mobile}")
    Observable<WrapperResponseEntity<UserResult>> retrievePassword(@Path("mobile") String mobile, @Query("checkCode") String checkCode);

    /**
     * 重设密码
     */

    @POST("rsuser/resetPassword/{userUuid}")
    Observable<WrapperResponseEntity<String>> resetPassword(@Path("userUuid") String userUuid, @Body PasswordRequest passwordRequest);

    /**
     * 获取全部岗位
     */
    @GET("rsuser/getAllPostions")
    Observable<WrapperResponseEntity<PositionResult>> getAllPostions();

    /**
     * 查询待办任务
     */
    @GET("rsuser/queryToDoTask/{userUuid}")
    Observable<WrapperResponseEntity<List<Message>>> getMessage(@Path("userUuid") String userUuid);

    /**
     * 人员资质查询
     *
     * @param userUuid              人员id
     * @param resourceCheckRequest  查询实体 （search：查询条件  typeId：1 门店 rsPostion:岗位  typeId：2 供应商 qualification:资质）
     * @return List<PersonSearchStore>
     */
    @POST("rsuser/resource/{userUuid}")
    Observable<WrapperResponseEntity<List<PersonSearchStore>>> getPersonSearchStore(@Path("userUuid") String userUuid, @Body ResourceCheckRequest resourceCheckRequest);

    /**
     * 人员资质查询
     *
     * @param userUuid              人员id
     * @param resourceCheckRequest  查询实体 （search：查询条件 resultTypeId:2 typeId：1 门店 rsPostion:岗位  typeId：2 供应商 qualification:资质）
     * @return List<StoreUsers>
     */
    @POST("rsuser/userResource/{userUuid}")
    Observable<WrapperResponseEntity<List<StoreUsers>>> getPersonQualification(@Path("userUuid") String userUuid, @Body ResourceCheckRequest resourceCheckRequest);

    /**
     * 版本升级
     *
     * @param type 请求类型:1:Android; 2:IOS; 3:PC
     * @return Version
     */
    @GET("ipapk")
    Observable<WrapperResponseEntity<Version>> checkUpdate(@Query("type") String type);

    /**
     * 考核课程查看信息
     */
    @GET("course/viewCourse/{courseUuid}")
    Observable<WrapperResponseEntity<StudyCourseResult>> viewCourse(@Path("courseUuid") String courseUuid, @Query("typeId") String typeId, @Query("userUuid") String userUuid);

    /**
     * 查询配置信息
     *
     * @param key 关键字
     */
    @GET("rsuser/getOption/{key}")
    Observable<WrapperResponseEntity<Option>> getOption(@Path("key") String key);


    // 标记待办任务已读
    @GET("rsuser/updateTaskState/{taskUuid}")
    Observable<WrapperResponseEntity<String>> updateTaskState(@Path("taskUuid") String taskUuid);

    /**
     * This POST sends all three values as query parameters and has no body. For example,
     * applierUuid a, courseUuid c and courseVersion 3 give
     * course/offline/apply?applierUuid=a&courseUuid=c&courseVersion=3.
     */
    @POST("course/offline/apply")
    Observable<WrapperResponseEntity<BaseResult>> offlineApply(@Query("applierUuid") String applierUuid, @Query("courseUuid") String courseUuid, @Query("courseVersion") long courseVersion);

    /**
     * The list is selected only by the applierUuid query parameter, the same parameter name that
     * offlineApply sends.
     */
    @GET("course/offline/applyhistory")
    Observable<WrapperResponseEntity<List<ApplyHistory>>> getApplyhistory(@Query("applierUuid") String applierUuid);

    /**
     * This takes no arguments, so the request is always a bare GET of
     * course/offline/appliablecourses.
     */
    @GET("course/offline/appliablecourses")
    Observable<WrapperResponseEntity<List<CourseOffline>>> getAppliableCourses();

    // 调用接口返回异步任务ID（异步）
    @POST("attachment/save")
    Observable<WrapperResponseEntity<BaseResult>> asyncSaveAttachment(@Body AttachmentRequest attachmentRequest);

    // 调用接口直接完成保存路径（同步）
    @POST("attachment/save")
    Call<WrapperResponseEntity<BaseResult>> syncSaveAttachment(@Body AttachmentRequest attachmentRequest);

    /**
     * This mixes a path segment, three query parameters and a body. For userUuid u, time t, operId
     * o and operName n, the URL is rsuser/change_password/u?time=t&operId=o&operName=n, and
     * PasswordRequest is the body.
     */
    @POST("rsuser/change_password/{userUuid}")
    Observable<WrapperResponseEntity<String>> changePassword(@Path("userUuid") String userUuid, @Query("time") String time, @Query("operId") String operId, @Query("operName") String operName, @Body PasswordRequest passwordRequest);

    /**
     * This POST carries only a body, so every value the request needs has to be set on the
     * OfflineReplyRequest.
     */
    @POST("course/offline/reply")
    Observable<WrapperResponseEntity<BaseResult>> offlineReply(@Body OfflineReplyRequest offlineReplyRequest);

    // 账号限制
    @GET("rsuser/disabledUser/{userUuid}")
    Observable<WrapperResponseEntity<String>> disabledUser(@Path("userUuid") String userUuid);

    /**
     * The user UUID is the only input and fills the single path segment. getCourses takes the same
     * segment plus a qualifictionUuid.
     */
    @GET("course/getQualifictions/{userUuid}")
    Observable<WrapperResponseEntity<List<StudyQualifiction>>> getQualifictions(@Path("userUuid") String userUuid);

    /**
     * For userUuid u and qualifictionUuid q, this requests course/getCourses/u?qualifictionUuid=q.
     * If q is null, the pair is dropped and only course/getCourses/u is requested.
     */
    @GET("course/getCourses/{userUuid}")
    Observable<WrapperResponseEntity<List<Course>>> getCourses(@Path("userUuid") String userUuid, @Query("qualifictionUuid") String qualifictionUuid);

    /**
     * 人员门店资质检查(营运助手行为引导)
     *
     * @param userUuid              人员id
     * @param resourceCheckRequest  查询实体 （search：查询条件  typeId：1 门店 rsPostion:岗位  typeId：2 供应商 qualification:资质）
     * @return List<ResourceCheckResult>
     */
    @POST("rsuser/resourceCheck/{userUuid}")
    Observable<WrapperResponseEntity<List<ResourceCheckResult>>> resourceCheck(@Path("userUuid") String userUuid, @Body ResourceCheckRequest resourceCheckRequest);

    /**
     * 考核课程根据资质ID查询
     *
     * @param courseUuid    课程UUID
     * @param qualifiction  上课类型 1：考培 2：考核
     */

    @GET("course/getCheckCourse/{courseUuid}/{typeId}")
    Observable<WrapperResponseEntity<Course>> getCheckCourse(@Path("courseUuid") String courseUuid, @Path("typeId") String qualifiction);

    /**
     * 线下课程实操考核实体
     *
     * @param courseUuid 课程Uuid
     */
    @GET("course/getPracticeCourse/{courseUuid}")
    Observable<WrapperResponseEntity<PracticeCourseResult>> getPracticeCourse(@Path("courseUuid") String courseUuid);

    /**
     * 考核人员登录
     */
    @POST("course/login/{courseUuid}")
    Observable<WrapperResponseEntity<BaseResult>> examinerLogin(@Path("courseUuid") String courseUuid, @Body LoginRequest loginRequest);

    /**
     * 线下实操课程信息提交
     *
     * @param typeId 实体类型 对应实体类即可
     */
    @POST("course/submitCheckResult/{typeId}")
    Observable<WrapperResponseEntity<BaseResult>> submitCheckResult(@Path("typeId") String typeId, @Body CheckResultRequest checkResultRequest);

    /**
     * 学习考培课程实体
     *
     * @param courseUuid 课程Uuid
     */
    @GET("course/getStudyCourse/{courseUuid}")
    Observable<WrapperResponseEntity<StudyCourseResult>> getStudyCourse(@Path("courseUuid") String courseUuid);

    /**
     * 查询课程
     */
    @GET("course/queryCourses/{userUuid}")
    Observable<WrapperResponseEntity<List<QueryCoursesResult>>> queryCourses(@Path("userUuid") String userUuid, @Query("keyword") String keyword);

    // 获取未核销任务总数
    @GET("rsuser/getUnReadTask/{userUuid}")
    Observable<WrapperResponseEntity<String>> getUnReadTask(@Path("userUuid") String userUuid);

    // 编辑用户信息
    @POST("rsuser/saveUser")
    Observable<WrapperResponseEntity<String>> saveUserInformation(@Body SaveUserRequest request);

    // 获取照片列表
    @GET("course/getPhotos/{userUuid}")
    Observable<WrapperResponseEntity<List<AttachmentUrl>>> getPhotos(@Path("userUuid") String userUuid);

}
