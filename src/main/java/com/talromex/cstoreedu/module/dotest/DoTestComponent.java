/*
 * Declares the test screen's injector, which draws the repository from DataRepositoryComponent and
 * the view from DoTestPresenterModule.
 */
package com.talromex.cstoreedu.module.dotest;

import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(
        dependencies = DataRepositoryComponent.class,
        modules = DoTestPresenterModule.class)
public interface DoTestComponent {
  void inject(DoTestActivity doTestActivity);
}
