/*
 * Declares the Dagger component for MainActivity, scoped with @FragmentScoped. It depends on
 * DataRepositoryComponent for the repository and uses the four tab presenter modules for the
 * views.
 */
package com.talromex.cstoreedu.module.main;

import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.module.main.home.HomePresenterModule;
import com.talromex.cstoreedu.module.main.mine.MinePresenterModule;
import com.talromex.cstoreedu.module.main.study.StudyPresenterModule;
import com.talromex.cstoreedu.module.main.test.TestPresenterModule;
import com.talromex.cstoreedu.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(dependencies = DataRepositoryComponent.class,
        modules = {HomePresenterModule.class, StudyPresenterModule.class, TestPresenterModule.class, MinePresenterModule.class})
public interface MainComponent {
    // DaggerMainComponent implements this by delegating to MainActivity_MembersInjector.
    void inject(MainActivity activity);
}
