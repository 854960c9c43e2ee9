/*
 * Hosts the password fragment and gets the injected presenter, which the component builds around
 * that fragment as its view.
 */
package com.talromex.cstoreedu.module.changepassword;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.module.BaseActivity;

import javax.inject.Inject;

public class PasswordActivity extends BaseActivity {

  private PasswordFragment passwordFragment;
  @Inject PasswordPresenter passwordPresenter;

  @Override
  protected void initalizeViews() {
    // Creates and attaches the fragment only once, so a second call does not create another
    // fragment.
    if(passwordFragment==null){
      passwordFragment = PasswordFragment.getInstance();
      replaceFragment(passwordFragment,false,"password_view");
    }
  }

  @Override
  protected int getLayoutView() {
    return R.layout.activity_password;
  }

  @Override
  protected void initializeDependencyInjector() {
    DaggerPasswordComponent.builder()
        .dataRepositoryComponent(getRepositoryComponent())
        .passwordPresenterModule(new PasswordPresenterModule(passwordFragment))
        .build()
        .inject(this);
  }
}
