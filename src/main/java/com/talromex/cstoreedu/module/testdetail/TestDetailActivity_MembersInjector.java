/*
 * Injects the test-detail presenter into TestDetailActivity's field by asking the provider once
 * per call. injectMembers rejects a null activity with NullPointerException, while the static
 * injectTestDetailPresenter sets the field directly without that check. The constructor checks the
 * provider only with an assert.
 */
package com.talromex.cstoreedu.module.testdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestDetailActivity_MembersInjector implements MembersInjector<TestDetailActivity> {
    private final Provider<TestDetailPresenter> testDetailPresenterProvider;

    public TestDetailActivity_MembersInjector(Provider<TestDetailPresenter> testDetailPresenterProvider) {
        assert testDetailPresenterProvider != null;
        this.testDetailPresenterProvider = testDetailPresenterProvider;
    }

    public static MembersInjector<TestDetailActivity> create(Provider<TestDetailPresenter> testDetailPresenterProvider
    ) {
        return new TestDetailActivity_MembersInjector(testDetailPresenterProvider);
    }

    @Override
    public void injectMembers(TestDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.testDetailPresenter = testDetailPresenterProvider.get();
    }

    public static void injectTestDetailPresenter(
            TestDetailActivity instance, Provider<TestDetailPresenter> testDetailPresenterProvider) {
        instance.testDetailPresenter = testDetailPresenterProvider.get();
    }
}
