/*
 * Shows one practice course and grades it on the device. initalizeViews asks the presenter to load
 * the course, and the presenter answers with showContentView, which fills the header and, for the
 * self check type, lists the topics as choices. Pressing upload while it shows the submit label
 * scores every topic by comparing comma-separated answers, then stores the total on the course.
 * After confirmation, the presenter calls showContentResultView, which shows the pass mark and the
 * graded list. The upload label is the state that decides between submitting and reloading, and
 * topics and their details are reordered in place inside the presenter's course.
 */
package com.talromex.cstoreedu.module.dopractice;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.Course;
import com.talromex.cstoreedu.model.CourseCheckType;
import com.talromex.cstoreedu.model.CourseTopic;
import com.talromex.cstoreedu.model.TopicDetail;
import com.talromex.cstoreedu.module.BaseFragment;
import com.talromex.cstoreedu.module.dotest.adapter.ChoiceMyListViewAdapter;
import com.talromex.cstoreedu.utils.DialogUtils;
import com.talromex.cstoreedu.widgets.dialog.ConfirmDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DoPracticeFragment extends BaseFragment implements DoPracticeContract.View {

    /**
     * Set by the presenter's constructor through setPresenter; every later call here goes through
     * it, and its getCourse returns the course that the grading works on.
     */
    private DoPracticeContract.Presenter mPresenter;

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
     * Copied from the fragment arguments. courseCheckType is dereferenced in initalizeViews,
     * chooseView and the retry branch, so the arguments must carry it.
     */
    private CourseCheckType courseCheckType;
    private String      courseUuid;

    public static DoPracticeFragment getInstance() {
        return new DoPracticeFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_do_try;
    }


    /**
     * 数据初始化
     */
    @Override
    protected void initalizeData() {
        super.initalizeData();
        // As in the activity, both arguments must be present or neither field is filled.
        if (getArguments() != null && getArguments().getString("courseUuid") != null
                && getArguments().getSerializable("courseCheckType") != null) {

            courseUuid = getArguments().getString("courseUuid");
            courseCheckType = (CourseCheckType) getArguments().getSerializable("courseCheckType");
        }
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // Starts the load, which needs mPresenter already set. The presenter replies
        // asynchronously with showContentView or with a message.
        mPresenter.getPracticeData(courseUuid,courseCheckType.getUuid());
    }

    @Override
    public void setPresenter(DoPracticeContract.Presenter presenter) {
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
    public void showContentView(Course data) {

        // Null text fields are skipped and the previous text stays, so a reload keeps earlier
        // values where the new course lacks them.
        if (data.getQualiName() != null){
            qualiName.setText(data.getQualiName());
        }
        // Any studyType other than 0 is shown as elective in the direct-sale color; only 0 is
        // shown as required, in red.
        if (data.getStudyType() == 0){ //必修
            studyType.setText("(必修)");
            studyType.setTextColor(getActivity().getResources().getColor(R.color.red));
        }else{
            studyType.setText("(选修)");
            studyType.setTextColor(getActivity().getResources().getColor(R.color.direct_sale_color));
        }
        if (data.getSortName() != null){
            sortName.setText(data.getSortName());
        }
        if (data.getCourseName() != null){
            courseName.setText(data.getCourseName());
        }
        // chooseView also resets the upload label to submit, which is how a reload after a result
        // returns the screen to answering mode.
        chooseView(data);
    }

    @Override
    public void showContentResultView(Course data) {

        // Changing the label to the practice-again text is what makes the next upload click reload
        // instead of grading again.
        upload.setText("再练一次");
        upload.setBackgroundResource(R.drawable.try_again_bg);

        if (data.getQualiName() != null){
            qualiName.setText(data.getQualiName());
        }
        if (data.getStudyType() == 0){ //必修
            studyType.setText("(必修)");
            studyType.setTextColor(getActivity().getResources().getColor(R.color.red));
        }else{
            studyType.setText("(选修)");
            studyType.setTextColor(getActivity().getResources().getColor(R.color.direct_sale_color));
        }
        if (data.getSortName() != null){
            sortName.setText(data.getSortName());
        }
        if (data.getCourseName() != null){
            courseName.setText(data.getCourseName());
        }

        is_pass.setVisibility(View.VISIBLE);
        // Pass is decided by the total stored in onClick: for example, checkGrade 60 with
        // passGrade 60 shows the pass image, and 59 shows the fail image.
        if (data.getCheckGrade() >= data.getPassGrade()) {
            is_pass.setImageResource(R.mipmap.pass);
        } else {
            is_pass.setImageResource(R.mipmap.nupass);
        }

        // The result list shows topics in index order with details also sorted by index, undoing
        // the shuffle from showChoice. The adapter's last argument is true here, versus false in
        // showChoice.
        view_group.removeAllViews();
        sortByIndex(data.getTopics());
        returnSortTopicDetail(data.getTopics());

        ListView listView = (ListView) LayoutInflater.from(getActivity()).inflate(R.layout.my_list_view, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(lp);
        view_group.addView(listView);
        ChoiceMyListViewAdapter choiceMyListViewAdapter = new ChoiceMyListViewAdapter(getActivity(), getActivity(), data.getTopics(), true);
        listView.setAdapter(choiceMyListViewAdapter);
    }

    public  void chooseView(Course data){
        upload.setText("提交");
        upload.setBackgroundResource(R.drawable.login_btn_bg);

        is_pass.setVisibility(View.INVISIBLE);
        // Only the self check type builds a topic list. Video and others leave view_group as it
        // was, and a null type does nothing beyond setting the label and hiding the pass mark.
        String checkType = courseCheckType.getCheckType();

        if (checkType != null){
            if (checkType.equals("self")){
                showChoice(data.getTopics());
            } else if (checkType.equals("video")){

            }else  if (checkType.equals("others")){

            }
        }
    }

    /**
     * An empty list shows the empty placeholder, but the list view is added either way. A null
     * list shows the placeholder and nothing else.
     */
    public void showChoice(List<CourseTopic>  list){
        if (list == null || list.size() == 0){
            linear_empty.setVisibility(View.VISIBLE);
            view_group.setVisibility(View.GONE);
            if (list == null) {
                return;
            }
        }else{
            linear_empty.setVisibility(View.GONE);
            view_group.setVisibility(View.VISIBLE);
        }
        // Topics are put in index order, then option order is randomised for topic types 0 and 1,
        // so each load can show the options in a different order.
        view_group.removeAllViews();
        sortByIndex(list);
        sortTopicDetail(list);
        // The list is inflated without a parent, so the XML root's layout params are dropped; a
        // full-width, wrap-height set is supplied before it is added.
        ListView listView = (ListView) LayoutInflater.from(getActivity()).inflate(R.layout.my_list_view, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(lp);
        view_group.addView(listView);
        ChoiceMyListViewAdapter choiceMyListViewAdapter = new ChoiceMyListViewAdapter(getActivity(), getActivity(), list, false);
        listView.setAdapter(choiceMyListViewAdapter);
    }

    @OnClick({R.id.upload})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload:
                  // With no course or no topics there is nothing to grade or submit.
                  if (mPresenter.getCourse() == null || (mPresenter.getCourse().getTopics() == null) || (mPresenter.getCourse().getTopics().size() == 0)){
                      showMessage("当前学习项没有设置题目");
                  }else{
                      // The label tells the two modes apart: the submit label grades, and any
                      // other label (the practice-again text) reloads the course.
                      if (upload.getText().toString().equals("提交")){
                          // Each topic's answers are split on commas. A different count of parts
                          // scores 0; otherwise compare decides between the full standGrade and 0.
                          // For example, with standard "A,C", answer "C, A" and standGrade 5, both
                          // split into two parts and the trimmed matches give 2, so the topic gets
                          // 5 and totalGrade grows by 5.
                          int totalGrade = 0;
                          for (int i = 0; i <  mPresenter.getCourse().getTopics().size();i++){
                               CourseTopic courseTopic = mPresenter.getCourse().getTopics().get(i);
                               // An unanswered topic stops grading at once. Topics before it
                               // already have grades set, but checkGrade is left unchanged and
                               // nothing is submitted.
                               if (TextUtils.isEmpty(courseTopic.getAnswer())) {
                                   showMessage("您还有题目未作答");
                                   return;
                               }
                               String[]  standAnswers = courseTopic.getStandAnswer().split(",");
                               String[]  answers = courseTopic.getAnswer().split(",");
                               if(standAnswers.length != answers.length){
                                   courseTopic.setGrade(0);
                               }else{
                                   if (compare(standAnswers,answers)){
                                       courseTopic.setGrade(courseTopic.getStandGrade());
                                       totalGrade = totalGrade + courseTopic.getStandGrade();
                                   }else{
                                       courseTopic.setGrade(0);
                                   }
                               }
                          }
                          // The total is written to the presenter's course before the dialog
                          // opens, because showContentResultView reads checkGrade from that same
                          // object.
                          mPresenter.getCourse().setCheckGrade(totalGrade);

                          String    prompt = "确定提交练习结果吗?";
                          ConfirmDialog.onYesOnclickListener  yesListener = new ConfirmDialog.onYesOnclickListener(){
                              @Override
                              public void onYesClick() {
                                  // Confirming only re-renders the held course as a result; the
                                  // presenter sends nothing over the network here.
                                  mPresenter.submitCheckResult();
                              }
                          };
                          ConfirmDialog.onNoOnclickListener noListener = new ConfirmDialog.onNoOnclickListener(){
                              @Override
                              public void onNoClick() {
                                  DialogUtils.cancel();
                              }
                          };
                          DialogUtils.showConfirmDialog(getActivity(), yesListener, noListener, "提示",prompt);
                      } else {
                          // Practice again reloads from the server, and the fresh course replaces
                          // the graded one in the presenter.
                          mPresenter.getPracticeData(courseUuid, courseCheckType.getUuid());
                      }
                  }
                break;
        }
    }

    /**
     * For every standard answer, counts how many submitted answers equal it after trimming, and
     * succeeds when that count equals the number of standard answers. Order does not matter:
     * standard {A,B} with answers {B,A} gives 2 matches out of 2. The caller checks lengths first,
     * so this only sees arrays of the same size.
     */
    public boolean compare(String[]  standAnswers,String[]  answers){
        int matchCount = 0;
        boolean  flag = false;
        for (int i = 0; i < standAnswers.length; i++) {
             for (int j = 0;j < answers.length; j++) {
                  if (standAnswers[i].trim().equals(answers[j].trim())) {
                      matchCount++;
                  }
             }
        }
        if (matchCount == standAnswers.length){
           flag = true;
        }
        return  flag;
    }

    /**
     * Exchange sort ascending by getIndex. It works on an array copy and writes the result back
     * into the same list object, so the caller's list (the presenter's course topics) is reordered
     * in place; for example, indices 3,1,2 become 1,2,3. The list must support clear and addAll,
     * and an empty list comes back empty.
     */
    private void sortByIndex(List<CourseTopic>  list) {
        CourseTopic[] list2 = list.toArray(new CourseTopic[list.size()]);
        CourseTopic tmp;
        for (int i = 0; i < list2.length - 1; i++) {
            for (int j = i + 1; j < list2.length; j++) {
                if (list2[i].getIndex() > list2[j].getIndex()) {
                    tmp = list2[i];
                    list2[i] = list2[j];
                    list2[j] = tmp;
                }
            }
        }
        list.clear();
        list.addAll(Arrays.asList(list2));
    }

    /**
     * Sorts each topic's details by index in the same way. It clears the old details list, then
     * replaces it with a fixed-size list backed by the sorted array, which allows set but not
     * adding or removing.
     */
    private void returnSortTopicDetail(List<CourseTopic>  list) {
        for (int k = 0; k<list.size(); k++){

            TopicDetail[] list2 = list.get(k).getDetails().toArray(new TopicDetail[list.get(k).getDetails().size()]);
            TopicDetail tmp;
            for (int i = 0; i < list2.length - 1; i++) {
                for (int j = i + 1; j < list2.length; j++) {
                    if (list2[i].getIndex() > list2[j].getIndex()) {
                        tmp = list2[i];
                        list2[i] = list2[j];
                        list2[j] = tmp;
                    }
                }
            }
            list.get(k).getDetails().clear();
            list.get(k).setDetails(Arrays.asList(list2));
        }
    }
    /**
     * Shuffles, in place, the details of topics with type 0 or 1. The details list must support set().
     */
    private void sortTopicDetail(List<CourseTopic>  list) {
        for (int i = 0; i<list.size(); i++){
            if (list.get(i).getTopicType() == 0 || list.get(i).getTopicType() == 1){
                Collections.shuffle(list.get(i).getDetails());
            }
        }
    }
}
