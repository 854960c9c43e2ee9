/*
 * Supplies the view held by a TestDetailPresenterModule on each get(), and fails rather than
 * return null.
 */
package com.talromex.cstoreedu.module.testdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TestDetailPresenterModule_ProvideTestDetailContractViewFactory
        implements Factory<TestDetailContract.View> {
    private final TestDetailPresenterModule module;

    public TestDetailPresenterModule_ProvideTestDetailContractViewFactory(
            TestDetailPresenterModule module) {
        // The assert runs only when the JVM has assertions enabled; otherwise a null module fails
        // later, in get().
        assert module != null;
        this.module = module;
    }

    @Override
    public TestDetailContract.View get() {
        // checkNotNull throws a NullPointerException with this message when the module holds a
        // null view.
        return Preconditions.checkNotNull(
                module.provideTestDetailContractView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TestDetailContract.View> create(TestDetailPresenterModule module) {
        return new TestDetailPresenterModule_ProvideTestDetailContractViewFactory(module);
    }
}
