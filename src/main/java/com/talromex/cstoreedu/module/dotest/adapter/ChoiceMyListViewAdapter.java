/*
 * Renders each CourseTopic of a test as a numbered question row and writes the learner's choices
 * back into the topic objects. Topic type 0 becomes a radio group, type 1 a set of checkboxes, and
 * type 2 a tappable yes/no image. The listeners update each detail's check flag and the topic's
 * answer string. When isView is true the rows are read-only: compare() checks the comma-separated
 * answer against the standard answer, a tick or cross image is shown, and the chosen options are
 * tinted by correctness. Each row also nests an AttachmentAdapter for the topic's images.
 */
package com.talromex.cstoreedu.module.dotest.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.talromex.cstoreedu.widgets.MyListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChoiceMyListViewAdapter extends BaseAdapter {
    private Activity activity;

    private LayoutInflater inflater;
    /**
     * The constructor replaces this list with the caller's list by reference, so answers set on
     * its topics are visible to the list's owner.
     */
    private List<CourseTopic> courseTopicList = new ArrayList<>();
    private Context mContext;
    /**
     * True means review mode, where inputs are made non-clickable and results are shown; false
     * lets the learner answer.
     */
    private boolean isView;


    public ChoiceMyListViewAdapter(Activity activity,Context context,List<CourseTopic> courseTopicLis, boolean isView) {
        mContext = context;
        this.activity = activity;
        this.courseTopicList = courseTopicLis;
        this.isView = isView;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return courseTopicList.size();
    }

    @Override
    public Object getItem(int position) {
        return courseTopicList == null ? null : courseTopicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are rebuilt from the topic on every call, so the check flags and answer stored on
        // the CourseTopic are what keep selections when a row scrolls back into view.
        final CourseTopic courseTopic = courseTopicList.get(position);
        View view = inflater.inflate(R.layout.item_choice_recycler, parent, false);
        LinearLayout title_linear = (LinearLayout) view.findViewById(R.id.title_linear);
        TextView textView = (TextView) view.findViewById(R.id.text_number);
        TextView text_and_line = (TextView)view.findViewById(R.id.text_and_line);
        // The underline flag is ORed in, so the paint flags already set are kept.
        text_and_line.getPaint().setFlags (text_and_line.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        text_and_line.setVisibility(View.GONE);
        MyListView my_list_view_attachment = (MyListView)view.findViewById(R.id.my_list_view_attachment);
        // AttachmentAdapter.getCount calls size() on this list, so getAttachments() must not
        // return null.
        AttachmentAdapter attachmentAdapter =new AttachmentAdapter(activity,mContext,courseTopic.getAttachments());
        my_list_view_attachment.setAdapter(attachmentAdapter);
        // Rows are numbered from 1; position 0 shows "1.".
        textView.setText((position + 1) + ".");
        TextView text_title = (TextView) view.findViewById(R.id.text_title);
        String title = null;
        if (courseTopic.getTitle() != null) {
            // Type 1 titles get a multi-select marker appended; a null title leaves the title text
            // empty.
            if (courseTopic.getTopicType() == 1) {
               title = courseTopic.getTitle() + "(多选)";
            } else {
                title = courseTopic.getTitle();
            }
        }
         text_title.setText(title);
        String[] standard = null;
        // Both answers are comma-separated option values, so "A,C" splits into ["A", "C"]; a null
        // answer stays null, and compare() then returns false.
        if (courseTopic.getStandAnswer() != null) {
             standard = courseTopic.getStandAnswer().split(",");
        }
        String[] normal = null;
        if (courseTopic.getAnswer() != null) {
             normal = courseTopic.getAnswer().split(",");
        }
        //验证
        boolean true_or_false = compare(standard, normal);
        final ImageView imageView = (ImageView) view.findViewById(R.id.result_true_or_false);
        if (isView) {
            imageView.setVisibility(View.VISIBLE);
            if (true_or_false) {
                imageView.setImageResource(R.mipmap.ctrue);
            } else {
                imageView.setImageResource(R.mipmap.cfalse);
                // For a wrong answer to a choice-type topic, the title is recoloured black and the
                // standard answer is appended in direct_sale_color; type 2 gets no such suffix.
                if (courseTopic.getTopicType() == 0 || courseTopic.getTopicType() == 1) {
                    Spannable WordToSpan = new SpannableString(text_title.getText());
                    WordToSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black)), 0, WordToSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text_title.setText(WordToSpan);
                    Spannable WordToSpan1 = new SpannableString("(正确答案 " + courseTopic.getStandAnswer() + ")");
                    WordToSpan1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.direct_sale_color)), 0, WordToSpan1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text_title.append(WordToSpan1);
                }
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

        LinearLayout view_group = (LinearLayout) view.findViewById(R.id.view_group);
        if (courseTopic.getTopicType() == 0) {
            RadioGroup radioGroup = (RadioGroup) LayoutInflater.from(mContext).inflate(R.layout.radio_group, null);
            for (int j = 0; j < courseTopic.getDetails().size(); j++) {
                RadioButton radioButton = new RadioButton(mContext);
                // Button ids are the detail's index, which the change listener matches against
                // checkedId, so indexes must be distinct within a topic.
                radioButton.setId(courseTopic.getDetails().get(j).getIndex());
                radioButton.setWidth(800);
                radioButton.setButtonDrawable(R.drawable.single_choose);
                radioButton.setPadding(15, 15, 0, 15);
                // The option label is the prefix GlobalConstant.getValueFromIndex gives for
                // position j, followed by the caption.
                String content = (GlobalConstant.getValueFromIndex(j)) + ". " + courseTopic.getDetails().get(j).getCaption();
                radioButton.setText(content);
                radioButton.setTextColor(mContext.getResources().getColor(R.color.black));
                radioGroup.addView(radioButton);
                // Restores a selection saved earlier on the detail, so a rebuilt row shows what
                // was chosen.
                if (courseTopic.getDetails().get(j).isCheck()) {
                    radioButton.setChecked(true);
                }
                // In review, the button whose value matches a submitted value is checked and
                // coloured, with direct_sale_color when the whole answer is right and red
                // otherwise.
                if (isView) {
                    radioButton.setClickable(false);
                    if (normal != null) {
                        for (int k = 0; k < normal.length; k++) {
                            if (courseTopic.getDetails().get(j).getValue().equals(normal[k].trim())) {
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
            }
            view_group.addView(radioGroup);
            // The listener is attached after the saved checks are restored, so restoring does not
            // fire it. On a change it marks only the detail whose index equals checkedId and
            // stores that detail's value as the whole answer.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    for (int p = 0; p < courseTopic.getDetails().size(); p++) {
                        if (courseTopic.getDetails().get(p).getIndex() == checkedId) {
                            courseTopic.getDetails().get(p).setIsCheck(true);
                            courseTopic.setAnswer(courseTopic.getDetails().get(p).getValue());
                        } else {
                            courseTopic.getDetails().get(p).setIsCheck(false);
                        }
                    }
                }
            });
        } else if (courseTopic.getTopicType() == 1) {
            // Holds the values currently checked for this topic; it is created on each row build
            // and feeds the answer string on each click.
            final Set<String> set = new HashSet<>();
            for (int j = 0; j < courseTopic.getDetails().size(); j++) {
                final CheckBox checkBox = new CheckBox(mContext);
                checkBox.setWidth(800);
                checkBox.setButtonDrawable(R.drawable.mutiply_choose);
                checkBox.setPadding(15, 15, 0, 15);
                checkBox.setId(courseTopic.getDetails().get(j).getIndex());
                String content = (GlobalConstant.getValueFromIndex(j)) + ". " + courseTopic.getDetails().get(j).getCaption();
                checkBox.setText(content);
                checkBox.setTextColor(mContext.getResources().getColor(R.color.black));
                view_group.addView(checkBox);
                if (courseTopic.getDetails().get(j).isCheck()) {
                    checkBox.setChecked(true);
                    // keep earlier selections so a later click does not drop them from the answer
                    set.add(courseTopic.getDetails().get(j).getValue());
                }
                // A click listener rather than a checked-change listener is used, so the
                // setChecked calls made while building the row leave the set untouched.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When onClick runs, isChecked already holds the new state, so true means
                        // the box was just ticked.
                        if (checkBox.isChecked() == true) {
                            for (int p = 0; p < courseTopic.getDetails().size(); p++) {
                                if (courseTopic.getDetails().get(p).getIndex() == v.getId()) {
                                    courseTopic.getDetails().get(p).setIsCheck(true);
                                    set.add(courseTopic.getDetails().get(p).getValue());
                                    break;
                                }
                            }
                        } else {
                            for (int p = 0; p < courseTopic.getDetails().size(); p++) {
                                if (courseTopic.getDetails().get(p).getIndex() == v.getId()) {
                                    courseTopic.getDetails().get(p).setIsCheck(false);
                                    set.remove(courseTopic.getDetails().get(p).getValue());
                                    break;
                                }
                            }
                        }
                        //原来字符串是 [ C, B, A] 获取之后是要求的格式,去掉空格
                        String dislodgeSpace = set.toString().replace("[", "").replace("]", "").replace(" ", "");
                        courseTopic.setAnswer(dislodgeSpace);
                    }
                });
                // Review marking works the same way as in the radio case.
                if (isView) {
                    checkBox.setClickable(false);
                    if (normal != null) {
                        for (int k = 0; k < normal.length; k++) {
                            if (courseTopic.getDetails().get(j).getValue().equals(normal[k].trim())) {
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
            }
        } else if (courseTopic.getTopicType() == 2) {
            // Type 2 uses a separate yes/no image, where "A" shows yes and anything else shows no.
            final ImageView imageView1 = (ImageView) view.findViewById(R.id.true_or_false);
            imageView1.setVisibility(View.VISIBLE);
            // An unanswered topic defaults to "B", which also keeps the click handler's equals
            // call from running on a null answer.
            if (courseTopic.getAnswer() == null) {
                courseTopic.setAnswer("B");
                imageView1.setImageResource(R.mipmap.no);
            } else if (courseTopic.getAnswer().equals("A")) {
                imageView1.setImageResource(R.mipmap.yes);
            } else {
                imageView1.setImageResource(R.mipmap.no);
            }
            // Tapping the title row flips the answer between "A" and "B" and swaps the image to
            // match.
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
            // Review mode disables the toggle and shows the correctness result in place of the
            // chosen answer.
            if (isView) {
                title_linear.setClickable(false);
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
     * Returns true only when both arrays are non-null and of equal length, and the count of
     * trimmed pairwise matches equals that length.
     */
    public boolean compare(String[] standard, String[] normal) {
        boolean equals = false;
        if (standard != null && normal != null ) {
            // Different counts mean different answers, so "A,B" against "A" stays false.
            if (standard.length != normal.length) {

            } else {
                int total = 0;
                // Every matching pair across both arrays is counted, so order does not matter:
                // standard [A, B] and normal [B, A] give a total of 2, equal to the length, hence
                // true.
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
