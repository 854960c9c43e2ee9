/*
 * Renders one course row in the tree and starts a test flow from it. createNodeView picks which
 * buttons, badge and status text to show from the course's check result. onClick either launches
 * an activity directly or, when the course offers several check types, opens a dialog to choose
 * one. The click records in isView which button was pressed, and the dialog's confirm button reads
 * isView and courseCheckType to pick the activity.
 */
package com.talromex.cstoreedu.module.testdetail.viewholder;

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
    private Context mContext;
    private Course course;
    private ViewGroup parent;
    TextView test_go, look_test;
    View padding;
    /**
     * courseCheckType carries the chosen check type from the radio listener to the confirm button,
     * and is reset to null whenever the dialog closes. isView is true after a view-test click and
     * false after a start-test click.
     */
    CourseCheckType courseCheckType;
    private Activity activity;
    boolean isView;

    public DetailHolder(Context context, Activity activity, ViewGroup parent) {
        super(context);
        this.mContext = context;
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public View createNodeView(TreeNode node, Course course) {

        final LayoutInflater inflater = LayoutInflater.from(context);

        final View view = inflater.inflate(R.layout.test_detail_holder, parent, false);

        // Kept so that the click handlers launch the course shown by this row.
        this.course = course;
        ImageView image_state = (ImageView) view.findViewById(R.id.image_state);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView text_state = (TextView) view.findViewById(R.id.text_state);
        test_go = (TextView) view.findViewById(R.id.test_go);
        look_test = (TextView) view.findViewById(R.id.look_test);
        padding = view.findViewById(R.id.padding);
        test_go.setOnClickListener(this);
        look_test.setOnClickListener(this);

        // Each result code sets its own mix of visibility; a code outside 0 to 3 leaves every view
        // as the layout defines it.
        if (course.getCheckResult() == 0) {//未考试

            image_state.setVisibility(View.INVISIBLE);
            look_test.setVisibility(View.GONE);
            test_go.setVisibility(View.VISIBLE);
        } else if (course.getCheckResult() == 1) {//合格

            image_state.setVisibility(View.VISIBLE);
            image_state.setBackgroundResource(R.mipmap.study_pass);
            look_test.setVisibility(View.VISIBLE);
            test_go.setVisibility(View.GONE);
            text_state.setText("已合格");
            text_state.setTextColor(activity.getResources().getColor(R.color.direct_sale_color));
        } else if (course.getCheckResult() == 2) {//不合格
            image_state.setVisibility(View.VISIBLE);
            image_state.setBackgroundResource(R.mipmap.study_unpass);
            look_test.setVisibility(View.VISIBLE);
            test_go.setVisibility(View.VISIBLE);
            look_test.setTextColor(activity.getResources().getColor(R.color.red));
            // The spacer is shown only for codes 2 and 3, where both buttons are visible.
            padding.setVisibility(View.VISIBLE);
        } else if (course.getCheckResult() == 3) {//待评审

            image_state.setVisibility(View.VISIBLE);
            image_state.setBackgroundResource(R.mipmap.study_passing);
            look_test.setVisibility(View.VISIBLE);
            test_go.setVisibility(View.VISIBLE);
            look_test.setText("待评审");
            look_test.setTextColor(activity.getResources().getColor(R.color.direct_join_color));
            padding.setVisibility(View.VISIBLE);
        }

        // A null name keeps whatever text the layout sets for the title.
        if (course.getCourseName() != null)
            title.setText(course.getCourseName());

        return view;
    }

    @Override
    public void toggle(boolean active) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.test_go:
                // course is null only if a click arrives before createNodeView has run; then a
                // toast is shown and nothing is launched.
                if (course == null) {
                    Toast.makeText(mContext, "请退出重新登录", Toast.LENGTH_SHORT).show();
                } else {
                    isView = false;
                    // With no check types nothing happens. Exactly one type launches the
                    // take-photo screen directly, and more than one opens the chooser.
                    if (course.getCourseType() != null && course.getCourseType().size() != 0) {
                        if (course.getCourseType().size() == 1) {
                            courseCheckType = course.getCourseType().get(0);
                            IntentStart.getInstance().startTakePhotoActivity(activity, course.getUuid(), courseCheckType);
                        } else {
                            showChoiceDialog(course.getCourseType());
                        }
                    }
                }
                break;
            case R.id.look_test:
                if (course == null) {
                    Toast.makeText(mContext, "请退出重新登录", Toast.LENGTH_SHORT).show();
                } else {
                    // Same branching as start-test, but a single type opens the test screen with a
                    // null last argument.
                    isView = true;
                    if (course.getCourseType() != null && course.getCourseType().size() != 0) {
                        if (course.getCourseType().size() == 1) {
                            courseCheckType = course.getCourseType().get(0);
                            IntentStart.getInstance().startDoTestActivity(activity, course.getUuid(), courseCheckType, null);

                        } else {
                            showChoiceDialog(course.getCourseType());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds a radio list with one button per check type and shows it inside a dialog that cannot
     * be cancelled.
     */
    private void showChoiceDialog(final List<CourseCheckType> courseType) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.done_price_dialog, null);

        TextView title = (TextView) layout.findViewById(R.id.dialog_textview_text);

        title.setText("考试类型");

        LinearLayout choice = (LinearLayout) layout.findViewById(R.id.choice);

        RadioGroup radioGroup = (RadioGroup) LayoutInflater.from(mContext).inflate(R.layout.radio_group, null);
        for (int j = 0; j < courseType.size(); j++) {
            RadioButton radioButton = new RadioButton(mContext);
            radioButton.setWidth(800);
            radioButton.setButtonDrawable(R.drawable.single_choose);//这行作用是，将RadioButton左边的选择圆圈去掉
            radioButton.setPadding(15, 15, 0, 15);
            String content;
            // Only self and others get their own labels; any other check type is shown as the
            // video option.
            if (courseType.get(j).getCheckType().equals("self")) {
                content = "自考";
            } else if (courseType.get(j).getCheckType().equals("others")) {
                content = "他人检核";
            } else {
                content = "拍摄视频";
            }
            // Indexes start at 1 to match the radio button ids, so a checked id maps back to its
            // type. With three types the ids are 1, 2 and 3, and checking 2 selects
            // courseType.get(1).
            courseType.get(j).setIndex(j + 1);
            radioButton.setId(j + 1);
            radioButton.setText(content);
            radioButton.setTextColor(this.mContext.getResources().getColor(R.color.black));
            radioGroup.addView(radioButton);
        }

        choice.addView(radioGroup);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // All types are scanned, and the one whose stored index equals the checked id is
                // kept.
                for (int i = 0; i < courseType.size(); i++) {
                    if (checkedId == courseType.get(i).getIndex()) {
                        courseCheckType = courseType.get(i);
                    }
                }
            }
        });

        TextView dialog_cancel = (TextView) layout.findViewById(R.id.dialog_cancel);
        TextView dialog_confirm = (TextView) layout.findViewById(R.id.dialog_confirm);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setView(layout);
        // Back presses and outside taps cannot close the dialog, so every close goes through
        // cancel or confirm, and both reset courseCheckType.
        builder.setCancelable(false);

        final AlertDialog alertDialog = builder.create();

        alertDialog.show();

        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing here stops a pick made in this dialog from being confirmed in a later
                // one.
                courseCheckType = null;
                alertDialog.dismiss();
            }
        });

        dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Confirming without a pick keeps the dialog open and only shows a toast.
                if (courseCheckType == null) {
                    Toast.makeText(mContext, "请选择考试类型", Toast.LENGTH_SHORT).show();
                } else {
                    // isView was set by the button that opened this dialog.
                    if (isView) {
                        IntentStart.getInstance().startDoTestActivity(activity, course.getUuid(), courseCheckType, null);
                    } else {
                        IntentStart.getInstance().startTakePhotoActivity(activity, course.getUuid(), courseCheckType);
                    }
                    alertDialog.dismiss();
                    // Cleared as on cancel, so the next dialog asks for a new pick.
                    courseCheckType = null;
                }
            }
        });
    }
}
