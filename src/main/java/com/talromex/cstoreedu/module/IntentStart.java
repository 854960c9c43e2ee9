/*
 * Central launcher for the app's screens. Each start method builds an explicit Intent for one
 * activity class, attaches its arguments under the shared key constants, starts the screen from
 * the given activity and then runs AnimationUtils' exit animation on that caller. A receiving
 * screen has to read each value under the same constant to find it. The single lazily created
 * instance carries no state of its own.
 */
package com.talromex.cstoreedu.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talromex.cstoreedu.model.ApplyHistory;
import com.talromex.cstoreedu.model.Course;
import com.talromex.cstoreedu.model.CourseCheckType;
import com.talromex.cstoreedu.model.Message;
import com.talromex.cstoreedu.model.StudyQualifiction;
import com.talromex.cstoreedu.model.ViewAttachment;
import com.talromex.cstoreedu.module.changepassword.PasswordActivity;
import com.talromex.cstoreedu.module.dopractice.DoPracticeActivity;
import com.talromex.cstoreedu.module.dostudy.DoStudyActivity;
import com.talromex.cstoreedu.module.dostudy.WebViewActivity;
import com.talromex.cstoreedu.module.dotest.DoTestActivity;
import com.talromex.cstoreedu.module.forgetpassword.ForgetPasswordActivity;
import com.talromex.cstoreedu.module.joinhistorydetail.JoinHistoryDetailActivity;
import com.talromex.cstoreedu.module.login.LoginActivity;
import com.talromex.cstoreedu.module.main.MainActivity;
import com.talromex.cstoreedu.module.maintenancedata.MaintenanceDataActivity;
import com.talromex.cstoreedu.module.maintenancedata.TakeAndSelectPhotoActivity;
import com.talromex.cstoreedu.module.message.MessageActivity;
import com.talromex.cstoreedu.module.message.MessageDetailActivity;
import com.talromex.cstoreedu.module.pdfview.PDFViewActivity;
import com.talromex.cstoreedu.module.personsearch.PersonSearchActivity;
import com.talromex.cstoreedu.module.personsearchdetail.SearchDetailActivity;
import com.talromex.cstoreedu.module.personsearchresult.SearchResultActivity;
import com.talromex.cstoreedu.module.register.RegisterActivity;
import com.talromex.cstoreedu.module.register.TypeActivity;
import com.talromex.cstoreedu.module.search.SearchActivity;
import com.talromex.cstoreedu.module.searechstudy.SearchStudyActivity;
import com.talromex.cstoreedu.module.studydetail.StudyDetailActivity;
import com.talromex.cstoreedu.module.takephoto.TakePhotoActivity;
import com.talromex.cstoreedu.module.testdetail.TestDetailActivity;
import com.talromex.cstoreedu.module.videoplay.VideoPlayActivity;
import com.talromex.cstoreedu.module.viewpicture.ImageViewerActivity;
import com.talromex.cstoreedu.recorder.RecordVideoActivity;
import com.talromex.cstoreedu.utils.AnimationUtils;

/**
 * 启动下一个页面
 */
public class IntentStart {
	/**
	 * Extra keys are case-sensitive strings, so receivers should use these constants rather than
	 * retyped literals.
	 */
	public static final String COURSECHECKTYPE="courseCheckType";
	public static final String COURSEUUID="courseUuid";
	public static final String ATTACHMENTID="attachmentId";
	public static final String ISVISIABLE="isVisiable";
	public static final String MESSAGE="message";
	public static final String COURSE="course";
	public static final String THUMBNAILURL="thumbnailUrl";
	public static final String URL="url";
	public static final String STUDYQUALIFICTION="StudyQualifiction";
	public static final String ORGCODE="orgCode";
	public static final String BUSINESSTYPE="businessType";
	public static final String FRAGMENTTYPE="fragmentType";
	public static final String APPLYHISTORY="applyHistory";
	public static final String DEFAULTINDEX="defaultIndex";
	public static final String USERUUID="userUuid";
	public static final String USERCODE="userCode";
	/**
	 * Private, so the only instance is the one getInstance creates.
	 */
	private IntentStart(){
		
		}
	/**
	 * Created on the first call and reused afterwards. Because the object carries no state, every
	 * call behaves the same whichever instance it gets.
	 */
	public static IntentStart getInstance(){
		if(intentStart==null){
			intentStart=new IntentStart();
		}
		return intentStart;
	}
	private static IntentStart intentStart;
	
