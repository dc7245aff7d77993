/*
 * Checks toasts through Robolectric's record of the latest toast. It reads the text in a custom
 * layout's message view, the text and duration of a plain toast, and that nothing is shown while a
 * static switch is off. It also checks that CustomToast's adapter fills a caller's layout at given
 * offsets.
 */
package cn.solvorio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.solvorio.R;
import cn.solvorio.utils.T;

@RunWith(RobolectricTestRunner.class)
public class ToastTest {

    // The shared toast is hidden before Robolectric resets the looper, so each test builds a new one.
    @After
    public void hideToast() {
        // One second covers the short toast's scheduled hide, the same span the first test waits
        // for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String shownText(int id) {
        // Works only for toasts built with a custom view, since it looks the id up in getView().
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(id)).getText().toString();
    }

    @Test
    public void shortToastShowsEachMessageThenHides() {
        T.showShort("first");
        assertEquals("first", shownText(R.id.toast_message));
        T.showShort(R.string.confirm);
        assertEquals("确定", shownText(R.id.toast_message));
        CustomToast.showShortToast(RuntimeEnvironment.getApplication(), 3);
        // The static form with a number shows text built from that number in the same message
        // view.
        assertEquals("已到末尾：3", shownText(R.id.toast_message));
        Toast toast = ShadowToast.getLatestToast();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The test expects the custom short toast to be cancelled within 1000 ms of main looper
        // time.
        assertTrue(shadowOf(toast).isCancelled());
    }

    @Test
    public void longToastIsASystemToast() {
        T.showLong("long");
        assertEquals("long", ShadowToast.getTextOfLatestToast());
        T.showLong(R.string.confirm);
        assertEquals("确定", ShadowToast.getTextOfLatestToast());
        // The long form is a plain system toast, so its duration is Toast.LENGTH_LONG and its text
        // is read without a custom view.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void switchOffShowsNothing() {
        T.isShow = false;
        try {
            T.showShort("hidden");
            T.showLong("hidden");
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            // The switch is static and shared with later tests, so finally restores it even when
            // an assertion fails.
            T.isShow = true;
        }
    }

    @Test
    public void adapterFillsTheCallersLayoutAtTheOffset() {
        // A toast is already showing, so the assertions below must find the adapter's toast as the
        // latest one.
        T.showShort("pending");
        CustomToast customToast = new CustomToast();
        customToast.setAdapter(view -> ((TextView) view.findViewById(android.R.id.text1)).setText("filled"));
        // Arguments are the layout id, then the x and y offsets; the adapter gets the inflated
        // view and has filled it by the time the toast is read.
        customToast.showShortToast(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, 10, 20);
        assertEquals("filled", shownText(android.R.id.text1));
        assertEquals(10, ShadowToast.getLatestToast().getXOffset());
        assertEquals(20, ShadowToast.getLatestToast().getYOffset());
    }
}
