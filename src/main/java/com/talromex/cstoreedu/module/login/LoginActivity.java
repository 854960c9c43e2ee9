/*
 * Hosts the login fragment and builds its injection graph, so the presenter is injected and linked
 * to that fragment; Back opens the home screen instead of leaving the login screen.
 */
package com.talromex.cstoreedu.module.login;

import android.content.Intent;
import android.view.KeyEvent;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.module.BaseActivity;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity {

    @Inject
    LoginPresenter mLoginPresenter;

    private LoginFragment loginFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initalizeViews() {
        // The null check keeps one fragment per activity instance, so repeated calls do not stack
        // new fragments.
        if (loginFragment == null) {
            loginFragment = LoginFragment.getInstance();
            replaceFragment(loginFragment, false, "login_view");
        }
    }

    @Override
    protected void initializeDependencyInjector() {
        // The fragment passed into LoginPresenterModule becomes the presenter's view, so
        // loginFragment needs to be non-null by the time this runs.
        DaggerLoginComponent.builder()
                .dataRepositoryComponent(getRepositoryComponent())
                .loginPresenterModule(new LoginPresenterModule(loginFragment))
                .build()
                .inject(this);
    }

    // Back key sends the app to the home screen instead of closing the login screen
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHome = false;
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent mIntent = new Intent();
            mIntent.setAction(Intent.ACTION_MAIN);
            mIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(mIntent);
            // Returning true marks the key as handled, so the default Back handling in super is
            // skipped.
            isHome = true;
        } else {
            isHome = super.onKeyDown(keyCode, event);
        }
        return isHome;
    }
}
