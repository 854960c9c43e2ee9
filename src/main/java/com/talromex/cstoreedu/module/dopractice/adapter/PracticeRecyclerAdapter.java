/*
 * Renders each practice question as a list row and, outside review mode, writes the learner's
 * choices back into that row's CourseTopic. getView numbers the question and builds its title,
 * then splits the standard and given answers on commas and scores them with compare. Single-choice
 * topics get a RadioGroup, multiple-choice topics a column of CheckBoxes, and true/false topics a
 * toggle icon on the title row. When isView is set, inputs are disabled, a right or wrong icon is
 * shown, and a wrong answer's title is followed by the standard answer.
 */
package com.talromex.cstoreedu.module.dopractice.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.common.GlobalConstant;
import com.talromex.cstoreedu.model.CourseTopic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PracticeRecyclerAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * True puts every row in review mode: inputs are read-only and results are marked.
     */
    private boolean isView;
    private Activity activity;
    private List<CourseTopic> courseTopicList = new ArrayList<>();
    private LayoutInflater inflater;

    public PracticeRecyclerAdapter(Activity activity, Context mContext, List<CourseTopic> courseTopicLis, boolean isView) {
        this.mContext = mContext;
        this.activity = activity;
        // The caller's list is kept, not copied, so the listeners below change the caller's
        // CourseTopic objects directly.
        this.courseTopicList = courseTopicLis;
        this.isView = isView;
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return courseTopicList.size();
    }

    @Override
    public Object getItem(int position) {
        return courseTopicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CourseTopic courseTopic = courseTopicList.get(position);
        // A fresh row is inflated for each call, and every listener is attached to this new view.
        View view = inflater.inflate(R.layout.item_choice_recycler, parent, false);
        LinearLayout title_linear = (LinearLayout) view.findViewById(R.id.title_linear);
        TextView textView = (TextView) view.findViewById(R.id.text_number);
        TextView text_and_line = (TextView) view.findViewById(R.id.text_and_line);
        // The underline flag is set on the view's own Paint, so it applies to whatever text that
        // view shows.
        text_and_line.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The underlined attachment label is shown only when the topic has at least one
        // attachment.
        if (courseTopic.getAttachments().size() > 0) {
            text_and_line.setVisibility(View.VISIBLE);
        } else {
            text_and_line.setVisibility(View.GONE);
        }
        // Question numbers are one-based, so position 0 shows "1.".
        textView.setText((position + 1) + ".");
        final TextView text_title = (TextView) view.findViewById(R.id.text_title);
        // Empty for a topic without a title, so the review below can still span it.
        String title = "";
        if (courseTopic.getTitle() != null) {
            // Multiple-choice titles get a bracketed marker suffix so the learner knows more than
            // one option can be picked.
            if (courseTopic.getTopicType() == 1)
                title = courseTopic.getTitle() + "(多选)";
            else
                title = courseTopic.getTitle();

        }
        text_title.setText(title);


        String[] standard = null;
        if (courseTopic.getStandAnswer() != null) {
            // Answers are comma-separated lists of option values, e.g. "A,C" becomes ["A","C"]; a
            // null answer leaves the array null, and compare then returns false.
            standard = courseTopic.getStandAnswer().split(",");
        }
        String[] normal = null;
        if (courseTopic.getAnswer() != null) {
            normal = courseTopic.getAnswer().split(",");
        }
        boolean true_or_false = compare(standard, normal);
        ImageView imageView = (ImageView) view.findViewById(R.id.result_true_or_false);
        if (isView) {
            imageView.setVisibility(View.VISIBLE);
            if (true_or_false) {
                imageView.setImageResource(R.mipmap.ctrue);
            } else {
                imageView.setImageResource(R.mipmap.cfalse);
                // Wrong answers replace the plain title with a black span and then append the
                // standard answer in a second color, e.g. a standard answer "A,C" adds "(正确答案
                // A,C)".
                Spannable WordToSpan = new SpannableString(title);
                WordToSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black)), 0, WordToSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text_title.setText(WordToSpan);
                Spannable WordToSpan1 = new SpannableString("(正确答案 " + courseTopic.getStandAnswer() + ")");
                WordToSpan1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.direct_sale_color)), 0, WordToSpan1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text_title.append(WordToSpan1);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

        // Topic type: 0 single choice, 1 multiple choice, 2 true/false
        final LinearLayout view_group = (LinearLayout) view.findViewById(R.id.view_group);
        if (courseTopic.getTopicType() == 0) {
            // Inflated without a parent because it is added to view_group after its buttons are
            // built.
            final RadioGroup radioGroup = (RadioGroup) LayoutInflater.from(mContext).inflate(R.layout.radio_group, null);
            for (int j = 0; j < courseTopic.getDetails().size(); j++) {
                final RadioButton radioButton = new RadioButton(mContext);
                // Button ids are the details' getIndex values, and the listener below maps an id
                // back to a list position as id minus 1, so the indexes must run 1, 2, 3 and so on
                // in list order.
                radioButton.setId(courseTopic.getDetails().get(j).getIndex());
                radioButton.setWidth(800);
                radioButton.setButtonDrawable(R.drawable.single_choose);
                radioButton.setPadding(15, 15, 0, 15);
                // Each option's text is the label from getValueFromIndex for its position, then ".
                // " and the caption.
                String content = GlobalConstant.getValueFromIndex(j) + ". " + courseTopic.getDetails().get(j).getCaption();
                radioButton.setText(content);
                radioButton.setTextColor(mContext.getResources().getColor(R.color.black));
                radioGroup.addView(radioButton);
                // Restores a selection made earlier from the detail's stored isCheck flag.
                if (courseTopic.getDetails().get(j).isCheck()) {
                    radioButton.setChecked(true);
                }
                if (isView) {
                    radioButton.setClickable(false);
                    if (normal != null)
                        for (int k = 0; k < normal.length; k++) {
                            // In review mode an option is checked and colored when its value
                            // equals any part of the recorded answer, after trimming that part;
                            // the color shows whether the whole answer was right.
                            if ((courseTopic.getDetails().get(j).getValue()).equals(normal[k].trim())) {
                                radioButton.setChecked(true);
                                if (true_or_false) {
                                    radioButton.setTextColor(mContext.getResources().getColor(R.color.direct_sale_color));
                                } else {
                                    radioButton.setTextColor(mContext.getResources().getColor(R.color.red));
                                }
                            }
                        }
                }

            }
            view_group.addView(radioGroup);
            // The listener is attached only after the stored selections are restored, so restoring
            // them does not write the answer again.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                    // Exactly one detail ends up flagged: the one whose position is checkedId
                    // minus 1.
                    for (int p = 0; p < courseTopic.getDetails().size(); p++) {
                        if (checkedId - 1 == p) {
                            courseTopic.getDetails().get(p).setIsCheck(true);
                        } else {
                            courseTopic.getDetails().get(p).setIsCheck(false);
                        }
                    }
                    // A single-choice answer is just the chosen detail's value.
                    courseTopic.setAnswer(courseTopic.getDetails().get(checkedId - 1).getValue());
                }
            });
        } else if (courseTopic.getTopicType() == 1) {
            // Holds this row's selected values, seeded from details already flagged, so later
            // clicks add to the existing choices instead of starting empty.
            final Set<String> set = new HashSet<>();
            for (int j = 0; j < courseTopic.getDetails().size(); j++) {
                final CheckBox checkBox = new CheckBox(mContext);
                checkBox.setWidth(800);
                checkBox.setButtonDrawable(R.drawable.mutiply_choose);
                checkBox.setPadding(15, 15, 0, 15);
                checkBox.setId(courseTopic.getDetails().get(j).getIndex());
                String content = GlobalConstant.getValueFromIndex(j) + ". " + courseTopic.getDetails().get(j).getCaption();
                checkBox.setText(content);
                checkBox.setTextColor(mContext.getResources().getColor(R.color.black));
                view_group.addView(checkBox);
                if (courseTopic.getDetails().get(j).isCheck()) {
                    checkBox.setChecked(true);
                    set.add(courseTopic.getDetails().get(j).getValue());
                }
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // By the time onClick runs, the CheckBox has already toggled, so isChecked
                        // is the new state.
                        if (checkBox.isChecked()) {
                            courseTopic.getDetails().get(v.getId() - 1).setIsCheck(true);
                            set.add(courseTopic.getDetails().get(v.getId() - 1).getValue());
                        } else {
                            courseTopic.getDetails().get(v.getId() - 1).setIsCheck(false);
                            set.remove(courseTopic.getDetails().get(v.getId() - 1).getValue());
                        }
                        // Turns the set's text form into the comma-separated answer format, e.g. a
                        // set printed as "[A, C]" becomes "A,C"; because the order depends on the
                        // HashSet, compare ignores order.
                        String dislodgeSpace = set.toString().replace("[", "").replace("]", "").replace(" ", "");
                        courseTopic.setAnswer(dislodgeSpace);

                    }
                });
                if (isView) {
                    // Comes after setOnClickListener because setting a click listener makes the
                    // view clickable again; in this order the box stays read-only.
                    checkBox.setClickable(false);
                    if (normal != null)
                        for (int k = 0; k < normal.length; k++) {
                            if ((courseTopic.getDetails().get(j).getValue()).equals(normal[k].trim())) {
                                checkBox.setChecked(true);
                                if (true_or_false) {
                                    checkBox.setTextColor(mContext.getResources().getColor(R.color.direct_sale_color));
                                } else {
                                    checkBox.setTextColor(mContext.getResources().getColor(R.color.red));
                                }

                            }
                        }
                }
            }
        } else if (courseTopic.getTopicType() == 2) {
            final ImageView imageView1 = (ImageView) view.findViewById(R.id.true_or_false);
            imageView1.setVisibility(View.VISIBLE);
            // A true/false topic with no answer is stored as "B" and shown as the no icon, which
            // gives the toggle below a non-null value to compare.
            if (courseTopic.getAnswer() == null) {
                courseTopic.setAnswer("B");
                imageView1.setImageResource(R.mipmap.no);
            } else if (courseTopic.getAnswer().equals("A")) {
                imageView1.setImageResource(R.mipmap.yes);
            } else {
                imageView1.setImageResource(R.mipmap.no);
            }
            // Tapping anywhere on the title row flips the answer between "A" (yes icon) and "B"
            // (no icon).
            title_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (courseTopic.getAnswer().equals("A")) {
                        imageView1.setImageResource(R.mipmap.no);
                        courseTopic.setAnswer("B");
                    } else {
                        imageView1.setImageResource(R.mipmap.yes);
                        courseTopic.setAnswer("A");
                    }
                }
            });
            if (isView) {
                // Like the CheckBox case, this must come after setOnClickListener, otherwise the
                // listener would make the row clickable again.
                title_linear.setClickable(false);
                // In review mode the icon reports whether the answer was right, not which answer
                // was given.
                if (true_or_false) {
                    imageView1.setImageResource(R.mipmap.yes);
                } else {
                    imageView1.setImageResource(R.mipmap.no);
                }
            }
        }
        return view;
    }


    /**
     * Returns true when both arrays are non-null and the same length, and the number of trimmed
     * string matches across all pairs equals that length. For example, standard ["A","C"] and
     * normal [" C","A"] give total 2, so the result is true, while ["A","C"] against ["A"] fails
     * the length check.
     */
    public boolean compare(String[] standard, String[] normal) {
        boolean equals = false;
        if (standard != null && normal != null) {
            if (standard.length == normal.length) {
                int total = 0;
                for (int i = 0; i < standard.length; i++) {
                    for (int j = 0; j < normal.length; j++) {
                        if (standard[i].trim().equals(normal[j].trim())) {
                            total++;
                        }
                    }
                }
                if (total == standard.length) {
                    equals = true;
                }
            }
        }
        return equals;
    }
}
