/*
 * Robolectric tests of CommonAdapter through NameAdapter, a subclass that binds each string into
 * Android's one-line list row. They cover how the data methods change the rows, row recycling with
 * a null item, the press feedback that setViewState attaches to a view, the navigation helpers
 * that forward to the hosting activity, and the getBundle overloads. setUp puts the list in a
 * started BaseActivity and records every click position in clicks.
 */
package cn.solvorio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonAdapterTest {

    /**
     * getLayoutId supplies the row layout, and convert fills a new or recycled row through the
     * ViewHolder for one position.
     */
    static class NameAdapter extends CommonAdapter<String> {
        NameAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void convert(ViewHolder viewHolder, String itemData, int position) {
            viewHolder.setText(android.R.id.text1, itemData);
        }
    }

    private BaseActivity activity;
    private ListView list;
    private NameAdapter adapter;
    private final List<Integer> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        list = new ListView(activity);
        activity.setContentView(list);
        adapter = new NameAdapter(activity);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> clicks.add(position));
    }

    private String rows() {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build every row afresh, so rows() reflects only
            // the data, not recycling.
            rows.append(((TextView) list.getAdapter().getView(i, null, list)).getText()).append(' ');
        }
        return rows.toString().trim();
    }

    @Test
    public void rowsFollowTheData() {
        adapter.addData(Arrays.asList("a", "b"));
        assertEquals("a b", rows());
        adapter.setData(Arrays.asList("c"));
        // setData appends here instead of replacing: "a b" plus "c" gives "a b c"; resetData is
        // the call that replaces.
        assertEquals("a b c", rows());
        adapter.addItem("d");
        adapter.addItem("x", 1);
        // addItem("x", 1) inserts before index 1, so a b c d becomes a x b c d.
        assertEquals("a x b c d", rows());
        adapter.delItem(0);
        assertEquals("x b c d", rows());
        adapter.resetData(Arrays.asList("e"));
        assertEquals("e", rows());
        adapter.clearData();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void recycledRowKeepsTextForNull() {
        adapter.addData(Arrays.asList("a", null));
        View row = adapter.getView(0, null, list);
        // Row 0's view is reused for row 1, whose item is null; the test expects the old text "a"
        // to stay.
        assertEquals("a", ((TextView) adapter.getView(1, row, list)).getText().toString());
    }

    private static boolean touch(View view, int action) {
        // Builds an event at (0, 0) with the given action and dispatches it straight to the view,
        // bypassing the list.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void pressTintsReleaseClicksCancelClears() {
        View view = new View(activity);
        view.setBackground(new ColorDrawable(0xFF000000));
        adapter.setViewState(view, 3);
        touch(view, MotionEvent.ACTION_DOWN);
        // With only a position, a press puts a default color filter over the existing background.
        // Release clears it and reports the position given to setViewState.
        assertEquals(0x33FFFFFF, ((PorterDuffColorFilter) view.getBackground().getColorFilter()).getColor());
        touch(view, MotionEvent.ACTION_UP);
        assertNull(view.getBackground().getColorFilter());
        assertEquals(Arrays.asList(3), clicks);

        adapter.setViewState(view, 4, 0x80FF0000);
        touch(view, MotionEvent.ACTION_DOWN);
        assertEquals(0x80FF0000, ((PorterDuffColorFilter) view.getBackground().getColorFilter()).getColor());
        // Cancel clears the custom tint too but reports no click, so clicks still holds only 3.
        touch(view, MotionEvent.ACTION_CANCEL);
        assertNull(view.getBackground().getColorFilter());
        assertEquals(Arrays.asList(3), clicks);
    }

    @Test
    public void pressSwapsBackgroundResource() {
        View view = new View(activity);
        // The last two arguments are a pressed and a normal background resource. Down shows the
        // first; cancel and up restore the second.
        adapter.setViewState(view, 5, android.R.color.white, android.R.color.black);
        touch(view, MotionEvent.ACTION_DOWN);
        assertEquals(activity.getColor(android.R.color.white), ((ColorDrawable) view.getBackground()).getColor());
        touch(view, MotionEvent.ACTION_CANCEL);
        assertEquals(activity.getColor(android.R.color.black), ((ColorDrawable) view.getBackground()).getColor());
        assertTrue(clicks.isEmpty());
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
        assertEquals(activity.getColor(android.R.color.black), ((ColorDrawable) view.getBackground()).getColor());
        assertEquals(Arrays.asList(5), clicks);
    }

    @Test
    public void navigationGoesThroughTheActivity() {
        // Adapter navigation starts from the activity the adapter was built with, so that
        // activity's shadow records the intent.
        adapter.go2(BaseActivity.class, adapter.getBundle("id", "7"));
        assertEquals("7", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        adapter.go24Result(BaseActivity.class, 9);
        assertEquals(9, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        BaseFragment fragment = new BaseFragment();
        adapter.go2(fragment);
        // The fragment transaction is committed asynchronously; executePendingTransactions runs it
        // before the check.
        activity.getFragmentManager().executePendingTransactions();
        assertTrue(fragment.isAdded());
    }

    @Test
    public void bundlesHoldKeyAndValue() {
        // getBundle picks the Bundle type from the value: a boxed Integer comes back as a
        // Serializable, a string ArrayList as a string list, and a byte array as a byte array.
        // With no arguments it gives an empty bundle.
        assertEquals(3, adapter.getBundle("n", Integer.valueOf(3)).getSerializable("n"));
        ArrayList<String> names = new ArrayList<>(Arrays.asList("a"));
        assertEquals(names, adapter.getBundle("l", names).getStringArrayList("l"));
        assertEquals(2, adapter.getBundle("b", new byte[]{1, 2}).getByteArray("b").length);
        assertTrue(adapter.getBundle().isEmpty());
    }
}
