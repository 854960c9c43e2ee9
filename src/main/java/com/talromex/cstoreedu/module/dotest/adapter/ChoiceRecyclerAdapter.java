/*
 * Binds exam questions to list rows and builds the answer controls for each question from its type
 * code: radio buttons for 0, check boxes for 1 and a yes/no toggle for 2. In answer mode, each tap
 * writes straight back into the bound CourseTopic. It updates the per-option check flags and the
 * comma-joined answer string. In review mode (isView) the controls stop taking input, options
 * found in the given answer are ticked and colored, and a right/wrong mark is shown. convert fills
 * one row and calls compare to decide whether the given answer matches the standard one, whatever
 * their order.
 */
package com.talromex.cstoreedu.module.dotest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.CourseTopic;
import com.talromex.cstoreedu.widgets.adapter.CommonAdapter;
import com.talromex.cstoreedu.widgets.adapter.ViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @function 单选、多选
 */

public class ChoiceRecyclerAdapter extends CommonAdapter<CourseTopic> {
    Context mContext;
    /**
     * True for review mode, where marks are shown and input is blocked. False lets the user
     * answer.
     */
    boolean isView;

    public ChoiceRecyclerAdapter(Context context, int layoutId, List<CourseTopic> datas, boolean isView) {
        super(context, layoutId, datas);
        this.mContext = context;
        this.isView = isView;
    }

