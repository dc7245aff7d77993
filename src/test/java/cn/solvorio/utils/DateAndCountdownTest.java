/*
 * Checks DateUtils output formats, and that TimeCount disables its TextView and shows the
 * remaining seconds until the countdown ends.
 */
package cn.solvorio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class DateAndCountdownTest {

    @Test
    public void datesAreFormatted() {
        // GregorianCalendar months start at 0, so 3 is April.
        assertEquals("2016年4月5日", DateUtils.CurrentDate(new GregorianCalendar(2016, 3, 5).getTime()));
        String millis = String.valueOf(new GregorianCalendar(2016, 3, 20, 13, 5).getTimeInMillis());
        // formatDate takes epoch milliseconds as a decimal string; month and day are not
        // zero-padded.
        assertEquals("2016-4-20", DateUtils.formatDate(millis));
        // 24-hour clock, minutes padded to two digits
        assertEquals("13:05", DateUtils.formatTime(millis));
        long name = Long.parseLong(DateUtils.CurrentTimeName());
        // CurrentTimeName is expected to be a millisecond timestamp; allowing a minute either way
        // covers slow runs.
        assertTrue(Math.abs(System.currentTimeMillis() - name) < 60_000);
    }

    @Test(expected = NumberFormatException.class)
    public void aTextThatIsNoNumberThrows() {
        DateUtils.formatTime("today");
    }

    @Test
    public void countdownDisablesTheViewWhileTicking() {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        new TimeCount(3000, 1000, tv).start();
        // 1500 ms into the 3000 ms countdown the view is disabled and shows 1 or 2; the pattern
        // accepts either, so the exact tick rounding is not pinned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(tv.isEnabled());
        assertTrue(tv.getText().toString().matches("验证\\([12]\\)"));
        // Once the full 3000 ms has passed, the label goes back to its plain text and the view is
        // enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("验证", tv.getText().toString());
        assertTrue(tv.isEnabled());
    }
}
