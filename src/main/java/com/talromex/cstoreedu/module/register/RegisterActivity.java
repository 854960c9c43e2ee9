/*
 * Hosts the register screen by showing one RegisterFragment and building the register component
 * that injects registerPresenter into this activity.
 */
package com.talromex.cstoreedu.module.register;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.module.BaseActivity;

import javax.inject.Inject;

public class RegisterActivity extends BaseActivity {

    @Inject
    RegisterPresenter registerPresenter;
    private RegisterFragment registerFragment;

    @Override
    protected void initalizeViews() {
        // The null check stops repeated calls from creating and adding a second fragment.
        if (registerFragment == null) {
            registerFragment = RegisterFragment.getInstance();
            replaceFragment(registerFragment, false, "register_view");
        }
    }

    @Override
    protected void initializeDependencyInjector() {
        // The module is built from whatever registerFragment holds when this runs.
        // getRepositoryComponent supplies the parent component that build requires.
        DaggerRegisterComponent.builder()
                .dataRepositoryComponent(getRepositoryComponent())
                .registerPresenterModule(new RegisterPresenterModule(registerFragment)).build()
                .inject(this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_register;
    }

    @Override
    public void onLeftIconClick() {
        super.onLeftIconClick();
    }

}