    @Override
    protected void convert(ViewHolder holder, final CourseTopic couroseTopic, final int position) {
        LinearLayout title_linear = holder.getView(R.id.title_linear);
        // Numbers are 1-based from the row position, so position 0 shows "1.".
        holder.setText(R.id.text_number, (position + 1) + ".");
        TextView text_title = holder.getView(R.id.text_title);
        if (couroseTopic.getTitle() != null) {
            if (couroseTopic.getTopicType() == 1) {
                text_title.setText(couroseTopic.getTitle() + "(多选)");
            } else {
                text_title.setText(couroseTopic.getTitle());
            }
        }

        // Both answers are comma lists such as "A,C". Either one stays null when the topic has
        // none, and compare then returns false.
        String[] standard = null;
        if (couroseTopic.getStandAnswer() != null) {
            standard = couroseTopic.getStandAnswer().split(",");
        }
        String[] normal = null;
        if (couroseTopic.getAnswer() != null) {
            normal = couroseTopic.getAnswer().split(",");
        }

        // Worked out once per row. Both the result icon and the option text colors use it.
        boolean true_or_false = compare(standard, normal);
        ImageView imageView = holder.getView(R.id.result_true_or_false);
        if (isView) {
            imageView.setVisibility(View.VISIBLE);
            if (true_or_false) {
                imageView.setImageResource(R.mipmap.ctrue);
            } else {
                imageView.setImageResource(R.mipmap.cfalse);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

        // A recycled holder still carries the previous row's options, icon and toggle.
        LinearLayout view_group = holder.getView(R.id.view_group);
        view_group.removeAllViews();
        holder.getView(R.id.true_or_false).setVisibility(View.GONE);
        title_linear.setOnClickListener(null);

        //单选
        if (couroseTopic.getTopicType() == 0) {
            // A fresh RadioGroup is inflated on every bind and put into the container emptied
            // above.
            RadioGroup radioGroup = (RadioGroup) LayoutInflater.from(mContext).inflate(R.layout.radio_group, null);
            for (int j = 0; j < couroseTopic.getDetails().size(); j++) {
                RadioButton radioButton = new RadioButton(mContext);
                // The option's index becomes the view id. The listener subtracts one from it to
                // reach the option in getDetails, so indexes are expected to run 1, 2, 3 in list
                // order.
                radioButton.setId(couroseTopic.getDetails().get(j).getIndex());
                radioButton.setWidth(800);
                radioButton.setButtonDrawable(R.drawable.single_choose);
                radioButton.setPadding(15,15,0,15);
                // The label reads "value. caption", for example "B. Fifty". The listeners take
                // back the value as the text before the first period.
                String content = couroseTopic.getDetails().get(j).getValue() + ". " + couroseTopic.getDetails().get(j).getCaption();
                radioButton.setText(content);
                radioButton.setTextColor(mContext.getResources().getColor(R.color.black));
                if (couroseTopic.getDetails().get(j).isCheck()) {
                    radioButton.setChecked(true);
                }

                if (isView == true) {
                    radioButton.setClickable(false);
                    // In review mode the stored answer, not the isCheck flags, decides which
                    // options are ticked. Ticked options take the correct color when the whole
                    // answer is right and red otherwise.
                    if (normal != null) {
                        for (int k = 0; k < normal.length; k++) {
                            if (couroseTopic.getDetails().get(j).getValue().equals(normal[k].trim())) {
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

                radioGroup.addView(radioButton);
            }
            view_group.addView(radioGroup);
            // The listener is attached only after all buttons are added, so the checks restored
            // above do not fire it and overwrite the answer.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                    String string = radioButton.getText().toString();
                    // For "C. Paris" the answer becomes "C".
                    String answer = string.substring(0, string.indexOf("."));
                    for (int p = 0; p < couroseTopic.getDetails().size(); p++) {
                        // Only the detail at list position checkedId - 1 keeps isCheck true. Every
                        // other detail is cleared.
                        if ((checkedId - 1) == p) {
                            couroseTopic.getDetails().get(p).setIsCheck(true);
                        } else {
                            couroseTopic.getDetails().get(p).setIsCheck(false);
                        }
                    }
                    couroseTopic.setAnswer(answer);
                }
            });
            //多选
        } else if (couroseTopic.getTopicType() == 1) {
            // Collects the values ticked, starting from those restored below. The answer is
            // rebuilt from it on every click.
            final Set<String> set = new HashSet<>();
            for (int j = 0; j < couroseTopic.getDetails().size(); j++) {
                final CheckBox checkBox = new CheckBox(mContext);
                checkBox.setWidth(800);
                checkBox.setButtonDrawable(R.drawable.mutiply_choose);
                checkBox.setPadding(15,15,0,15);
                checkBox.setId(couroseTopic.getDetails().get(j).getIndex());
                String content = couroseTopic.getDetails().get(j).getValue() + ". " + couroseTopic.getDetails().get(j).getCaption();
                checkBox.setText(content);
                checkBox.setTextColor(mContext.getResources().getColor(R.color.black));
                view_group.addView(checkBox);

                if (couroseTopic.getDetails().get(j).isCheck()) {
                    checkBox.setChecked(true);
                    set.add(couroseTopic.getDetails().get(j).getValue());
                }

                // A click listener fires only on taps, so the setChecked calls made during binding
                // never change the answer.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String string = checkBox.getText().toString();
                        String answer = string.substring(0, string.indexOf("."));
                        if (checkBox.isChecked()) {
                            // The view id minus one picks the option, the same mapping the radio
                            // listener uses.
                            couroseTopic.getDetails().get(v.getId() -1).setIsCheck(true);
                            set.add(answer);
                        } else {
                            couroseTopic.getDetails().get(v.getId() - 1).setIsCheck(false);
                            set.remove(answer);
                        }
                            // Turns "[A, C]" into "A,C". HashSet order is not fixed, so ticking C
                            // then A may store "C,A", and compare ignores order. Unticking
                            // everything stores an empty string.
                            String dislodgeSpace = set.toString().replace("[", "").replace("]", "").replace(" ", "");
                            couroseTopic.setAnswer(dislodgeSpace);
                    }
                });
                if (isView == true) {
                    checkBox.setClickable(false);
                    if (normal != null) {
                        for (int k = 0; k < normal.length; k++) {
                            if (couroseTopic.getDetails().get(j).getValue().equals(normal[k].trim())) {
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
            //判断
        } else if (couroseTopic.getTopicType() == 2) {
            final ImageView imageView1 = holder.getView(R.id.true_or_false);
            imageView1.setVisibility(View.VISIBLE);
            // An unanswered true/false question starts at "B" (no); a rebound row keeps its answer.
            if (couroseTopic.getAnswer() == null) {
                couroseTopic.setAnswer("B");
            }
            // The icon follows the stored answer: "A" shows yes and anything else shows no.
            imageView1.setImageResource(couroseTopic.getAnswer().equals("A") ? R.mipmap.yes : R.mipmap.no);
            // Each tap on the title flips the answer between "A" and "B" and swaps the icon to
            // match.
            title_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (couroseTopic.getAnswer().equals("A")) {
                        imageView1.setImageResource(R.mipmap.no);
                        couroseTopic.setAnswer("B");
                    } else {
                        imageView1.setImageResource(R.mipmap.yes);
                        couroseTopic.setAnswer("A");
                    }

                }
            });
            // In review mode the icon shows whether the answer was right, not which answer was
            // given.
            if (isView == true) {
                title_linear.setClickable(false);
                if (true_or_false) {
                    imageView1.setImageResource(R.mipmap.yes);
                } else {
                    imageView1.setImageResource(R.mipmap.no);
                }
            }
        }

    }

    /**
     * Returns true only when both lists are non-null, have the same length and the number of equal
     * trimmed pairs reaches the standard length. Each equal pair adds one. Example: "A,C" against
     * "C, A" splits into [A, C] and [C, " A"]. After trimming, each standard entry matches once,
     * total is 2 and the result is true.
     */
    public boolean compare(String[] standard, String[] normal) {
        boolean equals = false;
        // Either list being null leaves the result false.
        if (standard != null && normal != null) {
            if (standard.length != normal.length) {
                equals = false;
            } else {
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
                } else {
                    equals = false;
                }
            }

        }
        return equals;
    }
}
