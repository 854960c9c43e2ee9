/*
 * Builds the row for one Course leaf in an AndroidTreeView and sends taps on its controls to
 * IntentStart screens. createNodeView inflates study_detail_holder, registers this holder as the
 * click listener for four controls and sets their starting visibility. onClick then dispatches on
 * the view id. The test button either opens the photo screen with the course's only check type or
 * opens showChoiceDialog. The dialog's radio listener and confirm button share the courseCheckType
 * field with onClick.
 */
package com.talromex.cstoreedu.module.searechstudy.adapter;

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

public class SearchDetailHolder extends TreeNode.BaseNodeViewHolder<Course> implements View.OnClickListener {

    boolean isVisiable;

    LinearLayout menu_choose, study_choose;

    TextView study_go2;

    /**
     * courseCheckType is the check type handed to the photo screen. It is set by the single-type
     * branch of onClick or by the dialog's radio listener, and cleared to null when the dialog is
     * cancelled.
     */
    CourseCheckType courseCheckType, doPractiuceCheckType;

    /**
     * Set in createNodeView; the click handlers read its uuid and check types, so they act on the
     * course bound most recently.
     */
    private Course course;

    private Context mContext;

    private Activity activity;

    private ViewGroup parent;

    public SearchDetailHolder(Context context, Activity activity, ViewGroup parent) {
        super(context);
        this.mContext = context;
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public View createNodeView(TreeNode node, Course course) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.study_detail_holder, parent, false);

        this.course = course;
        ImageView state = (ImageView) view.findViewById(R.id.state);
        TextView title = (TextView) view.findViewById(R.id.title);

        menu_choose = (LinearLayout) view.findViewById(R.id.menu_choose);
        study_choose = (LinearLayout) view.findViewById(R.id.study_choose);

        study_go2 = (TextView) view.findViewById(R.id.study_go2);

        TextView test_go = (TextView) view.findViewById(R.id.test_go);

        menu_choose.setOnClickListener(this);
        view.findViewById(R.id.study_go1).setOnClickListener(this);
        study_go2.setOnClickListener(this);
        test_go.setOnClickListener(this);

        // Starting state: study_choose is visible and the menu is hidden. The state icon is
        // INVISIBLE, so it keeps its space, while the second study button and the test button are
        // GONE.
        state.setVisibility(View.INVISIBLE);
        menu_choose.setVisibility(View.GONE);
        study_choose.setVisibility(View.VISIBLE);
        study_go2.setVisibility(View.GONE);
        test_go.setVisibility(View.GONE);

        title.setText(course.getCourseName());

        return view;
    }

    @Override
    public void toggle(boolean active) {
    }

    @Override
    public void onClick(View v) {
        // Only the four ids registered in createNodeView are handled; any other id reaches default
        // and does nothing.
        switch (v.getId()) {
            // Swaps the menu for the study choices, which is the same state createNodeView sets.
            case R.id.menu_choose:
                menu_choose.setVisibility(View.GONE);
                study_choose.setVisibility(View.VISIBLE);
                break;

            case R.id.study_go1:
                IntentStart.getInstance().startDoStudyActivity(activity, isVisiable, course);
                break;

            case R.id.study_go2:
                // Starts the practice screen only when a practice check type is present; while it
                // is null the tap is ignored.
                if (doPractiuceCheckType != null) {
                    IntentStart.getInstance().startDoTryActivity(activity, course.getUuid(), doPractiuceCheckType);
                }
                break;

            case R.id.test_go:
                // There are three cases, by number of check types. None starts nothing. Exactly
                // one, such as a single "self" entry, opens the photo screen with it. Two or more
                // let the user pick in showChoiceDialog.
                if (course.getCourseType() == null || course.getCourseType().size() == 0) {

                } else if (course.getCourseType().size() == 1) {
                    courseCheckType = course.getCourseType().get(0);
                    IntentStart.getInstance().startTakePhotoActivity(activity, course.getUuid(), courseCheckType);
                } else {
                    showChoiceDialog(course.getCourseType());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Shows a dialog with one radio button per check type. Each button's id is its 1-based
     * position, and the same number is stored on the CourseCheckType with setIndex so a checked id
     * can be mapped back to a list item. For example, with types [self, others] the buttons get
     * ids 1 and 2, and checking id 2 selects the "others" entry.
     */
    private void showChoiceDialog(final List<CourseCheckType> courseType) {

        final View layout = LayoutInflater.from(mContext).inflate(R.layout.done_price_dialog, null);
        TextView dialog_textview_text = (TextView) layout.findViewById(R.id.dialog_textview_text);
        dialog_textview_text.setText("考试类型");

        LinearLayout choice = (LinearLayout) layout.findViewById(R.id.choice);
        // The radio group is inflated from its own layout with no parent and then added into the
        // choice container.
        final RadioGroup radioGroup = (RadioGroup) LayoutInflater.from(mContext).inflate(R.layout.radio_group, null);

        for (int j = 0; j < courseType.size(); j++) {
            RadioButton radioButton = new RadioButton(mContext);
            radioButton.setWidth(800);
            radioButton.setButtonDrawable(R.drawable.single_choose);
            radioButton.setPadding(15, 15, 0, 15);
            String content = "";
            // "self" and "others" get their own labels, and any other string gets the video label.
            // A null check type would throw NullPointerException from equals.
            if (courseType.get(j).getCheckType().equals("self")) {
                content = "自考";
            } else if (courseType.get(j).getCheckType().equals("others")) {
                content = "他人检核";
            } else {
                content = "拍摄视频";
            }
            // Writes the index onto the shared list items, so the ids 1..n set here are the values
            // onCheckedChanged compares against.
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
                // Every entry is scanned, and each index is unique, so at most one entry matches
                // the checked id.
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
        // Back presses and outside taps do not close the dialog; only the two buttons below
        // dismiss it.
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the choice means a later dialog's confirm needs a fresh selection.
                courseCheckType = null;
                alertDialog.dismiss();
            }
        });
        dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no radio button checked, confirm shows a toast and leaves the dialog open.
                if (courseCheckType == null) {
                    Toast.makeText(mContext, "请选择考试类型", Toast.LENGTH_SHORT).show();
                } else {
                    IntentStart.getInstance().startTakePhotoActivity(activity, course.getUuid(), courseCheckType);
                    alertDialog.dismiss();
                }
            }
        });
    }
}
