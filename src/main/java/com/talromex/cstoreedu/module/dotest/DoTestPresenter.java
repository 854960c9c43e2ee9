/*
 * Drives a course-check screen: it loads a check or a studied course, submits check results and
 * examiner logins, and tracks recorded video and thumbnail pairs as local attachment rows.
 * Requests run as RxJava chains on the io scheduler and deliver on the Android main thread; they
 * share one CompositeSubscription, and each new request clears the previous ones first. Each
 * recording becomes two rows, linked by the thumbnail file name stored on the video row. Those
 * rows are uploaded through UploadService, then registered with the server through saveAttachment.
 * The upload callbacks at the end write each row's state back to DataBaseManager and update the
 * view's upload dialog.
 */
package com.talromex.cstoreedu.module.dotest;

import com.talromex.cstoreedu.CStoreEduApplication;
import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.remote.bean.BaseResult;
import com.talromex.cstoreedu.data.remote.bean.WrapperResponseEntity;
import com.talromex.cstoreedu.data.remote.bean.request.AttachmentRequest;
import com.talromex.cstoreedu.data.remote.bean.request.CheckResultRequest;
import com.talromex.cstoreedu.data.remote.bean.request.LoginRequest;
import com.talromex.cstoreedu.data.remote.bean.result.StudyCourseResult;
import com.talromex.cstoreedu.data.remote.retrofit.HttpResponseFunc;
import com.talromex.cstoreedu.data.remote.retrofit.RxSubscriber;
import com.talromex.cstoreedu.data.remote.retrofit.ServerResponseFunc;
import com.talromex.cstoreedu.database.DataBaseManager;
import com.talromex.cstoreedu.database.entity.TAttachment;
import com.talromex.cstoreedu.exception.ApiException;
import com.talromex.cstoreedu.model.Attachment;
import com.talromex.cstoreedu.model.AttachmentUrl;
import com.talromex.cstoreedu.model.Course;
import com.talromex.cstoreedu.model.CourseTopic;
import com.talromex.cstoreedu.model.EventReflashTestDetail;
import com.talromex.cstoreedu.model.RecorderEvent;
import com.talromex.cstoreedu.model.User;
import com.talromex.cstoreedu.oss.OSSClientUtil;
import com.talromex.cstoreedu.service.UploadCompleter;
import com.talromex.cstoreedu.service.UploadProgresser;
import com.talromex.cstoreedu.service.UploadService;
import com.talromex.cstoreedu.service.impl.OSSUploadProcessor;
import com.talromex.cstoreedu.utils.BussinessUtil;
import com.talromex.cstoreedu.utils.DateUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as the screen's presenter and also as the upload progress and completion listener, so one
 * instance sees both the screen actions and the upload events for its rows.
 */
public class DoTestPresenter implements DoTestContract.Presenter,UploadProgresser,UploadCompleter{

    private DataRepository mDataRepositroy;
    private final DoTestContract.View mView;
    /**
     * Holds the live request subscriptions; unsubscribe empties it before every new request, so at
     * most one of these requests reports to the view at a time.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Last course shown, set by getTestData or viewCourse and returned by getCourse; it stays null
     * until one of them succeeds.
     */
    private Course scourse;

    /**
     * Server attachments of the viewed course; this same instance goes to showContentView and is
     * returned by getAttachmentUrlData, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<AttachmentUrl> attachmentUrls=new ArrayList<>();

    /**
     * Upload queue handed to UploadService: upload appends to it without clearing, secondUpload
     * clears it first, and cancel cancels its entries and then empties it.
     */
    List<Attachment> attachments=new ArrayList<>();

    /**
     * Returned by getRecordEventData; the first-attempt upload callbacks take its size times two
     * as the number of files they wait for.
     */
    List<RecorderEvent> recorderEvents=new ArrayList<>();

    /**
     * Binds the view to this presenter and registers this instance on the OSSClientUtil and
     * OSSUploadProcessor singletons, which drive updateUploadProgress and the completion and
     * failure callbacks below.
     */
    @Inject
    DoTestPresenter(DataRepository dataRepository, DoTestContract.View view){
        mDataRepositroy=dataRepository;
        mView=view;
        mSubscriptions=new CompositeSubscription();
        mView.setPresenter(this);

        OSSClientUtil.getInstance().setUploadProgresser(this);
        OSSUploadProcessor.getInstance().setUploadCompleter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // CompositeSubscription.clear unsubscribes every held subscription but leaves the
        // composite usable, so later requests can still add theirs.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {

    }

