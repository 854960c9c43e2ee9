/*
 * Renders one Course as a tree row with a pass-state icon, its title and the buttons for study,
 * practice and test. createNodeView stores the course and the practice check type in fields, and
 * onClick reads them later. A test on a course with one check type starts at once, while several
 * check types open a radio dialog. The pick is stored in courseCheckType, shared by the click
 * handler and the dialog's listeners. The activities are started through IntentStart with the
 * Activity given to the constructor.
 */
package com.talromex.cstoreedu.module.studydetail.viewholder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.Course;
import com.talromex.cstoreedu.model.CourseCheckType;
import com.talromex.cstoreedu.module.IntentStart;
import com.unnamed.b.atv.model.TreeNode;

import java.util.List;

public class DetailHolder extends TreeNode.BaseNodeViewHolder<Course> implements View.OnClickListener {
    private ViewGroup parent;
    private Course course;
    /**
     * Two alternate sections of the row; clicking menu_choose switches back to study_choose, the
     * same state createNodeView sets.
     */
    LinearLayout menu_choose, study_choose;
    private Context mContext;
    /**
     * Becomes true once a "self" check type is found and is passed to the study screen; nothing in
     * this holder sets it back to false.
     */
    boolean isVisiable;

    TextView study_go2;
    /**
     * doPractiuceCheckType is the first "self" entry, used by the practice button; courseCheckType
     * is the test type to launch, taken from the single entry or from the dialog.
     */
    CourseCheckType doPractiuceCheckType, courseCheckType;
    private Activity activity;

    public DetailHolder(Context context, Activity parentActivity, ViewGroup containerView) {
        super(context);

        mContext = context;
        parent = containerView;
        activity = parentActivity;

    }

    @Override
    public View createNodeView(TreeNode node, Course value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.study_detail_holder, parent, false);
        course = value;
        ImageView state = (ImageView) view.findViewById(R.id.state);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView studyState = (TextView) view.findViewById(R.id.study_state);
        menu_choose = (LinearLayout) view.findViewById(R.id.menu_choose);
        study_choose = (LinearLayout) view.findViewById(R.id.study_choose);
        TextView study_go1 = (TextView) view.findViewById(R.id.study_go1);
        study_go2 = (TextView) view.findViewById(R.id.study_go2);
        TextView test_go = (TextView) view.findViewById(R.id.test_go);

        menu_choose.setOnClickListener(this);
        study_go1.setOnClickListener(this);
        study_go2.setOnClickListener(this);
        test_go.setOnClickListener(this);


        menu_choose.setVisibility(View.GONE);
        study_choose.setVisibility(View.VISIBLE);

        // Check result 0 shows no icon and offers the test; 1 shows the pass icon and hides the
        // test; 2 shows the fail icon and offers the test again; any other value shows the
        // in-progress icon with the test hidden.
        if (value.getCheckResult() == 0) {
            //普通（没有状态）
            state.setVisibility(View.INVISIBLE);
            test_go.setVisibility(View.VISIBLE);
        } else if (value.getCheckResult() == 1) {
            //通过
            state.setVisibility(View.VISIBLE);
            state.setBackgroundResource(R.mipmap.study_pass);
            test_go.setVisibility(View.GONE);
        } else if (value.getCheckResult() == 2) {
            //不通过
            state.setVisibility(View.VISIBLE);
            state.setBackgroundResource(R.mipmap.study_unpass);
            test_go.setVisibility(View.VISIBLE);
        } else {
            state.setVisibility(View.VISIBLE);
            state.setBackgroundResource(R.mipmap.study_passing);
            test_go.setVisibility(View.GONE);
        }


        //获取是否显示“我要练”

        for (int i = 0; i < value.getCourseType().size(); i++) {
            // Needs a non-null course type list whose entries have non-null check types; the first
            // "self" entry wins.
            if (value.getCourseType().get(i).getCheckType().equals("self")) {
                isVisiable = true;
                doPractiuceCheckType = value.getCourseType().get(i);
                break;
            }
        }

        if (isVisiable) {
            study_go2.setVisibility(View.VISIBLE);
        } else {
            study_go2.setVisibility(View.GONE);
        }

