/*
 * Robolectric tests for BaseActivity: the fragment go2 overloads with the top-fragment listener,
 * then activity starts with and without extras and request codes. setUp builds a fully started
 * activity and records, in order, every fragment the listener reports in tops.
 */
package cn.solvorio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private BaseActivity activity;
    private final List<BaseFragment> tops = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.setOnTopFragmentListener(tops::add);
    }

    @Test
    public void fragmentsStackAndTheListenerLearnsTheTop() {
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        BaseFragment first = new BaseFragment();
        BaseFragment second = new BaseFragment();
        activity.go2(first, bundle);
        // go2 only commits; idling the main looper runs the pending transaction, so the fragment
        // is added and the back stack listener fires.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isAdded());
        assertEquals("v", first.getArguments().getString("k"));
        activity.go2(second);
        shadowOf(Looper.getMainLooper()).idle();
        // The second fragment is added over the first, so the container lookup now returns it.
        assertSame(second, activity.getFragmentManager().findFragmentById(android.R.id.content));

        // Back on a device pops the back stack; Robolectric's Activity.onBackPressed only finishes.
        activity.getFragmentManager().popBackStackImmediate();
        assertFalse(second.isAdded());
        // One report per back stack change: the two adds, then the pop, which leaves first on top
        // again.
        assertEquals(List.of(first, second, first), tops);
    }

    @Test
    public void activitiesStartWithExtrasAndRequestCode() {
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        ShadowActivity shadow = shadowOf(activity);
        activity.go2(Activity.class);
        // getNextStartedActivity consumes the recorded intent, so each assertion reads the start
        // just made.
        assertEquals(Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.go2(Activity.class, bundle);
        assertEquals("v", shadow.getNextStartedActivity().getStringExtra("k"));
        activity.go24Result(Activity.class, bundle, 5);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        assertEquals("v", started.intent.getStringExtra("k"));
        activity.go24Result(Activity.class, 6);
        // With no extras the intent still names the target class.
        Intent plain = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Activity.class.getName(), plain.getComponent().getClassName());
    }
}
