/*
 * Shows one study course: its qualification, study-type label, sort and course names, a header
 * list of videos and a list of reference attachments. The arguments supply the course,
 * initalizeViews asks the presenter for that course's study data, and the presenter calls back
 * showContent, which fills both lists and wires their clicks. Document attachments are downloaded
 * once into a local folder and opened from there, while videos stream from their URL as a
 * background download fills a temporary file. Both kinds of download report through the same
 * DownloadApkProcessor callbacks, and only document downloads set pdfPath and progressDialog. The
 * two buttons start a practice screen or an exam-type choice dialog.
 */
package com.talromex.cstoreedu.module.dostudy;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.common.GlobalConstant;
import com.talromex.cstoreedu.data.remote.bean.result.StudyCourseResult;
import com.talromex.cstoreedu.model.AttachmentUrl;
import com.talromex.cstoreedu.model.Course;
import com.talromex.cstoreedu.model.CourseCheckType;
import com.talromex.cstoreedu.module.BaseFragment;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.module.dostudy.adapter.ReferenceListAdapter;
import com.talromex.cstoreedu.module.dostudy.adapter.VideoListAdapter;
import com.talromex.cstoreedu.receiver.MyReceiver;
import com.talromex.cstoreedu.service.DownloadApkProcessor;
import com.talromex.cstoreedu.service.DownloadApkTask;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.talromex.cstoreedu.utils.FileUtils;
import com.talromex.cstoreedu.utils.TextUtil;
import com.talromex.cstoreedu.widgets.MyListView;
import com.talromex.cstoreedu.widgets.PullRecyclerView;
import com.talromex.cstoreedu.widgets.adapter.MultiItemTypeAdapter;
import com.talromex.cstoreedu.widgets.dialog.ConfirmDialog;
import com.talromex.cstoreedu.widgets.dialog.CustomProgressDialog;
import com.tumblr.bookends.Bookends;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DoStudyFragment extends BaseFragment implements DoStudyContract.View, DownloadApkProcessor {
    /**
     * The course from the "course" argument; null when no argument carried one, which keeps
     * do_test visible and makes its tap show a message instead of the dialog.
     */
    private Course course;
    /**
     * Copied from the "isVisiable" argument and decides whether do_try is shown; stays false when
     * there is no course argument.
     */
    private boolean isVisable;
    private LayoutInflater inflater;
    /**
     * Set by the presenter's constructor through setPresenter, and must be set before
     * initalizeViews runs, because that method calls getStudyData.
     */
    private DoStudyContract.Presenter mPresenter;
    /**
     * Folder key passed to FileUtils both for local document paths and for video temp files.
     */
    private String PDFVIEW = "pdfView";
    /**
     * Non-video attachments from the last showContent call; row clicks read this field, so they
     * always see the list built last.
     */
    List<AttachmentUrl> list;
    /**
     * Attachments whose type is exactly "video", shown in the header list.
     */
    List<AttachmentUrl> listVideo;
    /**
     * The exam type picked in the choice dialog; null until a radio button is checked, and reset
     * by cancel and by a successful confirm.
     */
    private CourseCheckType courseCheckType;
    /**
     * The first course type whose check type is "self", found on a do_try tap and kept afterwards.
     */
    private CourseCheckType doPracticeCheckType;
    /**
     * The document a download is writing, until it opens. A failed download deletes it, so the
     * next tap downloads again instead of opening an empty or partial copy.
     */
    private String pdfPath;
    @Bind(R.id.recyclerViewReference)
    PullRecyclerView recyclerViewReference;
    @Bind(R.id.qualiName)
    TextView qualiName;
    @Bind(R.id.studyType)
    TextView studyType;
    @Bind(R.id.sortName)
    TextView sortName;
    @Bind(R.id.courseName)
    TextView courseName;
    @Bind(R.id.do_try)
    TextView do_try;
    @Bind(R.id.do_test)
    TextView do_test;

    /**
     * Created only by downLoadPDF and never set back to null, so once a document download has run
     * it stays non-null for every later callback.
     */
    public CustomProgressDialog progressDialog;

    public static DoStudyFragment getInstance() {
        return new DoStudyFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_do_study;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // Both values are read only when the arguments carry a course, so an "isVisiable" flag
        // without a course has no effect.
        if (getArguments() != null && getArguments().getSerializable("course") != null) {
            course = (Course) getArguments().getSerializable("course");
            isVisable = getArguments().getBoolean("isVisiable");
        }
        // Kept for inflating the list header in showContent.
        inflater = LayoutInflater.from(getActivity());
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        if (course != null) {
            // do_test stays visible only for a check result of 0 or 2; any other value, such as 1,
            // hides it. With no course it is always shown.
            if (course.getCheckResult() != 0 && course.getCheckResult() != 2) {
                do_test.setVisibility(View.GONE);
            } else {
                do_test.setVisibility(View.VISIBLE);
            }
            // The request runs only for a valid uuid; without one showContent never runs and the
            // labels and lists stay empty.
            if (TextUtil.isValid(course.getUuid())) {
                mPresenter.getStudyData(course.getUuid());
            }
        } else {
            do_test.setVisibility(View.VISIBLE);
        }
        if (isVisable) {
            do_try.setVisibility(View.VISIBLE);
        } else {
            do_try.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(DoStudyContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgressDialog() {
        DialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        DialogUtils.closeLoadingDialog();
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
    public void showContent(final StudyCourseResult studyCourseResult) {
        // A null name leaves that label's previous text in place.
        if (studyCourseResult.getQualiName() != null) {
            qualiName.setText(studyCourseResult.getQualiName());
        }
        // A study type of 0 gets the first label; every other value gets the second.
        if (studyCourseResult.getStudyType() == 0) {
            studyType.setText("(必修)");
        } else {
            studyType.setText("(选修)");
        }
        if (studyCourseResult.getSortName() != null) {
            sortName.setText(studyCourseResult.getSortName());
        }
        if (studyCourseResult.getCourseName() != null) {
            courseName.setText(studyCourseResult.getCourseName());
        }
        // Fresh lists on each call. The loop sends attachments of type "video" to the header list
        // and every other type to the reference rows.
        list = new ArrayList<>();
        listVideo = new ArrayList<>();
        if (studyCourseResult.getAttachments() != null) {
            for (int i = 0; i < studyCourseResult.getAttachments().size(); i++) {
                AttachmentUrl attachmentUrl = studyCourseResult.getAttachments().get(i);
                if (attachmentUrl.getAttachmentType().equals("video")) {
                    listVideo.add(attachmentUrl);
                } else {
                    list.add(attachmentUrl);
                }
            }
        }
        // Pulling is turned off in both directions, so the PullRecyclerView scrolls as a plain
        // list.
        recyclerViewReference.setCanPullDown(false);
        recyclerViewReference.setCanPullUp(false);
        recyclerViewReference.setLayoutManager(new LinearLayoutManager(getActivity()));
        final ReferenceListAdapter referenceListAdapter = new ReferenceListAdapter(getActivity(), R.layout.item_reference_list, list);
        // Bookends places the inflated header, which holds a MyListView of the videos, ahead of
        // the reference rows in the same scrolling list.
        Bookends<ReferenceListAdapter> mBookends = new Bookends<ReferenceListAdapter>(referenceListAdapter);
        View header = inflater.inflate(R.layout.do_study_header, recyclerViewReference, false);
        MyListView myListView = (MyListView) header.findViewById(R.id.my_list_view);
        VideoListAdapter recyclerAdapterVideo = new VideoListAdapter(getActivity(), listVideo);
        myListView.setAdapter(recyclerAdapterVideo);
        mBookends.addHeader(header);
        recyclerViewReference.setAdapter(mBookends);
        referenceListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position 0 is taken by the header
                AttachmentUrl attachmentUrl = list.get(position - 1);
                // A null entry is skipped; otherwise openAttachment chooses between the web view,
                // the local file and a download.
                if (attachmentUrl != null) {
                    openAttachment(attachmentUrl);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listVideo directly, since the header's list holds only videos.
                if (listVideo.get(position) != null) {
                    final String url = listVideo.get(position).getFileUrl();
                    String fileName = listVideo.get(position).getFileName();
                    final String thumbNail = listVideo.get(position).getThumbnailUrl();
                    if (url != null && fileName != null) {
                        final String localUrl = FileUtils.getUrlByFileName(PDFVIEW, fileName);
                        // A finished copy at the plain local path plays from disk; otherwise the
                        // video streams from its URL.
                        if (FileUtils.isExit(localUrl)) {
                            openVideo(localUrl, thumbNail);
                        } else {
                            FileUtils.createDir(FileUtils.getFirstFlodar(PDFVIEW));
                            // The download target uses ".temp" in place of ".mp4", so the
                            // cached-file check above stays false while this file is the only one.
                            // A name without ".mp4" gets ".temp" added.
                            final String changeLocalUrl = localUrl.replace(".mp4", "") + ".temp";
                            FileUtils.createNewFile(changeLocalUrl);
                            // When MyReceiver.netWorkState is 2, the user must confirm first; the
                            // No button only cancels the dialog, with no download and no playback.
                            if (MyReceiver.netWorkState == 2) {
                                String message = "当前非WIFI网络,确定浏览视频吗?";
                                ConfirmDialog.onYesOnclickListener onYesOnclickListener = new ConfirmDialog.onYesOnclickListener() {
                                    @Override
                                    public void onYesClick() {
                                        // An empty temp file means no download has written to it
                                        // yet, so one starts; a non-empty file skips the download.
                                        // Either way playback uses the remote URL, not the partial
                                        // file.
                                        if (new File(changeLocalUrl).length() == 0) {
                                            downloadVideo(url, changeLocalUrl);
                                        }
                                        openVideo(url, thumbNail);
                                    }
                                };
                                ConfirmDialog.onNoOnclickListener onNoOnclickListener = new ConfirmDialog.onNoOnclickListener() {
                                    @Override
                                    public void onNoClick() {
                                        DialogUtils.cancel();
                                    }
                                };
                                DialogUtils.showConfirmDialog(getActivity(), onYesOnclickListener, onNoOnclickListener, "提示", message);

                            } else {
                                // Same as the confirmed branch: a download starts only into an
                                // empty temp file, then the video streams from its URL.
                                if (new File(changeLocalUrl).length() == 0) {
                                    downloadVideo(url, changeLocalUrl);
                                }
                                openVideo(url, thumbNail);
                            }

                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.do_try, R.id.do_test})
    public void onClick(View v) {
        // Receives taps from both bound buttons and branches on the view id.
        switch (v.getId()) {
            case R.id.do_test:
                // The dialog lists the course's check types. Confirm starts the next screen with
                // the type picked. Without a course there is nothing to list.
                if (course == null) {
                    showMessage("请退出重新登录");
                } else {
                    showChoiceDialog(course.getCourseType());
                }
                break;
            case R.id.do_try:
                // The first course type whose check type equals "self" wins; if none matches while
                // the field is still null, nothing starts.
                for (int i = 0; i < course.getCourseType().size(); i++) {
                    if (course.getCourseType().get(i).getCheckType().equals("self")) {
                        doPracticeCheckType = course.getCourseType().get(i);
                        break;
                    }
                }
                if (doPracticeCheckType != null) {
                    IntentStart.getInstance().startDoTryActivity(getActivity(), course.getUuid(), doPracticeCheckType);
                }
                break;
            default:
                break;
        }
    }

    public void downLoadPDF(String url, String localUrl) {
        pdfPath = localUrl;
        progressDialog = new CustomProgressDialog(getActivity(), false);
        // A maximum of 100 and no cancelling, so the dialog stays up until onDownloadCompleted or
        // onDownloadFailed dismisses it; updateDownloadProgress feeds it the task's progress and
        // total.
        progressDialog.setmMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("下载文件");
        progressDialog.show();
        // The task gets the remote URL and the local target in that order, and reports back
        // through this fragment's DownloadApkProcessor methods.
        DownloadApkTask downloadTask = new DownloadApkTask();
        downloadTask.setDownloadApkProcessor(this);
        downloadTask.execute(url, localUrl);
    }

    @Override
    public void onDownloadCompleted(String filePath) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // A path ending ".mp4" is not opened here. Any other path opens as a document, and pdfPath
        // is cleared first so that a later failure cannot delete the finished file.
        if (filePath != null && !filePath.endsWith(".mp4")) {
            pdfPath = null;
            openDocument(filePath);
        }
    }

    @Override
    public void updateDownloadProgress(Integer progress, Integer total) {
        // Ignored until the first document download has created the dialog.
        if (progressDialog != null) {
            progressDialog.setProgress(progress, total);
        }
    }

    /**
     * The failure message shows only if some document download has created the dialog. The
     * document's unfinished file is deleted.
     */
    @Override
    public void onDownloadFailed() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            if (pdfPath != null) {
                new File(pdfPath).delete();
                pdfPath = null;
            }
            showMessage("下载失败");
        }
    }

    public void openAttachment(AttachmentUrl attachmentUrl) {
        String url = attachmentUrl.getFileUrl();
        if (url != null) {
            String subString = url.substring(url.lastIndexOf("."));
            String type = GlobalConstant.mimeTypeMap().get(subString);
            if (type == null) {
                IntentStart.getInstance().startWebViewActivity(getActivity(), url);
            } else {
                String fileName = attachmentUrl.getFileName();
                // With a known type but no file name, nothing happens. The local path comes from
                // the file name, not the URL.
                if (fileName != null) {
                    String localUrl = FileUtils.getUrlByFileName(PDFVIEW, fileName);
                    // An existing file is reused without a size check. createNewFile makes the
                    // empty target before the download starts, and a failed download deletes it.
                    if (FileUtils.isExit(localUrl)) {
                        openDocument(localUrl);
                    } else {
                        FileUtils.createDir(FileUtils.getFirstFlodar(PDFVIEW));
                        FileUtils.createNewFile(localUrl);
                        downLoadPDF(url, localUrl);
                    }

                }
            }
        }
    }

    private void openDocument(String url) {
        String subString = url.substring(url.lastIndexOf("."));
        String type = GlobalConstant.mimeTypeMap().get(subString);
        // PDFs open in the in-app viewer. Other files go to whichever app handles ACTION_VIEW for
        // the MIME type looked up from the local path's extension.
        if (url.endsWith(".pdf")) {
            IntentStart.getInstance().startPDFViewActivity(getActivity(), url);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(url);
            intent.setDataAndType(Uri.fromFile(file), type);
            getActivity().startActivity(intent);
        }
    }

    private void downloadVideo(String url, String localUrl) {
        // Unlike downLoadPDF, this sets no pdfPath and shows no dialog; the result still returns
        // through the same DownloadApkProcessor callbacks.
        DownloadApkTask downloadTask = new DownloadApkTask();
        downloadTask.setDownloadApkProcessor(this);
        downloadTask.execute(url, localUrl);
    }

    private void openVideo(String url, String thumurl) {
        // Receives either a local path or the remote URL, together with the thumbnail URL.
        IntentStart.getInstance().startVideoPlayActivity(getActivity(), url, thumurl);
    }

    private void showChoiceDialog(final List<CourseCheckType> courseType) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.done_price_dialog, null);
        TextView textView = (TextView) layout.findViewById(R.id.dialog_textview_text);
        textView.setText("考试类型");
        LinearLayout choice = (LinearLayout) layout.findViewById(R.id.choice);
        RadioGroup radioGroup = (RadioGroup) LayoutInflater.from(getActivity()).inflate(R.layout.radio_group, null);
        // One radio button per course type, labelled by check type: "self" and "others" each get
        // their own label, and every other value shares the third.
        for (int j = 0; j < courseType.size(); j++) {
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setWidth(800);
            radioButton.setButtonDrawable(R.drawable.single_choose);
            radioButton.setPadding(15, 15, 0, 15);
            String content;
            if (courseType.get(j).getCheckType().equals("self")) {
                content = "自考";
            } else if (courseType.get(j).getCheckType().equals("others")) {
                content = "他人检核";
            } else {
                content = "拍摄视频";
            }
            // Each type and its button share the id j + 1, so the checked id maps back to the
            // type. Example: with three types the ids are 1, 2 and 3; checking the second gives
            // checkedId 2, which matches courseType.get(1).
            courseType.get(j).setIndex(j + 1);
            radioButton.setId(j + 1);
            radioButton.setText(content);
            radioButton.setTextColor(getActivity().getResources().getColor(R.color.black));
            radioGroup.addView(radioButton);
        }
        choice.addView(radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A full scan; with the distinct ids set above, at most one type matches.
                for (int i = 0; i < courseType.size(); i++) {
                    if (checkedId == courseType.get(i).getIndex()) {
                        courseCheckType = courseType.get(i);
                    }
                }

            }
        });
        TextView dialog_cancel = (TextView) layout.findViewById(R.id.dialog_cancel);
        TextView dialog_confirm = (TextView) layout.findViewById(R.id.dialog_confirm);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        // Not cancelable, so only the cancel and confirm views close the dialog.
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared so that a pick made before cancelling does not carry into the next
                // dialog.
                courseCheckType = null;
                alertDialog.dismiss();
            }
        });
        dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming with no pick shows a toast and keeps the dialog open.
                if (courseCheckType == null) {
                    Toast.makeText(getActivity(), "请选择考试类型", Toast.LENGTH_SHORT).show();
                } else {
                    IntentStart.getInstance().startTakePhotoActivity(getActivity(), course.getUuid(), courseCheckType);
                    alertDialog.dismiss();
                    // Cleared as on cancel, so the next dialog asks for a new pick.
                    courseCheckType = null;
                }
            }
        });
    }
}
