/*
 * Hosts the four main tabs in a ViewPager driven by a bottom RadioGroup, with one presenter per
 * tab injected through DaggerMainComponent. initalizeViews creates each tab fragment once,
 * installs the pager adapter and links pager and radio buttons both ways.
 * initializeDependencyInjector builds presenter modules around those same fragment fields. Each
 * onResume checks the timestamp stored in DataRepository. Once more than three days have passed,
 * it stores DateUtil.getTodayTime(), empties several cache directories and posts a cache-size
 * refresh event. A back press needs a second press within two seconds before the home screen is
 * brought up.
 */
package com.talromex.cstoreedu.module.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.talromex.cstoreedu.CStoreEduApplication;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.data.DataRepository;
import com.talromex.cstoreedu.data.DataRepositoryComponent;
import com.talromex.cstoreedu.model.EventReflashCacheSize;
import com.talromex.cstoreedu.module.BaseActivity;
import com.talromex.cstoreedu.module.BaseFragmentV4;
import com.talromex.cstoreedu.module.main.home.HomeFragment;
import com.talromex.cstoreedu.module.main.home.HomePresenter;
import com.talromex.cstoreedu.module.main.home.HomePresenterModule;
import com.talromex.cstoreedu.module.main.mine.MineFragment;
import com.talromex.cstoreedu.module.main.mine.MinePresenter;
import com.talromex.cstoreedu.module.main.mine.MinePresenterModule;
import com.talromex.cstoreedu.module.main.study.StudyFragment;
import com.talromex.cstoreedu.module.main.study.StudyPresenter;
import com.talromex.cstoreedu.module.main.study.StudyPresenterModule;
import com.talromex.cstoreedu.module.main.test.TestFragment;
import com.talromex.cstoreedu.module.main.test.TestPresenter;
import com.talromex.cstoreedu.module.main.test.TestPresenterModule;
import com.talromex.cstoreedu.service.StudySelectClickListener;
import com.talromex.cstoreedu.utils.ClearCacheUtils;
import com.talromex.cstoreedu.utils.DateUtil;
import com.talromex.cstoreedu.utils.FileUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.ParseException;
import java.util.Date;