        title.setText(value.getCourseName());
        return view;
    }

    @Override
    public void toggle(boolean active) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_choose:

                menu_choose.setVisibility(View.GONE);
                study_choose.setVisibility(View.VISIBLE);

                break;

            case R.id.study_go1:
                // Course is null only if createNodeView has not run; the toast asks the user to
                // log in again.
                if (course == null) {
                    Toast.makeText(mContext, "请退出重新登录", Toast.LENGTH_SHORT).show();
                } else {
                    IntentStart.getInstance().startDoStudyActivity(activity, isVisiable, course);
                }

                break;

            case R.id.study_go2:
                if (course == null) {
                    Toast.makeText(mContext, "请退出重新登录", Toast.LENGTH_SHORT).show();
                } else {
                    // Practice starts only if a "self" type was found; the button is hidden
                    // otherwise.
                    if (doPractiuceCheckType != null) {
                        IntentStart.getInstance().startDoTryActivity(activity, course.getUuid(), doPractiuceCheckType);
                    }
                }

                break;

            case R.id.test_go:
                if (course == null) {
                    Toast.makeText(mContext, "请退出重新登录", Toast.LENGTH_SHORT).show();
                } else {

                    // No check types: nothing happens. One: the test starts directly with it. Two
                    // or more: the user picks in the dialog.
                    if (course.getCourseType() == null || course.getCourseType().size() == 0) {

                    } else if (course.getCourseType().size() == 1) {
                        courseCheckType = course.getCourseType().get(0);
                        IntentStart.getInstance().startTakePhotoActivity(activity, course.getUuid(), courseCheckType);

                    } else {
                        showChoiceDialog(course.getCourseType());
                    }
                }

                break;

        }

    }

    private void showChoiceDialog(final List<CourseCheckType> courseType) {
        // Inflated without a parent, as the dialog is the view's container.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.done_price_dialog, null);
        TextView textView = (TextView) layout.findViewById(R.id.dialog_textview_text);
        textView.setText("考试类型");
        LinearLayout choice = (LinearLayout) layout.findViewById(R.id.choice);
        RadioGroup radioGroup = (RadioGroup) LayoutInflater.from(mContext).inflate(R.layout.radio_group, null);

        for (int j = 0; j < courseType.size(); j++) {
            RadioButton radioButton = new RadioButton(mContext);
            // Width and padding are raw pixel values, not dp.
            radioButton.setWidth(800);
            radioButton.setButtonDrawable(R.drawable.single_choose);
            radioButton.setPadding(15, 15, 0, 15);
            String content;
            // "self" is labelled self-exam, "others" check by others, and any other value video
            // recording.
            if (courseType.get(j).getCheckType().equals("self")) {
                content = "自考";
            } else if (courseType.get(j).getCheckType().equals("others")) {
                content = "他人检核";
            } else {
                content = "拍摄视频";
            }

            // The same j+1 value becomes the CourseCheckType's index and the radio button's id, so
            // the listener can map a checked id back. With three types the ids are 1, 2 and 3, and
            // checking id 2 selects courseType.get(1). This also writes the index into the
            // course's own check type objects.
            courseType.get(j).setIndex(j + 1);

            radioButton.setId(j + 1);
            radioButton.setText(content);
            radioButton.setTextColor(mContext.getResources().getColor(R.color.black));

            radioGroup.addView(radioButton);

        }

        choice.addView(radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //获取用户选择的类型
                for (int j = 0; j < courseType.size(); j++) {
                    // No break, but ids are unique, so at most one entry matches.
                    if (checkedId == courseType.get(j).getIndex()) {
                        courseCheckType = courseType.get(j);
                    }
                }
            }
        });

        TextView dialog_cancel = (TextView) layout.findViewById(R.id.dialog_cancel);
        TextView dialog_confirm = (TextView) layout.findViewById(R.id.dialog_confirm);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(layout);
        // Not cancelable, so only the two buttons close the dialog.
        builder.setCancelable(false);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops any pick so a later dialog starts with none selected.
                courseCheckType = null;
                alertDialog.dismiss();

            }
        });
        dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm with nothing picked keeps the dialog open and shows a toast.
                if (courseCheckType == null) {
                    Toast.makeText(mContext, "请选择考试类型", Toast.LENGTH_SHORT).show();
                } else {
                    IntentStart.getInstance().startTakePhotoActivity(activity, course.getUuid(), courseCheckType);
                    alertDialog.dismiss();
                    // Cleared as on cancel, so the next dialog asks for a new pick.
                    courseCheckType = null;
                }
            }
        });
    }

}