    @Override
    public void getTestData(String uuid, String typeId) {
        // Drops any running request first, so a late response from an earlier call cannot
        // overwrite what this one shows.
        unsubscribe();
        mView.showProgressDialog();

        Subscription subscription= mDataRepositroy.getCheckCourse(uuid,typeId)
                .map(new ServerResponseFunc<Course>())
                .onErrorResumeNext(new HttpResponseFunc<Course>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Course>() {
                    @Override
                    public void onNext(Course course) {
                        super.onNext(course);
                        mView.hideProgressDialog();
                        scourse=course;

                        // A fresh check starts with no server attachments, and the view receives
                        // false here where viewCourse passes true.
                        attachmentUrls.clear();
                        mView.showContentView(course,attachmentUrls,false);

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // The view shows the ApiException message after the progress dialog is
                        // hidden.
                        mView.showMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void viewCourse(String courseUuid, String typeId) {

        // Reads the logged-in user's uuid up front because the view request is made per user.
        String userUuid= mDataRepositroy.getUser().getUser().getUser_uuid();
        unsubscribe();
        mView.showProgressDialog();

        Subscription subscription=  mDataRepositroy.viewCourse(courseUuid,typeId,userUuid)
                .map(new ServerResponseFunc<StudyCourseResult>())
                .onErrorResumeNext(new HttpResponseFunc<StudyCourseResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<StudyCourseResult>() {
                    @Override
                    public void onNext(StudyCourseResult studyCourseResult) {
                        super.onNext(studyCourseResult);
                        mView.hideProgressDialog();



                        // Refills the shared list in place so the view, which holds this same
                        // instance, sees the server's attachments.
                        attachmentUrls.clear();
                        attachmentUrls.addAll(studyCourseResult.getAttachments());

                        // The result is converted twice, so the stored course and the displayed
                        // one are separate Course objects with equal fields; a change to one is
                        // not seen in the other.
                        scourse= tranlateStudyCourseResultToCourse(studyCourseResult);
                        mView.showContentView(tranlateStudyCourseResultToCourse(studyCourseResult),attachmentUrls,true);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // Unlike the other handlers, this one prints the trace instead of calling
                        // super.onError before showing the message.
                        ex.printStackTrace();
                        mView.hideProgressDialog();
                        mView.showMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void submitCheckResult(String typeId, CheckResultRequest checkResultRequest) {
        unsubscribe();
        mView.showProgressDialog();

        Subscription subscription=  mDataRepositroy.submitCheckResult(typeId,checkResultRequest)
                .map(new ServerResponseFunc<BaseResult>())
                .onErrorResumeNext(new HttpResponseFunc<BaseResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        mView.hideProgressDialog();
                        // On success the view reloads its course, and an EventReflashTestDetail
                        // with the flag set is posted on the default EventBus so other subscribers
                        // refresh their test details.
                        mView.getViewCourse();
                        EventReflashTestDetail eventReflashTestDetail=new EventReflashTestDetail();
                        eventReflashTestDetail.setReflash(true);
                        EventBus.getDefault().post(eventReflashTestDetail);


                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showMessage(ex.message);
                        // submitFail lets the view leave its submitting state after the message is
                        // shown.
                        mView.submitFail();
                    }
                });
        mSubscriptions.add(subscription);

    }

    @Override
    public Course getCourse() {
        return scourse;
    }

    @Override
    public User getUser() {
        // Returns the user nested inside the repository's stored login data.
        return mDataRepositroy.getUser().getUser();
    }

    @Override
    public void saveAttachment(AttachmentRequest attachmentRequest) {

        mView.showProgressDialog();

        Call<WrapperResponseEntity<BaseResult>> call= mDataRepositroy.syncSaveAttachment(attachmentRequest);

        try {
            WrapperResponseEntity<BaseResult> wrapperResponseEntity=call.execute().body();
            if (wrapperResponseEntity!=null&&wrapperResponseEntity.isSuccess()){
                DataBaseManager.updateServerSuccessTAttachment("success",attachmentRequest.getUuid());
            }else {
                DataBaseManager.updateServerFailTAttachment("fail",attachmentRequest.getUuid());
            }
            mView.hideProgressDialog();
        } catch (IOException e) {
            e.printStackTrace();
            DataBaseManager.updateServerFailTAttachment("fail",attachmentRequest.getUuid());
            mView.hideProgressDialog();
        }
    }

    @Override
    public void packageAttachment(String courseUuid, String attachmentId) {
        List<TAttachment> tAttachments= DataBaseManager.getTAttachment(mDataRepositroy.getUser().getUser().getUser_uuid(),courseUuid);
        for (int i=0;i<tAttachments.size();i++){
            if (tAttachments.get(i).getThumbnailFileName()!=null){
                for (int j=0;j<tAttachments.size();j++){
                    if (tAttachments.get(i).getThumbnailFileName().equals(tAttachments.get(j).getFileName())&&tAttachments.get(i).getOSState().equals("success")&&tAttachments.get(j).getOSState().equals("success")){
                        AttachmentRequest attachmentRequestVideo=new AttachmentRequest();
                        attachmentRequestVideo.setFIndex(i+1);
                        attachmentRequestVideo.setFileUrl(tAttachments.get(i).getUrl());
                        attachmentRequestVideo.setFileName(tAttachments.get(i).getFileName());
                        attachmentRequestVideo.setThumbnailFileName(tAttachments.get(i).getThumbnailFileName());
                        attachmentRequestVideo.setEntityType("courseCheck");
                        attachmentRequestVideo.setEntityUuid(attachmentId);
                        attachmentRequestVideo.setUuid(tAttachments.get(i).getUuid());

                        attachmentRequestVideo.setLastModified(DateUtil.getTodayTime());
                        saveAttachment(attachmentRequestVideo);
                        //第二块内容
                        AttachmentRequest attachmentRequestThumnail=new AttachmentRequest();
                        attachmentRequestThumnail.setFileUrl(tAttachments.get(j).getUrl());
                        attachmentRequestThumnail.setFileName(tAttachments.get(j).getFileName());
                        attachmentRequestThumnail.setEntityType("courseCheck");
                        attachmentRequestThumnail.setEntityUuid(attachmentId);
                        attachmentRequestThumnail.setUuid(tAttachments.get(j).getUuid());
                        attachmentRequestThumnail.setLastModified(DateUtil.getTodayTime());
                        saveAttachment(attachmentRequestThumnail);
                    }
                }
            }
        }

    }

    @Override
    public void secondPackageAttachment(String uuid) {
        TAttachment tAttachmentVideo= DataBaseManager.getSingleTAttachment(uuid);
        if (tAttachmentVideo!=null){
            if (tAttachmentVideo.getUploadState()!=null&&tAttachmentVideo.getThumbnailFileName()!=null&&
                    !tAttachmentVideo.getUploadState().equals("success")){
                AttachmentRequest attachmentRequestVideo=new AttachmentRequest();
                attachmentRequestVideo.setFIndex(1);
                attachmentRequestVideo.setFileUrl(tAttachmentVideo.getUrl());
                attachmentRequestVideo.setFileName(tAttachmentVideo.getFileName());
                attachmentRequestVideo.setThumbnailFileName(tAttachmentVideo.getThumbnailFileName());
                attachmentRequestVideo.setEntityType("courseCheck");
                attachmentRequestVideo.setEntityUuid(tAttachmentVideo.getEntityUuid());
                attachmentRequestVideo.setUuid(tAttachmentVideo.getUuid());
                attachmentRequestVideo.setLastModified(DateUtil.getTodayTime());
                saveAttachment(attachmentRequestVideo);
            }

            TAttachment tAttachmentThumbnail= DataBaseManager.getTAttachmentFileName(tAttachmentVideo.getThumbnailFileName());
            if (tAttachmentThumbnail!=null&& tAttachmentThumbnail.getUploadState()!=null &&!tAttachmentThumbnail.getUploadState().equals("success")){
                //第二块内容
                AttachmentRequest attachmentRequestThumnail=new AttachmentRequest();
                attachmentRequestThumnail.setFileUrl(tAttachmentThumbnail.getUrl());
                attachmentRequestThumnail.setFileName(tAttachmentThumbnail.getFileName());
                attachmentRequestThumnail.setEntityType("courseCheck");
                attachmentRequestThumnail.setEntityUuid(tAttachmentThumbnail.getEntityUuid());
                attachmentRequestThumnail.setUuid(tAttachmentThumbnail.getUuid());
                attachmentRequestThumnail.setLastModified(DateUtil.getTodayTime());
                saveAttachment(attachmentRequestThumnail);
            }
        }
    }

    @Override
    public List<AttachmentUrl> getDataBaseAttachment(String courseUuid) {
        List<AttachmentUrl> attachmentUrls=new ArrayList<>();
        List<TAttachment> tAttachments= DataBaseManager.getTAttachment(mDataRepositroy.getUser().getUser().getUser_uuid(),courseUuid);
        for (int i=0;i<tAttachments.size();i++){
            AttachmentUrl attachmentUrl=new AttachmentUrl();
            if (tAttachments.get(i).getThumbnailFileName()!=null){
                attachmentUrl.setFileUrl(tAttachments.get(i).getLocalUrl());
                for (int j=0;j<tAttachments.size();j++){
                    if (tAttachments.get(i).getThumbnailFileName().equals(tAttachments.get(j).getFileName())){
                        attachmentUrl.setThumbnailUrl(tAttachments.get(j).getLocalUrl());

                        boolean videoIsSuccess= DataBaseManager.getUploadIsSuccess(tAttachments.get(i).getUuid());
                        boolean thumbnailIsSuccess= DataBaseManager.getUploadIsSuccess(tAttachments.get(j).getUuid());
                        if (!(videoIsSuccess&&thumbnailIsSuccess)){
                            attachmentUrl.setUuid(tAttachments.get(i).getUuid());
                        }
                    }
                }
                attachmentUrls.add(attachmentUrl);
            }
        }
        return attachmentUrls;
    }

    @Override
    public void saveAttachmentToDB(String courseUuid, String attachmentId,RecorderEvent recorderEvent) {
        TAttachment videoTAttachment=new TAttachment();
        TAttachment thumbnailTAttachment=new TAttachment();
        //视频
        String fileName="android_"+ CStoreEduApplication.getInstance().getRepositoryComponent().getDataRepository().getUser().getMobile()+"_"+DateUtil.getTodayTime()+"_"+ BussinessUtil.getRandom()+".mp4";
        //缩略图
        String thumbnailFileName="android_"+CStoreEduApplication.getInstance().getRepositoryComponent().getDataRepository().getUser().getMobile()+"_"+DateUtil.getTodayTime()+"_"+ BussinessUtil.getRandom()+".jpg";

        // Row uuids come from the recorder event, which is what lets upload and the callbacks
        // later find these rows by uuid.
        videoTAttachment.setUuid(recorderEvent.getVideoUrlUuid());
        videoTAttachment.setUserUuid(mDataRepositroy.getUser().getUser().getUser_uuid());
        videoTAttachment.setCourseUuid(courseUuid);
        videoTAttachment.setFileName(fileName);
        videoTAttachment.setEntityType("courseCheck");
        videoTAttachment.setEntityUuid(attachmentId);
        videoTAttachment.setLocalUrl(recorderEvent.getVideoUrl());
        videoTAttachment.setOSState("unstart");
        videoTAttachment.setUploadState("unstart");
        videoTAttachment.setThumbnailFileName(thumbnailFileName);

        thumbnailTAttachment.setUuid(recorderEvent.getThumbnailUuid());
        thumbnailTAttachment.setUserUuid(mDataRepositroy.getUser().getUser().getUser_uuid());
        thumbnailTAttachment.setCourseUuid(courseUuid);
        thumbnailTAttachment.setFileName(thumbnailFileName);
        thumbnailTAttachment.setEntityType("courseCheck");
        thumbnailTAttachment.setEntityUuid(attachmentId);
        thumbnailTAttachment.setLocalUrl(recorderEvent.getThumbFileUrl());
        thumbnailTAttachment.setOSState("unstart");
        thumbnailTAttachment.setUploadState("unstart");

        DataBaseManager.updateTAttachment(videoTAttachment);
        DataBaseManager.updateTAttachment(thumbnailTAttachment);
    }

    @Override
    public List<AttachmentUrl> getAttachmentUrlData() {
        return attachmentUrls;
    }

    @Override
    public void upload(List<RecorderEvent> recorderEvents,String attachmentId) {
        for (int i=0;i<recorderEvents.size();i++){
            Attachment attachmentVideo=new Attachment();
            Attachment attachmentThumbnail=new Attachment();
            attachmentVideo.setUuid(recorderEvents.get(i).getVideoUrlUuid());
            attachmentVideo.setAttachmentId(attachmentId);
            attachmentVideo.setState("unstart");
            attachmentVideo.setLocalUrl(recorderEvents.get(i).getVideoUrl());
            attachments.add(attachmentVideo);

            attachmentThumbnail.setUuid(recorderEvents.get(i).getThumbnailUuid());
            attachmentThumbnail.setAttachmentId(attachmentId);
            attachmentThumbnail.setState("unstart");
            attachmentThumbnail.setLocalUrl(recorderEvents.get(i).getThumbFileUrl());
            attachments.add(attachmentThumbnail);
        }
        mView.showUploadDialog(recorderEvents.size()*2);
        UploadService.getInstance().upload(attachments,"courseCheck",true);
    }

    @Override
    public void secondUpload(List<TAttachment> tAttachments) {
        attachments.clear();
        for (int i=0;i<tAttachments.size();i++){
            TAttachment tAttachment=tAttachments.get(i);
            Attachment attachment=new Attachment();
            attachment.setUuid(tAttachment.getUuid());
            attachment.setAttachmentId(tAttachment.getEntityUuid());
            attachment.setState("fail");
            attachment.setKey(tAttachment.getObjectKey());
            attachment.setLocalUrl(tAttachment.getLocalUrl());
            attachments.add(attachment);
        }

        mView.showUploadDialog(attachments.size());
        UploadService.getInstance().upload(attachments,"courseCheck",false);

    }

    @Override
    public void cancel() {
        // Cancels the queued uploads before emptying the queue; clearing first would leave nothing
        // to cancel.
        UploadService.getInstance().cancel(attachments);
        attachments.clear();
    }

    @Override
    public List<RecorderEvent> getRecordEventData() {
        return recorderEvents;
    }

    @Override
    public void examinerLogin(String coureUuid, LoginRequest loginRequest, List<CourseTopic>listTrueOrFalse,boolean isView) {
        unsubscribe();
        mView.showProgressDialog();
        Subscription subscription=  mDataRepositroy.examinerLogin(coureUuid,loginRequest)
                .map(new ServerResponseFunc<BaseResult>())
                .onErrorResumeNext(new HttpResponseFunc<BaseResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        super.onNext(baseResult);
                        mView.hideProgressDialog();
                        mView.showTrueOrFalse(listTrueOrFalse,isView);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        ex.printStackTrace();
                        mView.hideProgressDialog();
                        mView.showMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Copies the sixteen course fields of a study result into a Course; attachments are not
     * copied, since viewCourse keeps them in attachmentUrls.
     */
    private Course tranlateStudyCourseResultToCourse(StudyCourseResult studyCourseResult){
        Course course=new Course();

        course.setUuid(studyCourseResult.getUuid());
        course.setQualiUuid(studyCourseResult.getQualiUuid());
        course.setQualiCode(studyCourseResult.getQualiCode());
        course.setQualiName(studyCourseResult.getQualiName());
        course.setSortUuid(studyCourseResult.getSortUuid());
        course.setSortCode(studyCourseResult.getSortCode());
        course.setSortName(studyCourseResult.getSortName());
        course.setStudyType(studyCourseResult.getStudyType());
        course.setCourseName(studyCourseResult.getCourseName());
        course.setCheckPositions(studyCourseResult.getCheckPositions());
        course.setChecker(studyCourseResult.getChecker());
        course.setCheckType(studyCourseResult.getCheckType());
        course.setTopics(studyCourseResult.getTopics());
        course.setCheckResult(studyCourseResult.getCheckResult());
        course.setCheckGrade(studyCourseResult.getCheckGrade());
        course.setPassGrade(studyCourseResult.getPassGrade());

        return course;
    }

    @Override
    public void onUploadCompleted(Attachment attachment,boolean isFirst) {
        if(attachment!=null){
            DataBaseManager.updateSuccessTAttachment("success",attachment.getUrl(),attachment.getKey(),attachment.getUuid());
            if (isFirst){
                int successNumber= DataBaseManager.getUploadCountSuccess(attachment.getAttachmentId());
                int uploadNUmber= DataBaseManager.getUploadCountSuccessAndFail(attachment.getAttachmentId());
                mView.showUploadDialogTitle(successNumber,recorderEvents.size()*2);
                if (recorderEvents.size()*2==uploadNUmber){
                    mView.dismissUploadDialogProgress();
                }
            }else {
                // On a retry, the finished row is resolved to its pair: a row with a thumbnail
                // name is the video, otherwise the video is looked up by this row's file name.
                TAttachment tAttachment= DataBaseManager.getSingleTAttachment(attachment.getUuid());
                if (tAttachment!=null){
                    TAttachment tAttachmentVideo;
                    TAttachment tAttachmentThumbNail;
                    if (tAttachment.getThumbnailFileName()!=null){
                        tAttachmentVideo= tAttachment;
                        tAttachmentThumbNail= DataBaseManager.getTAttachmentFileName(tAttachment.getThumbnailFileName());
                    }else {
                        tAttachmentVideo= DataBaseManager.getTAttachmentThumbFileName(tAttachment.getFileName());
                        tAttachmentThumbNail= tAttachment;
                    }
                    boolean videoSuccess=tAttachmentVideo.getOSState().equals("success");
                    boolean thumbNailSuccess=tAttachmentThumbNail.getOSState().equals("success");
                    // Both uploaded closes the dialog; exactly one uploaded shows 1 of 2; neither
                    // shows 2 of 2.
                    if (videoSuccess&&thumbNailSuccess){
                        mView.dismissUploadDialogProgress();
                    }else if (!videoSuccess&& thumbNailSuccess){
                        mView.showUploadDialogTitle(1,2);
                    }else if (videoSuccess&&!thumbNailSuccess){
                        mView.showUploadDialogTitle(1,2);
                    }else {
                        mView.showUploadDialogTitle(2,2);
                    }
                }
            }
        }
    }

    @Override
    public void onUploadFailed(Attachment attachment,boolean isFirst) {
        if (attachment!=null){
            if (isFirst){
                DataBaseManager.updateFailTAttachment("fail",attachment.getKey(),attachment.getUuid());

                int uploadNUmber= DataBaseManager.getUploadCountSuccessAndFail(attachment.getAttachmentId());
                if (recorderEvents.size()*2==uploadNUmber){
                    mView.dismissUploadDialogProgress();
                }
            }else {
                // A retry failure is stored as "secondFail" so it can be told apart from an older
                // "fail" that has not been retried in this round; a partner still at "fail" does
                // not count as finished.
                DataBaseManager.updateFailTAttachment("secondFail",attachment.getKey(),attachment.getUuid());
                TAttachment tAttachment= DataBaseManager.getSingleTAttachment(attachment.getUuid());
                if (tAttachment!=null){
                    TAttachment tAttachmentVideo;
                    TAttachment tAttachmentThumbNail;
                    if (tAttachment.getThumbnailFileName()!=null){
                        tAttachmentVideo= tAttachment;
                        tAttachmentThumbNail= DataBaseManager.getTAttachmentFileName(tAttachment.getThumbnailFileName());
                    }else {
                        tAttachmentVideo= DataBaseManager.getTAttachmentThumbFileName(tAttachment.getFileName());
                        tAttachmentThumbNail= tAttachment;
                    }
                    boolean videoFinish=false;
                    boolean thumbnailFinish=false;

                    // a file is finished once it either succeeded or failed its second attempt
                    if(tAttachmentVideo.getOSState().equals("success")||tAttachmentVideo.getOSState().equals("secondFail")){
                        videoFinish=true;
                    }
                    if(tAttachmentThumbNail.getOSState().equals("success")||tAttachmentThumbNail.getOSState().equals("secondFail")){
                        thumbnailFinish=true;
                    }

                    // Once both files of the pair have finished, each one left at "secondFail" is
                    // written back to "fail" and the dialog is closed.
                    if (videoFinish && thumbnailFinish){
                        if (tAttachmentVideo.getOSState().equals("secondFail")){
                            DataBaseManager.updateFailTAttachment("fail",tAttachmentVideo.getObjectKey(),tAttachmentVideo.getUuid());
                        }
                        if (tAttachmentThumbNail.getOSState().equals("secondFail")){
                            DataBaseManager.updateFailTAttachment("fail",tAttachmentThumbNail.getObjectKey(),tAttachmentThumbNail.getUuid());
                        }
                        mView.dismissUploadDialogProgress();
                    }
                }
            }
        }
    }

    @Override
    public void updateUploadProgress(long progress, long total) {
        mView.showUploadDialogProgress(progress,total);
    }
}