import javax.inject.Inject;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements  StudySelectClickListener{

    /**
     * Pager positions; the adapter, the page listener and the radio listener all switch on these,
     * so they must stay 0 to PAGE_COUNT - 1 in tab order.
     */
    private static final int PAGE_HOME = 0;
    private static final int PAGE_STUDY = 1;
    private static final int PAGE_TEST = 2;
    private static final int PAGE_ME = 3;

    private static final int PAGE_COUNT = 4;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show it.
     */
    private long exitTime = 0;

    /**
     * Created in initalizeViews and kept for the activity's life, so the adapter and the presenter
     * modules work with the same instances.
     */
    HomeFragment homeFragment;
    StudyFragment studyFragment;
    TestFragment testFragment;
    MineFragment mineFragment;
    @Bind(R.id.bottom_menu)
    RadioGroup bottom_menu;
    @Bind(R.id.rb_home)
    RadioButton rb_home;
    @Bind(R.id.rb_study)
    RadioButton rb_study;
    @Bind(R.id.rb_test)
    RadioButton rb_test;
    @Bind(R.id.rb_mine)
    RadioButton rb_mine;
    @Bind(R.id.main_viewpager)
    ViewPager main_viewpager;


    @Inject
    HomePresenter homePresenter;
    @Inject
    StudyPresenter studyPresenter;
    @Inject
    TestPresenter testPresenter;
    @Inject
    MinePresenter minePresenter;

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check has a side effect: when it returns true it has already stored a new timestamp,
        // so repeated resumes inside the next three days do not clear again.
        if (timeIsOverThreeDays()) {
            clearCache();
            // Posted on the default EventBus with reflash set to true, and only after clearCache
            // has been called.
            EventReflashCacheSize eventReflashCacheSize = new EventReflashCacheSize();
            eventReflashCacheSize.setReflash(true);
            EventBus.getDefault().post(eventReflashCacheSize);
        }
    }

    @Override
    protected void initalizeViews() {
        // The null checks keep an existing fragment if this runs again; only the home fragment
        // gets this activity as its study-click listener, which leads to studyClickListener.
        if(null == homeFragment){
            homeFragment = HomeFragment.getInstance();
            homeFragment.setStudySelectClickListener(this);
        }
        if(null == studyFragment){
            studyFragment = StudyFragment.getInstance();
        }
        if(null == testFragment){
            testFragment = TestFragment.getInstance();
        }
        if(null == mineFragment){
            mineFragment = MineFragment.getInstance();
        }

        // The adapter reads the fragment fields, so they must be set above before the pager asks
        // for items.
        main_viewpager.setAdapter(new MainMenuViewPager(getSupportFragmentManager()));
        // A limit of 4 exceeds the three neighbours any page can have, so all four tab fragments
        // stay alive instead of being torn down when swiped away.
        main_viewpager.setOffscreenPageLimit(PAGE_COUNT);
        bindViewPagerAndBottomMenu();
    }

    @Override
    protected void initializeDependencyInjector() {
        // Passes the fragment fields as they are at this call; if initalizeViews has not run yet,
        // they are still null. The builder throws IllegalStateException if any module or the
        // repository component is left out.
        DaggerMainComponent.builder()
                .dataRepositoryComponent(getRepositoryComponent())
                .homePresenterModule(new HomePresenterModule(homeFragment))
                .studyPresenterModule(new StudyPresenterModule(studyFragment))
                .testPresenterModule(new TestPresenterModule(testFragment))
                .minePresenterModule(new MinePresenterModule(mineFragment))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_main;
    }

    /**
     * Keeps pager and radio buttons in step both ways: swiping checks the matching button, and
     * checking a button moves the pager.
     */
    private void bindViewPagerAndBottomMenu() {
        main_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping to position 2 checks rb_test; the group listener below then
                // asks the pager for page 2, which it already shows. Positions outside the four
                // cases change nothing.
                switch (position) {
                    case PAGE_HOME:
                        rb_home.setChecked(true);
                        break;
                    case PAGE_STUDY:
                        rb_study.setChecked(true);
                        break;
                    case PAGE_TEST:
                        rb_test.setChecked(true);
                        break;
                    case PAGE_ME:
                        rb_mine.setChecked(true);
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        bottom_menu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids not listed here leave the pager where it is.
                switch (checkedId) {
                    case R.id.rb_home:
                        main_viewpager.setCurrentItem(PAGE_HOME);
                        break;
                    case R.id.rb_study:
                        main_viewpager.setCurrentItem(PAGE_STUDY);
                        break;
                    case R.id.rb_test:
                        main_viewpager.setCurrentItem(PAGE_TEST);
                        break;
                    case R.id.rb_mine:
                        main_viewpager.setCurrentItem(PAGE_ME);
                        break;
                }
            }
        });
    }

    @Override
    public void studyClickListener() {
        // Checking the button alone would move the pager through the group listener, but that
        // listener fires only on a change, so the explicit setCurrentItem still switches pages
        // when rb_study is already checked.
        rb_study.setChecked(true);
        main_viewpager.setCurrentItem(PAGE_STUDY);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is handled, and it is always consumed with true; every
        // other key goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: a press at t shows the hint and records t; another at t+1500 ms opens the
            // home screen, while one at t+2500 ms shows the hint again and restarts the window.
            // The activity itself is not finished here.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次返回桌面",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                startActivity(i);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 如果超过3天的时间，清理缓存文件
     */
    private boolean timeIsOverThreeDays() {
        // Returns false for a missing component, repository or stored time, or for an unparsable
        // time, so in those cases nothing is cleared and no timestamp is written.
        boolean result = false;
        DataRepositoryComponent dataRepositoryComponent = CStoreEduApplication.getInstance().getRepositoryComponent();
        if (dataRepositoryComponent == null) {
            return result;
        }
        DataRepository dataRepository = dataRepositoryComponent.getDataRepository();
        if (dataRepository == null) {
            return result;
        }

        String time = dataRepository.getTime();
        if (time == null) {
            return result;
        }
        long timelong = 0;
        try {
            // The stored string must match this pattern exactly; a ParseException is printed and
            // treated as not expired.
            timelong = DateUtil.stringToLong(time, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
            return result;
        }
        long current = new Date().getTime();
        // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which fits in int before widening to long.
        // Four days elapsed (345,600,000 ms) returns true; exactly three days does not, because
        // the comparison is strict.
        long three_day = 3 * 24 * 60 * 60 * 1000;
        if ((current - timelong) > three_day) {
            // Saving a new time restarts the three-day window; the next check only succeeds if
            // this string parses with the pattern above.
            String todayTime = DateUtil.getTodayTime();
            dataRepository.saveTime(todayTime);
            result = true;
        }

        return result;
    }

    private void clearCache() {
        // Empties four folders under FileUtils' root path plus the app's internal cache and files
        // directories, each through ClearCacheUtils.deleteFilesByDirectory.
        String root = FileUtils.getRootFilePath();
        ClearCacheUtils.getInstance().deleteFilesByDirectory(new File(root + "/DCIM/CStoreEdu"));
        ClearCacheUtils.getInstance().deleteFilesByDirectory(new File(root + "/bichooser"));
        ClearCacheUtils.getInstance().deleteFilesByDirectory(new File(root + "/pdfView"));
        ClearCacheUtils.getInstance().deleteFilesByDirectory(new File(root + "/jiecao/cache"));
        ClearCacheUtils.getInstance().deleteFilesByDirectory(getCacheDir());
        ClearCacheUtils.getInstance().deleteFilesByDirectory(getFilesDir());
    }

    /**
     * Serves the fragments held by the activity rather than creating new ones;
     * FragmentPagerAdapter calls getItem only when a page's fragment is not already in the
     * FragmentManager.
     */
    private class MainMenuViewPager extends FragmentPagerAdapter {

        public MainMenuViewPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Starts from the home fragment so a position outside 0 to 3 still yields a fragment,
            // though getCount never admits one.
            BaseFragmentV4 result = homeFragment;
            switch (position) {
                case PAGE_HOME:
                    result = homeFragment;
                    break;

                case PAGE_STUDY:
                    result = studyFragment;
                    break;

                case PAGE_TEST:
                    result = testFragment;
                    break;

                case PAGE_ME:
                    result = mineFragment;
                    break;

            }
            return result;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
    }

}
