/*
 * Robolectric tests of the qualification detail screen and its course tree. open builds the start
 * intent through IntentStart as the app does, then waits until the tree has one study_go1 button
 * per course. The tests read sort and course titles in tree order and click each row button,
 * checking the intent it starts. This includes the exam-type dialog for a course with several
 * check types. They also check the passed and untested row states, and that a refresh event posted
 * to a screen started without extras is not reported as a throw by its detail fragment.
 */
package com.talromex.cstoreedu.module.studydetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.Course;
import com.talromex.cstoreedu.model.CourseCheckType;
import com.talromex.cstoreedu.model.EventReflashTestDetail;
import com.talromex.cstoreedu.model.StudyQualifiction;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.module.dopractice.DoPracticeActivity;
import com.talromex.cstoreedu.module.dostudy.DoStudyActivity;
import com.talromex.cstoreedu.module.takephoto.TakePhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen qualifier leaves room for every row of the course tree to be laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class StudyDetailTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.restartServer();
        AppTestSupport.logIn("13800000001", "123456");
    }

    /** Opens the detail of a qualification as the app starts it and waits for its course tree. */
    private StudyDetailActivity open(String uuid, String name, final int courses) throws Exception {
        StudyQualifiction qualifiction = new StudyQualifiction();
        qualifiction.setUuid(uuid);
        qualifiction.setName(name);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting through IntentStart and replaying the recorded intent gives the activity the
        // extras the app would send.
        IntentStart.getInstance().startStudyDetailActivity(from, qualifiction);
        Intent intent = shadowOf(from).getNextStartedActivity();
        final StudyDetailActivity activity = Robolectric.buildActivity(StudyDetailActivity.class, intent).setup().get();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // courses is the number of course rows expected; the study_go1 count reaches it
                // only once the tree has loaded.
                return AppTestSupport.findAll(activity.findViewById(R.id.tree_root), R.id.study_go1).size() == courses;
            }
        });
        return activity;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static Intent next() {
        // Takes the next started intent from the application's shadow. Each call consumes one, so
        // every click below is followed by exactly one read.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void courseTreeOpensStudyPracticeAndTest() throws Exception {
        StudyDetailActivity activity = open("q01", "收银员资质", 3);
        View tree = activity.findViewById(R.id.tree_root);
        List<View> sorts = AppTestSupport.findAll(tree, R.id.text_title);
        assertEquals(2, sorts.size());
        assertEquals("收银基础", text(sorts.get(0)));
        assertEquals("支付方式", text(sorts.get(1)));
        List<View> titles = AppTestSupport.findAll(tree, R.id.title);
        assertEquals("收银机基本操作", text(titles.get(0)));
        assertEquals("现金与找零规范", text(titles.get(1)));
        assertEquals("会员卡与移动支付", text(titles.get(2)));

        // The first course's study button starts DoStudyActivity with course c0101 and ISVISIABLE
        // true.
        AppTestSupport.findAll(tree, R.id.study_go1).get(0).performClick();
        Intent study = next();
        assertEquals(DoStudyActivity.class.getName(), study.getComponent().getClassName());
        assertEquals("c0101", ((Course) study.getSerializableExtra(IntentStart.COURSE)).getUuid());
        assertTrue(study.getBooleanExtra(IntentStart.ISVISIABLE, false));

        // study_go2 starts practice: the course uuid travels as a string and check type t010101 as
        // a Serializable.
        AppTestSupport.findAll(tree, R.id.study_go2).get(0).performClick();
        Intent practice = next();
        assertEquals(DoPracticeActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("c0101", practice.getStringExtra(IntentStart.COURSEUUID));
        assertEquals("t010101", ((CourseCheckType) practice.getSerializableExtra(IntentStart.COURSECHECKTYPE)).getUuid());

        // One check type: straight to the photo screen.
        List<View> tests = AppTestSupport.findAll(tree, R.id.test_go);
        // tests.get(1) is the second course's test button, whose only check type is t010201.
        tests.get(1).performClick();
        Intent photo = next();
        assertEquals(TakePhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("t010201", ((CourseCheckType) photo.getSerializableExtra(IntentStart.COURSECHECKTYPE)).getUuid());

        // Several: the 考试类型 dialog, which wants a choice.
        tests.get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("考试类型", text(dialog.findViewById(R.id.dialog_textview_text)));
        // Confirming before any choice only shows a toast, and the dialog stays open.
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("请选择考试类型", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The view with id 2 inside the choice container is a radio button; its parent is the
        // RadioGroup. Checking id 2 selects it, and confirming then yields check type t010102.
        RadioGroup types = (RadioGroup) AppTestSupport.findAll(dialog.findViewById(R.id.choice), 2).get(0).getParent();
        types.check(2);
        dialog.findViewById(R.id.dialog_confirm).performClick();
        photo = next();
        assertEquals(TakePhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("t010102", ((CourseCheckType) photo.getSerializableExtra(IntentStart.COURSECHECKTYPE)).getUuid());
    }

    /** The subscribers that threw while EventBus delivered an event to them. */
    public static class Failures {
        /**
         * Subscribers are collected in delivery order, though only membership is checked.
         */
        final List<Object> subscribers = new ArrayList<Object>();

        /**
         * EventBus calls this when another subscriber's handler throws; causingSubscriber is the
         * object whose handler failed.
         */
        public void onEvent(SubscriberExceptionEvent event) {
            subscribers.add(event.causingSubscriber);
        }
    }

    @Test
    public void refreshWithoutAStudyLoadsNothing() throws Exception {
        // No intent extras here, so the screen has no qualification to refresh.
        StudyDetailActivity activity = Robolectric.buildActivity(StudyDetailActivity.class).setup().get();
        Failures failures = new Failures();
        EventBus.getDefault().register(failures);
        EventReflashTestDetail event = new EventReflashTestDetail();
        event.setReflash(true);
        // Posting delivers to the screen's subscribers, and any handler that throws is reported
        // back to Failures.
        EventBus.getDefault().post(event);
        // EventBus.getDefault() outlives the test, so Failures is unregistered at once to keep it
        // from collecting later events.
        EventBus.getDefault().unregister(failures);
        // The fragment tagged study_detail_view must not be among the subscribers that threw.
        assertFalse(failures.subscribers.contains(activity.getFragmentManager().findFragmentByTag("study_detail_view")));
    }

    @Test
    public void eachCourseShowsItsState() throws Exception {
        StudyDetailActivity activity = open("q02", "食品安全资质", 2);
        View tree = activity.findViewById(R.id.tree_root);
        // 食品保质期管理 is passed: its badge shows and there is no test button.
        assertEquals(View.VISIBLE, AppTestSupport.findAll(tree, R.id.state).get(0).getVisibility());
        assertEquals(View.GONE, AppTestSupport.findAll(tree, R.id.test_go).get(0).getVisibility());
        // The second course is untested: its badge is INVISIBLE, still holding its space, and its
        // test button shows.
        assertEquals(View.INVISIBLE, AppTestSupport.findAll(tree, R.id.state).get(1).getVisibility());
        assertEquals(View.VISIBLE, AppTestSupport.findAll(tree, R.id.test_go).get(1).getVisibility());
    }
}
