/*
 * Lets the user pick one of two registration types. Tapping either layout row stores a fixed type
 * string through the local data source and then opens the register screen. The click handlers use
 * the data source created in initalizeViewData. This screen does no dependency injection.
 */
package com.talromex.cstoreedu.module.register;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.data.local.LocalDataRepository;
import com.talromex.cstoreedu.data.local.LocalDataSource;
import com.talromex.cstoreedu.module.BaseActivity;
import com.talromex.cstoreedu.module.IntentStart;

public class TypeActivity extends BaseActivity {

    @Bind(R.id.direct_sale_linera_layout)
    LinearLayout direct_sale_linera_layout;

    @Bind(R.id.direct_join_linera_layout)
    LinearLayout direct_join_linera_layout;

    /**
     * Created in initalizeViewData and used only inside the click handlers, so it must exist
     * before the first tap.
     */
    private LocalDataSource localDataSource;
    /**
     * The last chosen type. Only the click handlers write it, and nothing in this class reads it
     * back.
     */
    private String type;

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        localDataSource = new LocalDataRepository(this);
    }

    @Override
    protected void initalizeViews() {
        direct_sale_linera_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "direct_sale";
                // The type is saved before the register activity starts, so the choice is stored
                // by the time that screen opens.
                localDataSource.saveType(type);
                IntentStart.getInstance().startRegisterActivity(TypeActivity.this);
            }
        });
        direct_join_linera_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "direct_join";
                localDataSource.saveType(type);
                IntentStart.getInstance().startRegisterActivity(TypeActivity.this);
            }
        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_type;
    }

    /**
     * Left empty because this screen needs no injected members.
     */
    @Override
    protected void initializeDependencyInjector() {

    }
}