	public void startMainActivity(Activity activity){
		Intent intent=new Intent(activity,MainActivity.class);
		activity.startActivity(intent);
		// The animation runs on the launching activity after startActivity. The caller is not
		// finished, so it stays on the back stack beneath the new screen.
		AnimationUtils.showActivityExitAnim(activity);
	}
	/**
	 * Every launcher without arguments (main, register, login, type, password, person search,
	 * message, maintenance data, forget password, record video, search study) follows this same
	 * pattern.
	 */
	public void startRegisterActivity(Activity activity){
		Intent intent=new Intent(activity,RegisterActivity.class);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);
	}
	public void startLoginActivity(Activity activity){
		Intent intent=new Intent(activity,LoginActivity.class);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);
	}
	public void startTypeActivity(Activity activity) {
		Intent intent = new Intent(activity, TypeActivity.class);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);
	}
	public void startChangePasswordActivity(Activity activity) {
		Intent intent = new Intent(activity, PasswordActivity.class);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);
	}
	public void startPersonSearchActivity(Activity activity) {
		Intent intent = new Intent(activity, PersonSearchActivity.class);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);
	}
	public void startMessageActivity(Activity activity) {
		Intent intent = new Intent(activity, MessageActivity.class);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);
	}
	/**
	 * Message must be Parcelable or Serializable, the only object types putExtra accepts. The new
	 * screen receives a marshalled copy, so edits made there do not reach this message object.
	 */
	public void startMessageDetailActivity(Activity activity,Message message) {
		Intent intent = new Intent(activity, MessageDetailActivity.class);
		intent.putExtra(MESSAGE, message);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);
	}
	/**
	 * The study and test detail screens take the same StudyQualifiction under STUDYQUALIFICTION
	 * and differ only in the target class.
	 */
	public void startStudyDetailActivity(Activity activity,
			StudyQualifiction studyQualifiction) {
		Intent intent=new Intent(activity,StudyDetailActivity.class);
		intent.putExtra(STUDYQUALIFICTION, studyQualifiction);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);		
	}
	public void startTestDetailActivity(Activity activity,
			StudyQualifiction studyQualifiction) {
		Intent intent=new Intent(activity,TestDetailActivity.class);
		intent.putExtra(STUDYQUALIFICTION, studyQualifiction);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);		
	}
	/**
	 * courseUuid and courseCheckType travel as separate extras. putExtra accepts null values, so a
	 * null uuid reaches the new screen as null instead of failing here.
	 */
	public void startTakePhotoActivity(Activity activity,String courseUuid,CourseCheckType courseCheckType){
		Intent intent=new Intent(activity,TakePhotoActivity.class);
		intent.putExtra(COURSEUUID, courseUuid);
		intent.putExtra(COURSECHECKTYPE, courseCheckType);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);		
	}
	/**
	 * Adds ATTACHMENTID to the same two extras that the photo and practice launchers pass.
	 */
	public void startDoTestActivity(Activity activity,String courseUuid,CourseCheckType courseCheckType,String attachmentId){
		Intent intent=new Intent(activity,DoTestActivity.class);
		intent.putExtra(COURSEUUID, courseUuid);
		intent.putExtra(COURSECHECKTYPE, courseCheckType);
		intent.putExtra(ATTACHMENTID, attachmentId);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);	
	}
	/**
	 * isVisiable is sent as a primitive boolean, so the receiver gets true or false, not null.
	 * course has to be Parcelable or Serializable like the other object extras.
	 */
	public void startDoStudyActivity(Activity activity,boolean isVisiable, Course course) {
		Intent intent=new Intent(activity,DoStudyActivity.class);
		intent.putExtra(ISVISIABLE, isVisiable);
		intent.putExtra(COURSE, course);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);
	}
	/**
	 * Opens DoPracticeActivity with the same courseUuid and courseCheckType pair that
	 * startTakePhotoActivity sends.
	 */
	public void startDoTryActivity(Activity activity,String courseUuid,CourseCheckType courseCheckType) {
		Intent intent=new Intent(activity,DoPracticeActivity.class);
		intent.putExtra(COURSEUUID, courseUuid);
		intent.putExtra(COURSECHECKTYPE, courseCheckType);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);
	}
	public void startMaintenanceDataActivity(Activity activity) {
		Intent intent = new Intent(activity, MaintenanceDataActivity.class);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);
	}
	public void startSearchResultActivity(Activity activity,String orgCode) {
		Intent intent = new Intent(activity, SearchResultActivity.class);
		intent.putExtra(ORGCODE, orgCode);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);
	}
	/**
	 * userUuid and businessType go along with the StudyQualifiction. Any of them may be null, and
	 * the screen would receive it unchanged.
	 */
	public void startSearchDetailActivity(Activity activity,String userUuid,String businessType, StudyQualifiction studyQualifiction) {
		Intent intent = new Intent(activity, SearchDetailActivity.class);
		intent.putExtra(USERUUID, userUuid);
		intent.putExtra(BUSINESSTYPE, businessType);
		intent.putExtra(STUDYQUALIFICTION, studyQualifiction);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);
	}
	/**
	 * This method and the next pass fragmentType under the same FRAGMENTTYPE key; only the target
	 * class differs.
	 */
	public void startSearchActivity(Activity activity,String fragmentType) {
		Intent intent = new Intent(activity, SearchActivity.class);
		intent.putExtra(FRAGMENTTYPE, fragmentType);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);
	}
	
	public void startTakeAndSelectPhotoActivity(Activity activity,String fragmentType) {
		Intent intent = new Intent(activity, TakeAndSelectPhotoActivity.class);
		intent.putExtra(FRAGMENTTYPE, fragmentType);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);
	}
	
	/**
	 * The URL key is shared by the video, PDF, web view and image viewer launches. Here it carries
	 * fileUrl, with thumbnailUrl under its own key beside it.
	 */
	public void startVideoPlayActivity(Activity activity,String fileUrl,String thumbnailUrl){
		Intent intent = new Intent(activity, VideoPlayActivity.class);
		intent.putExtra(URL, fileUrl);
		intent.putExtra(THUMBNAILURL, thumbnailUrl);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);
	}
	public void startPDFViewActivity(Activity activity, String url) {
		Intent intent = new Intent(activity, PDFViewActivity.class);
		intent.putExtra(URL, url);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);
	}
	public void startForgetPasswordActivity(Activity activity) {
		Intent intent = new Intent(activity, ForgetPasswordActivity.class);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);
	}
	
	/**
	 * Wraps applyHistory in a Bundle with putSerializable and merges it in with putExtras. The
	 * result is the same extra under APPLYHISTORY that putExtra would give, so the receiver reads
	 * it back as a Serializable.
	 */
	public void startJoinHistoryDetailActivity(Activity activity,ApplyHistory applyHistory) {
		Intent intent = new Intent(activity, JoinHistoryDetailActivity.class);
		Bundle bundle=new Bundle();
		bundle.putSerializable(APPLYHISTORY, applyHistory);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);
	}
	public void startRecordVideoActivity(Activity activity) {
		Intent intent = new Intent(activity, RecordVideoActivity.class);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);		
	}
	public void startSearchStudyActivity(Activity activity) {
		Intent intent = new Intent(activity, SearchStudyActivity.class);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);
	}
	/**
	 * Uses the same URL key as the PDF screen, and the string is passed through without any
	 * checks.
	 */
	public void startWebViewActivity(Activity activity, String url){
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra(URL,url);
		activity.startActivity(intent);
		AnimationUtils.showActivityExitAnim(activity);		
	}

   /**
    * The ViewAttachment object is stored under the URL key rather than a key of its own, so the
    * viewer must look it up under URL. defaultIndex goes along as an int extra under DEFAULTINDEX.
    */
   public void startImageViewerActivity(Activity activity,ViewAttachment viewAttachment,int defaultIndex){
	   Intent intent = new Intent(activity, ImageViewerActivity.class);
	   intent.putExtra(URL,viewAttachment);
	   intent.putExtra(DEFAULTINDEX, defaultIndex);
	   activity.startActivity(intent);
	   AnimationUtils.showActivityExitAnim(activity);		
	
   }
}
