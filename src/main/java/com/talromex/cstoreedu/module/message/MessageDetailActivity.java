/*
 * Shows one Message passed in the launching intent under the extra "message", putting its created
 * value in the title view and its remark in the remark view.
 */
package com.talromex.cstoreedu.module.message;

import android.widget.TextView;

import butterknife.Bind;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.Message;
import com.talromex.cstoreedu.module.BaseActivity;

public class MessageDetailActivity extends BaseActivity{
    Message message;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.remark)
    TextView remark;

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        if(getIntent()!=null && getIntent().getSerializableExtra("message")!=null){
            message = (Message)getIntent().getSerializableExtra("message");
        }
    }

    @Override
    protected void initalizeViews() {
        if(message!=null){
            // Each field is set only when non-null, so a missing value leaves that view's layout
            // text in place.
            if(message.getCreated()!=null){
                title.setText(message.getCreated());
            }
            if(message.getRemark()!=null){
                remark.setText(message.getRemark());
            }
        }
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_message_detail;
    }
}
