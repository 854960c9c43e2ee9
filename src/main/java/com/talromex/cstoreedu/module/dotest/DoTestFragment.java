/*
 * Shows one check (test) of a course and collects the learner's answers for it, in one of four
 * forms: a choice list, true/false rows, a video grid, or an examiner login form. On start,
 * initalizeData reads the fragment arguments and initalizeViews asks the presenter for the course
 * data. The presenter calls back showContentView, and chooseView then picks the form from the
 * check type. Recorded videos arrive as EventBus events and are added to lists the presenter owns.
 * The upload button either grades the answers locally and submits them, or stores and uploads the
 * videos; when the upload progress dialog closes, a video result is submitted or an attachment is
 * resent.
 */
package com.talromex.cstoreedu.module.dotest;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dinuscxj.itemdecoration.GridOffsetsItemDecoration;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.data.remote.bean.request.CheckResultRequest;
import com.talromex.cstoreedu.data.remote.bean.request.LoginRequest;
import com.talromex.cstoreedu.database.DataBaseManager;
import com.talromex.cstoreedu.database.entity.TAttachment;
import com.talromex.cstoreedu.model.AttachmentUrl;
import com.talromex.cstoreedu.model.CheckDetail;
import com.talromex.cstoreedu.model.CheckType;
import com.talromex.cstoreedu.model.CheckTypeResult;
import com.talromex.cstoreedu.model.Course;
import com.talromex.cstoreedu.model.CourseCheckType;
import com.talromex.cstoreedu.model.CourseTopic;
import com.talromex.cstoreedu.model.RecorderEvent;
import com.talromex.cstoreedu.module.BaseFragment;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.module.dotest.adapter.ChoiceMyListViewAdapter;
import com.talromex.cstoreedu.module.dotest.adapter.TrueOrFalseRecyclerAdapter;
import com.talromex.cstoreedu.module.dotest.adapter.VideoAdapter;
import com.talromex.cstoreedu.receiver.MyReceiver;
import com.talromex.cstoreedu.service.CancelClickListener;
import com.talromex.cstoreedu.utils.BussinessUtil;
import com.talromex.cstoreedu.utils.DensityUtil;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.talromex.cstoreedu.widgets.PullRecyclerView;
import com.talromex.cstoreedu.widgets.adapter.MultiItemTypeAdapter;
import com.talromex.cstoreedu.widgets.dialog.ConfirmDialog;
import com.talromex.cstoreedu.widgets.dialog.CustomProgressDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DoTestFragment extends BaseFragment implements DoTestContract.View, CancelClickListener {

    @Bind(R.id.qualiName)
    TextView qualiName;
    @Bind(R.id.studyType)
    TextView studyType;
    @Bind(R.id.sortName)
    TextView sortName;
    @Bind(R.id.courseName)
    TextView courseName;
    @Bind(R.id.is_pass)
    ImageView is_pass;
    @Bind(R.id.view_group)
    LinearLayout view_group;
    @Bind(R.id.linear_empty)
    LinearLayout linear_empty;
    @Bind(R.id.upload)
    TextView upload;

    /**
     * Set only from the arguments; it keys presenter requests and the stored attachment rows.
     */
    private String courseUuid;
    /**
     * Copied from courseCheckType in chooseView; onClick compares it with "self", "others" and
     * "video" to choose how to submit.
     */
    String checkType;

    private String remark;
    private DoTestContract.Presenter mPresenter;
    private CheckType transCheckType;
    private CourseCheckType courseCheckType;
    /**
     * Result code from the loaded course: 1 passed, 2 not passed, 3 not yet judged. It is reused
     * when a new recording redraws the video grid.
     */
    int checkResult;
    public CustomProgressDialog progressDialog;
    /**
     * When present, the start path loads test data instead of viewing the course. It is also sent
     * in every result request and keys the attachment rows deleted on cancel or failure.
     */
    private String attachmentId;
    /**
     * Uuid of the stored attachment the user tapped for a resend; it is read later on the submit
     * thread.
     */
    private String uuid;
    /**
     * Set by secondUpload so that the next closing of the upload dialog repackages and reloads,
     * instead of submitting a new video result; it is cleared once that path is taken.
     */
    private boolean isSecond;

    public static DoTestFragment getInstance() {
        return new DoTestFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_do_test;
    }

    @Override
    protected void initalizeData()
    {
        super.initalizeData();
        // All three fields stay null unless both courseUuid and courseCheckType are present.
        // initalizeViews reads courseCheckType without a check, so callers must supply both
        // arguments.
        if (null != getArguments() && null != getArguments().getString("courseUuid") && null != getArguments().getSerializable("courseCheckType")) {
            this.courseUuid = getArguments().getString("courseUuid");
            this.courseCheckType = (CourseCheckType) getArguments().getSerializable("courseCheckType");
            this.attachmentId = getArguments().getString("attachmentId");
            // Converted once here, so that every CheckDetail and CheckTypeResult built later
            // carries the same CheckType object.
            this.transCheckType = trans(courseCheckType);
        }

    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // Registration lets onEventMainThread receive RecorderEvent posts; onDestroy removes it.
        EventBus.getDefault().register(this);
        if (this.attachmentId != null) {
            mPresenter.getTestData(courseUuid, this.courseCheckType.getUuid());
        } else {
            mPresenter.viewCourse(courseUuid, this.courseCheckType.getUuid());
        }
    }

    @Override
    public void setPresenter(DoTestContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgressDialog() {
        // Posted to the UI thread because the presenter may call this from a background thread, as
        // saveAttachmentAndSubmit does.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
            }
        });
    }

    @Override
    public void hideProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.closeLoadingDialog();
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showMessage(int msgId) {
        showToast(msgId);
    }

    @Override
    public void showContentView(Course data, List<AttachmentUrl> attachments, boolean isView) {
        // The note is kept for showVideo, which shows it above the video grid.
        this.remark = data.getNote();
        if (data.getQualiName() != null) {
            qualiName.setText(data.getQualiName());
        }
        // Study type 0 gets the red "required" label; any other value gets the "elective" label in
        // the other colour.
        if (data.getStudyType() == 0) {
            studyType.setText("(必修)");
            studyType.setTextColor(getActivity().getResources().getColor(R.color.red));
        } else {
            studyType.setText("(选修)");
            studyType.setTextColor(getActivity().getResources().getColor(R.color.direct_sale_color));
        }
        if (data.getSortName() != null) {
            sortName.setText(data.getSortName());
        }
        if (data.getCourseName() != null) {
            courseName.setText(data.getCourseName());
        }
        this.checkResult = data.getCheckResult();
        // In view mode the button becomes "退出", which onClick treats as finishing the activity.
        // The pass icon is set only for codes 1 to 3; other codes leave it unchanged.
        if (isView) {
            upload.setText("退出");
            if (this.checkResult == 1) {//通过
                is_pass.setImageResource(R.mipmap.pass);
            } else if (this.checkResult == 2) {//未通过
                is_pass.setImageResource(R.mipmap.nupass);
            } else if (this.checkResult == 3) {//未判定
                is_pass.setImageResource(R.mipmap.passing);
            }
        }

        chooseView(data, attachments, isView, this.checkResult);
    }

    @Override
    public void getViewCourse() {
        mPresenter.viewCourse(courseUuid, this.courseCheckType.getUuid());
    }

    @Override
    public void showUploadDialog(int size) {
        // The dialog cannot be dismissed by the user. Its cancel button calls this fragment's
        // cancel method, and the maximum of 100 suggests the progress is given as a percentage.
        progressDialog = new CustomProgressDialog(getActivity(), true);
        progressDialog.setCancelClickListener(this);
        progressDialog.setmMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("文件正在上传 0/" + size);
        progressDialog.show();
    }

    @Override
    public void showUploadDialogTitle(int number, int size) {
        if (progressDialog != null) {
            progressDialog.setTitle("文件正在上传" + number + "/" + size);
        }
    }

    @Override
    public void showUploadDialogProgress(long progress, long total) {

        // The progress is turned into an Integer by way of its decimal text before it is passed on
        // with the total cast to int.
        String bfb = "" + progress;
        Integer num = Integer.valueOf(bfb);
        if (progressDialog != null) {
            progressDialog.setProgress(num, (int) total);
        }
    }

    @Override
    public void dismissUploadDialogProgress() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check and the reset make this run only once per dialog, so a repeated
                // dismiss call does not submit twice.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;

                    saveAttachmentAndSubmit(courseUuid, attachmentId);
                }
            }
        });
    }

    private void saveAttachmentAndSubmit(final String courseid, final String attachmId) {
        // Runs on a new thread, so the presenter calls and the result submission happen off the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // isSecond was set by secondUpload: a resend of a stored attachment is repackaged
                // by its uuid and the course is reloaded. Otherwise the new upload is packaged and
                // a video result with code 3 is submitted.
                if (isSecond) {
                    isSecond = false;
                    mPresenter.secondPackageAttachment(uuid);
                    getViewCourse();
                } else {
                    mPresenter.packageAttachment(courseid, attachmId);
                    submitVideoCheckResult();
                }
            }
        }).start();
    }

    public void chooseView(Course data, List<AttachmentUrl> attachments, boolean isView, int checkResult) {

        this.checkType = this.courseCheckType.getCheckType();
        if (null != this.checkType) {
            if (this.checkType.equals("self")) {//选择题
                // Options are shuffled only when answering, not when viewing a past result.
                if (!isView && data.getTopics() != null) {
                    sortTopicDetail(data.getTopics());
                }
                showChoice(data.getTopics(), isView);
            } else if (this.checkType.equals("video")) {//视频题
                showVideoChoose(data.getTopics(), attachments, isView, checkResult);
            } else if (this.checkType.equals("others")) {// 登陆/判断题
                // For "others", viewing shows the stored true/false answers, while answering first
                // needs the examiner login.
                if (isView) {
                    showTrueOrFalse(data.getTopics(), isView);
                } else {
                    showLogin(data.getTopics(), isView);
                }
            }
        }
    }

    public void showChoice(List<CourseTopic> list, boolean isView) {
        // An empty or null list shows the empty placeholder. An empty list still gets an adapter,
        // but inside the hidden container.
        if (list == null || list.size() == 0) {
            linear_empty.setVisibility(View.VISIBLE);
            view_group.setVisibility(View.GONE);
        } else {
            linear_empty.setVisibility(View.GONE);
            view_group.setVisibility(View.VISIBLE);
        }
        view_group.removeAllViews();
        if (list == null) {
            return;
        }
        // The topics are ordered by index in place, so the adapter and the presenter's course see
        // the same order.
        sortByIndex(list);
        ListView listview = (ListView) LayoutInflater.from(getActivity()).inflate(R.layout.my_list_view, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        listview.setLayoutParams(layoutParams);
        view_group.addView(listview);
        ChoiceMyListViewAdapter mAdapter = new ChoiceMyListViewAdapter(getActivity(), getActivity(), list, isView);
        listview.setAdapter(mAdapter);
    }

    @Override
    public void showTrueOrFalse(List<CourseTopic> listTrueOrFalse, boolean isView) {
        if (listTrueOrFalse == null || listTrueOrFalse.size() == 0) {
            linear_empty.setVisibility(View.VISIBLE);
            view_group.setVisibility(View.GONE);
        } else {
            linear_empty.setVisibility(View.GONE);
            view_group.setVisibility(View.VISIBLE);
        }

        // Unlike showChoice, this shows the upload button, which showLogin hid before the login
        // step.
        upload.setVisibility(View.VISIBLE);
        view_group.removeAllViews();
        if (listTrueOrFalse == null) {
            return;
        }
        sortByIndex(listTrueOrFalse);
        PullRecyclerView recyclerView = (PullRecyclerView) LayoutInflater.from(getActivity()).inflate(R.layout.recycler_view, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setCanPullDown(false);
        recyclerView.setCanPullUp(false);
        view_group.addView(recyclerView);
        TrueOrFalseRecyclerAdapter adapter = new TrueOrFalseRecyclerAdapter(getActivity(), getActivity(), R.layout.item_recycler, listTrueOrFalse, isView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    public void showVideoChoose(List<CourseTopic> list, List<AttachmentUrl> attachmentUrls, boolean isView, int checkResult) {//1是通过,2是未通过,3是未判定
        if (isView) {

            // A not-yet-judged video check prefers the attachments stored locally for this course;
            // if there are none, the given list is shown. Judged checks (1 or 2) are shown as a
            // choice list.
            if (checkResult == 3) {//未判定
                if (mPresenter.getDataBaseAttachment(courseUuid).size() != 0) {
                    attachmentUrls.clear();
                    attachmentUrls.addAll(mPresenter.getDataBaseAttachment(courseUuid));
                }
                showVideo(attachmentUrls, isView);
            } else if (checkResult == 1 || checkResult == 2) {//已判定
                showChoice(list, isView);
            }
        } else {

            // A placeholder whose thumbnail does not end in ".jpg" is added last. In the click
            // handler such an item opens the recorder, so it acts as the "add video" tile.
            AttachmentUrl addVideo = new AttachmentUrl();
            addVideo.setThumbnailUrl("demo");
            attachmentUrls.add(addVideo);
            showVideo(attachmentUrls, isView);
        }

    }

    private void showVideo(final List<AttachmentUrl> attachmentUrls, boolean isView) {
        view_group.removeAllViews();
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.video_recycler_view, null);
        TextView remarkTextView = (TextView) view.findViewById(R.id.remark);
        PullRecyclerView recyclerView = (PullRecyclerView) view.findViewById(R.id.recyclerView);
        // A LinearLayout.LayoutParams is used even though the recycler sits inside the inflated
        // layout, whose own type this code does not show.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setCanPullDown(false);
        recyclerView.setCanPullUp(false);
        view_group.addView(view);
        if (this.remark != null) {
            remarkTextView.setText(this.remark);
        }

        VideoAdapter adapter = new VideoAdapter(getActivity(), getActivity(), R.layout.item_video, attachmentUrls, isView);
        // Three videos per row, spaced 10 dp apart on both axes.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        GridOffsetsItemDecoration divider = new GridOffsetsItemDecoration(1);
        divider.setVerticalItemOffsets(DensityUtil.dip2px(getActivity(), 10));
        divider.setHorizontalItemOffsets(DensityUtil.dip2px(getActivity(), 10));
        recyclerView.addItemDecoration(divider);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A ".jpg" thumbnail with a uuid is a stored attachment, and tapping it resends
                // it, asking first on a mobile network. A ".jpg" thumbnail without a uuid is a new
                // recording and is played. Any other thumbnail, such as the placeholder, opens the
                // recorder.
                if (attachmentUrls.get(position).getThumbnailUrl() != null) {
                    if (attachmentUrls.get(position).getThumbnailUrl().endsWith(".jpg")) {
                        if (attachmentUrls.get(position).getUuid() != null) {
                            uuid = attachmentUrls.get(position).getUuid();
                            if (MyReceiver.netWorkState == MyReceiver.NETWORK_MOBILE) {
                               String msg = "当前非WIFI网络,确定上传视频吗?";
                                ConfirmDialog.onYesOnclickListener yesButton = new ConfirmDialog.onYesOnclickListener() {

                                    @Override
                                    public void onYesClick() {
                                        secondUpload(uuid);
                                    }
                                };

                                ConfirmDialog.onNoOnclickListener noButton = new ConfirmDialog.onNoOnclickListener() {

                                    @Override
                                    public void onNoClick() {
                                        DialogUtils.cancel();
                                    }
                                };

                                DialogUtils.showConfirmDialog(getActivity(), yesButton, noButton, "提示", msg);
                            } else {
                                secondUpload(uuid);
                            }

                        } else {
                            IntentStart.getInstance().startVideoPlayActivity(getActivity(), attachmentUrls.get(position).getFileUrl(), attachmentUrls.get(position).getThumbnailUrl());
                        }
                    } else {
                        IntentStart.getInstance().startRecordVideoActivity(getActivity());
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public void showLogin(List<CourseTopic> list, boolean isView) {
        // The upload button is hidden while the examiner logs in; showTrueOrFalse shows it again.
        upload.setVisibility(View.GONE);
        view_group.removeAllViews();
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.login_linear_layout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        final TextView login = (TextView) view.findViewById(R.id.btn_login);
        final EditText edt_name = (EditText) view.findViewById(R.id.edt_name);
        final EditText edt_password = (EditText) view.findViewById(R.id.edt_password);
        view_group.addView(view);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and password are trimmed before the emptiness check and before they are
                // sent, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(edt_name.getText().toString().trim())) {
                    showMessage(R.string.hint_name_empty);
                } else if (TextUtils.isEmpty(edt_password.getText().toString().trim())) {
                    showMessage(R.string.hint_pwd_empty);
                } else {
                    final LoginRequest loginRequest = new LoginRequest();
                    loginRequest.setMobile(edt_name.getText().toString().trim());
                    loginRequest.setPassword(edt_password.getText().toString().trim());

                    String msg = "确定登陆吗?";
                    ConfirmDialog.onYesOnclickListener yesButton = new ConfirmDialog.onYesOnclickListener() {

                        @Override
                        public void onYesClick() {
                            // The presenter gets the topics and the view flag, so a successful
                            // login can go on to show the true/false form.
                            mPresenter.examinerLogin(courseUuid, loginRequest, list, isView);
                        }
                    };

                    ConfirmDialog.onNoOnclickListener noButton = new ConfirmDialog.onNoOnclickListener() {

                        @Override
                        public void onNoClick() {
                            DialogUtils.cancel();
                        }
                    };

                    DialogUtils.showConfirmDialog(getActivity(), yesButton, noButton, "提示", msg);
                }
            }
        });

    }

    @OnClick(R.id.upload)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload:
                // Every submit path needs the presenter's course to have at least one topic;
                // without one, only a message is shown.
                if (mPresenter.getCourse().getTopics() == null || mPresenter.getCourse().getTopics().size() == 0) {
                    showMessage("当前学习项没有设置题目");
                    break;
                }

                // The button text chooses the action: "提交" submits by check type, and "退出" (set in
                // view mode) closes the activity.
                if (upload.getText().toString().equals("提交") && (this.checkType.equals("self") || this.checkType.equals("others"))) {
                    submitCheckResult();
                } else if (upload.getText().toString().equals("提交") && this.checkType.equals("video")) {

                    if (mPresenter.getRecordEventData().size() == 0) {
                        showMessage("请拍摄视频");
                        return;
                    }

                    String msg = "确定提交考试结果吗?";
                    ConfirmDialog.onYesOnclickListener yesButton = new ConfirmDialog.onYesOnclickListener() {

                        // Once the user confirms, earlier rows for this course and user are
                        // deleted before each recording is saved, so the table holds only this
                        // submission.
                        @Override
                        public void onYesClick() {
                            //删除之前保存的信息
                            DataBaseManager.deleteTAttachmentByCourseUuidAndUserUuid
                                    (courseUuid, mPresenter.getUser().getUser_uuid());

                            for (int i = 0; i < mPresenter.getRecordEventData().size(); i++) {
                                mPresenter.saveAttachmentToDB(courseUuid, attachmentId, mPresenter.getRecordEventData().get(i));
                            }

                            // On a mobile network a second confirmation is needed before the
                            // upload starts. Cancelling it leaves the newly saved rows in place.
                            if (MyReceiver.netWorkState == MyReceiver.NETWORK_MOBILE) {
                                String msg = "当前非WIFI网络,确定上传视频吗?";
                                ConfirmDialog.onYesOnclickListener yesButton = new ConfirmDialog.onYesOnclickListener() {

                                    @Override
                                    public void onYesClick() {
                                        mPresenter.upload(mPresenter.getRecordEventData(), attachmentId);
                                    }
                                };

                                ConfirmDialog.onNoOnclickListener noButton = new ConfirmDialog.onNoOnclickListener() {

                                    @Override
                                    public void onNoClick() {
                                        DialogUtils.cancel();
                                    }
                                };

                                DialogUtils.showConfirmDialog(getActivity(), yesButton, noButton, "提示", msg);
                            } else {
                                mPresenter.upload(mPresenter.getRecordEventData(), attachmentId);
                            }
                        }
                    };

                    ConfirmDialog.onNoOnclickListener noButton = new ConfirmDialog.onNoOnclickListener() {

                        @Override
                        public void onNoClick() {
                            DialogUtils.cancel();
                        }
                    };

                    DialogUtils.showConfirmDialog(getActivity(), yesButton, noButton, "提示", msg);


                } else if (upload.getText().toString().equals("退出")) {
                    getActivity().finish();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Counts every pair of equal trimmed entries and returns true when the count equals the length
     * of arr1. For example, ["A","B"] against ["B","A"] gives 2 of 2, so the order of answers does
     * not matter. Matches are counted per pair, so repeated entries add more than once.
     */
    public boolean compare(String[] arr1, String[] arr2) {
        boolean isSame = false;
        int num = 0;
        for (int i = 0; i < arr1.length; i++) {
            for (int j = 0; j < arr2.length; j++) {
                if (arr1[i].trim().equals(arr2[j].trim())) {
                    num++;
                }
            }
        }
        if (num == arr1.length) {
            isSame = true;
        }
        return isSame;
    }

    public void onEventMainThread(RecorderEvent event) {

        // Only events carrying both a video path and a thumbnail path are used.
        if (event != null && event.getVideoUrl() != null && event.getThumbFileUrl() != null) {

            // Entries whose thumbnail does not end in ".jpg", such as the placeholder tile, are
            // removed before the new recording is added. showVideoChoose then appends a fresh
            // placeholder, so the tile ends up after the newest video.
            for (int i = 0; i < mPresenter.getAttachmentUrlData().size(); i++) {
                if (!mPresenter.getAttachmentUrlData().get(i).getThumbnailUrl().endsWith(".jpg")) {
                    mPresenter.getAttachmentUrlData().remove(i);
                }
            }

            AttachmentUrl attachmentUrl = new AttachmentUrl();
            attachmentUrl.setFileUrl(event.getVideoUrl());
            attachmentUrl.setThumbnailUrl(event.getThumbFileUrl());
            mPresenter.getAttachmentUrlData().add(attachmentUrl);
            showVideoChoose(null, mPresenter.getAttachmentUrlData(), false, this.checkResult);


            // Fresh ids are given to the video and its thumbnail before the event is kept for the
            // later save and upload in onClick.
            event.setVideoUrlUuid(BussinessUtil.getId());
            event.setThumbnailUuid(BussinessUtil.getId());
            mPresenter.getRecordEventData().add(event);


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called from the upload dialog's cancel button: the presenter stops the upload, and the
     * attachment rows saved for this attachmentId are removed.
     */
    @Override
    public void cancel() {
        mPresenter.cancel();
        DataBaseManager.deleteTAttachmentByEntityUuid(attachmentId);
    }


    @Override
    public void submitFail() {
        DataBaseManager.deleteTAttachmentByEntityUuid(attachmentId);
    }

    /*
     * 提交检查结果
     */
    private void submitCheckResult() {
        // Built before the confirmation, so the answers and grades are taken at the moment of the
        // tap.
        final CheckResultRequest checkResultRequest = new CheckResultRequest();
        checkResultRequest.setUserUuid(mPresenter.getUser().getUser_uuid());
        checkResultRequest.setCourseUuid(mPresenter.getCourse().getCourseUuid());
        checkResultRequest.setRuleUuid(mPresenter.getCourse().getUuid());
        checkResultRequest.setCourseCode(mPresenter.getCourse().getCourseCode());
        checkResultRequest.setAttachmentId(attachmentId);
        List<CheckDetail> details = new ArrayList<CheckDetail>();

        int grade = 0;
        for (int i = 0; i < mPresenter.getCourse().getTopics().size(); i++) {
            CourseTopic topic = mPresenter.getCourse().getTopics().get(i);
            CheckDetail checkDetail = new CheckDetail();

            // Any unanswered topic stops the whole submission with a message, even if other topics
            // are already graded.
            if (TextUtils.isEmpty(topic.getAnswer())) {
                showMessage("您还有题目未作答");
                return;
            }

            checkDetail.setTopicUuid(topic.getUuid());
            checkDetail.setAnswer(topic.getAnswer());
            // Answers are compared as comma-separated sets. For example, standard "A,C" and answer
            // "C,A" both split into 2 parts, compare returns true, and the topic's full standard
            // grade counts. The answer "A" gives 1 part, so the grade is 0.
            String[] arr1 = topic.getStandAnswer().split(",");
            String[] arr2 = topic.getAnswer().split(",");
            if (arr1.length != arr2.length) {
                checkDetail.setGrade(0);
            } else {
                if (compare(arr1, arr2) == true) {
                    checkDetail.setGrade(topic.getStandGrade());
                    grade += topic.getStandGrade();
                } else {
                    checkDetail.setGrade(0);
                }
            }
            checkDetail.setCheckType(transCheckType);
            details.add(checkDetail);

        }
        checkResultRequest.setDetails(details);

        List<CheckTypeResult> checkTyperesults = new ArrayList<CheckTypeResult>();
        CheckTypeResult checkTypeResult = new CheckTypeResult();
        int result;
        // Reaching the pass grade exactly counts as a pass. For example, with a pass grade of 60,
        // scores of 60 and 70 give result 1 and a score of 50 gives result 2.
        if (grade >= mPresenter.getCourse().getPassGrade()) {
            result = 1;
        } else {
            result = 2;
        }
        checkTypeResult.setCheckResult(result);
        checkTypeResult.setGrade(grade);
        checkTypeResult.setCheckType(transCheckType);
        checkTyperesults.add(checkTypeResult);
        checkResultRequest.setCheckTypeResult(checkTyperesults);


        checkResultRequest.setCheckResult(result);
        checkResultRequest.setGrade(grade);

        String msg = "确定提交考试结果吗?";
        ConfirmDialog.onYesOnclickListener yesButton = new ConfirmDialog.onYesOnclickListener() {

            @Override
            public void onYesClick() {
                mPresenter.submitCheckResult(courseCheckType.getUuid(), checkResultRequest);
            }
        };

        ConfirmDialog.onNoOnclickListener noButton = new ConfirmDialog.onNoOnclickListener() {

            @Override
            public void onNoClick() {
                DialogUtils.cancel();
            }
        };

        DialogUtils.showConfirmDialog(getActivity(), yesButton, noButton, "提示", msg);
    }

    /*
    *  视频提交检查结果
   */
    private void submitVideoCheckResult() {
        // A video check cannot be graded on the device, so it is sent with no details, a grade of
        // 0 and result 3 (not yet judged). It runs on the submit thread and sends without asking
        // for confirmation.
        CheckResultRequest checkResultRequest = new CheckResultRequest();
        checkResultRequest.setUserUuid(mPresenter.getUser().getUser_uuid());
        checkResultRequest.setCourseUuid(mPresenter.getCourse().getCourseUuid());
        checkResultRequest.setRuleUuid(mPresenter.getCourse().getUuid());
        checkResultRequest.setCourseCode(mPresenter.getCourse().getCourseCode());
        checkResultRequest.setAttachmentId(attachmentId);
        List<CheckDetail> details = new ArrayList<CheckDetail>();
        checkResultRequest.setDetails(details);
        List<CheckTypeResult> checkTyperesults = new ArrayList<CheckTypeResult>();
        CheckTypeResult checkTypeResult = new CheckTypeResult();

        int result;
        int grade = 0;
        result = 3;
        checkTypeResult.setCheckResult(result);
        checkTypeResult.setGrade(grade);
        checkTypeResult.setCheckType(transCheckType);
        checkTyperesults.add(checkTypeResult);
        checkResultRequest.setCheckTypeResult(checkTyperesults);
        checkResultRequest.setGrade(grade);
        checkResultRequest.setCheckResult(result);

        mPresenter.submitCheckResult(courseCheckType.getUuid(), checkResultRequest);
    }

    private void secondUpload(String uuid) {
        // Set before the upload starts, so that the later dismissUploadDialogProgress takes the
        // resend path.
        isSecond = true;
        List<TAttachment> tAttachments = new ArrayList<TAttachment>();
        TAttachment tAttachmentVideo = DataBaseManager.getSingleTAttachment(uuid);
        if (tAttachmentVideo != null) {
            // Only parts whose state is recorded and is not "success" are resent. If both the
            // video and the thumbnail already succeeded, an empty list is handed to the presenter.
            if (tAttachmentVideo.getOSState() != null && !tAttachmentVideo.getOSState().equals("success")) {
                tAttachments.add(tAttachmentVideo);
            }
            TAttachment tAttachmentThumbnail = DataBaseManager.getTAttachmentFileName(tAttachmentVideo.getThumbnailFileName());
            if (tAttachmentThumbnail != null) {
                if (tAttachmentThumbnail.getOSState() != null && !tAttachmentThumbnail.getOSState().equals("success")) {
                    tAttachments.add(tAttachmentThumbnail);
                }
            }
            mPresenter.secondUpload(tAttachments);
        }
    }

    private void sortByIndex(List<CourseTopic> deatils) {
        // Works on an array copy, with an exchange sort in ascending index order; for example,
        // indexes 3,1,2 become 1,2,3. The list is then cleared and refilled, so the caller's own
        // list object holds the new order.
        CourseTopic[] detail = deatils.toArray(new CourseTopic[deatils.size()]);
        CourseTopic temp = null;

        for (int i = 0; i < detail.length - 1; i++) {

            for (int j = i + 1; j < detail.length; j++) {
                int iIndex = detail[i].getIndex();
                int jIndex = detail[j].getIndex();
                if (iIndex > jIndex) {
                    temp = detail[i];
                    detail[i] = detail[j];
                    detail[j] = temp;
                }
            }
        }
        deatils.clear();
        deatils.addAll(Arrays.asList(detail));
    }

    /**
     * Copies the id, course, type, pass grade and validity into the CheckType form that result
     * requests use.
     */
    private CheckType trans(CourseCheckType courseCheckType) {
        CheckType checkType = new CheckType();
        checkType.setUuid(courseCheckType.getUuid());
        checkType.setCourse(courseCheckType.getCourse());
        checkType.setCheckType(courseCheckType.getCheckType());
        checkType.setPassGrade(courseCheckType.getPassGrade());
        checkType.setValid(courseCheckType.isValid());
        return checkType;
    }

    private void sortTopicDetail(List<CourseTopic> topics) {
        for (int i = 0; i < topics.size(); i++) {
            // Only topic types 0 and 1 have their options shuffled in place; other types keep
            // their order.
            if (topics.get(i).getTopicType() == 0 || topics.get(i).getTopicType() == 1) {
                Collections.shuffle(topics.get(i).getDetails());
            }
        }
    }
}
