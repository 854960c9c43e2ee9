/*
 * Hosts MessageFragment, and through Dagger gets a MessagePresenter built with that fragment as
 * its view.
 */
package com.talromex.cstoreedu.module.message;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.module.BaseActivity;

import javax.inject.Inject;

public class MessageActivity extends BaseActivity {
    @Inject MessagePresenter messagePresenter;

    private MessageFragment messageFragment;

    @Override
    protected void initalizeViews() {
        // The null check keeps one fragment instance for this activity object if initalizeViews
        // runs again.
        if (messageFragment == null) {
            messageFragment = MessageFragment.getInstance();
            replaceFragment(messageFragment,false,"meaasge_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_message;
    }

    @Override
    protected void initializeDependencyInjector() {
        // The module receives whatever messageFragment holds at this moment, so the presenter gets
        // this fragment as its view only if initalizeViews has already created it.
        DaggerMessageComponent.builder().dataRepositoryComponent(getRepositoryComponent())
                .messagePresenterModule(new MessagePresenterModule(messageFragment))
                .build()
                .inject(this);
    }
}
