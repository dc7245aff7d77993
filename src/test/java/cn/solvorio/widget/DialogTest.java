/*
 * Robolectric tests for the dialogs built by DialogUtils and CustomDialog. They cover the wait
 * dialog's message and spinner visibility across show and dismiss, the tip dialog's button
 * callback, and CustomDialog's window settings and text setter. Each test runs in a fresh, fully
 * started plain Activity.
 */
package cn.solvorio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.solvorio.R;
import cn.solvorio.utils.DialogUtils;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void waitDialogShowsMessageAndProgress() {
        WaitDialog dialog = DialogUtils.getWaitDialog(activity, "A");
        dialog.show();
        TextView message = dialog.findViewById(R.id.tv_wait_meaage);
        View progress = dialog.findViewById(R.id.jp_wait_progress);
        assertEquals("A", message.getText().toString());
        assertEquals(View.VISIBLE, progress.getVisibility());
        dialog.setMessage("B");
        assertEquals("B", message.getText().toString());

        // Show keeps a spinner state changed after showing. Only dismiss sets it to GONE, and the
        // next show makes it visible again.
        progress.setVisibility(View.INVISIBLE);
        dialog.show();
        assertEquals(View.INVISIBLE, progress.getVisibility());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, progress.getVisibility());
        dialog.show();
        assertEquals(View.VISIBLE, progress.getVisibility());
    }

    @Test
    public void tipDialogCallsTheListenerWithDialogAndButton() {
        List<Object> calls = new ArrayList<>();
        CustomDialog dialog = DialogUtils.getTipDialog(activity, "msg", (d, v) -> {
            calls.add(d);
            calls.add(v);
        });
        // getTipDialog shows the dialog itself before returning it.
        assertTrue(dialog.isShowing());
        assertEquals("msg", ((TextView) dialog.getView(R.id.tv_tip_message)).getText().toString());
        View button = dialog.getView(R.id.btn_tip_confirm);
        button.performClick();
        assertSame(dialog, calls.get(0));
        // The listener receives both the dialog and the clicked button, so one listener can serve
        // several buttons and reach the dialog.
        assertSame(button, calls.get(1));
    }

    @Test
    public void customDialogAppliesWindowSettingsAndKeepsTextForNull() {
        CustomDialog dialog = new CustomDialog(activity, R.layout.dialog_tip);
        dialog.setGravity(Gravity.BOTTOM);
        // Width and height in pixels plus window alpha; they are read back after show from the
        // window's LayoutParams.
        dialog.setAttributes(300, 200, 0.5f);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, lp.gravity);
        assertEquals(300, lp.width);
        assertEquals(200, lp.height);
        assertEquals(0.5f, lp.alpha, 0.001f);
        // setText returns the dialog for chaining, and a null text leaves the previous text in
        // place.
        dialog.setText(R.id.tv_tip_message, "x").setText(R.id.tv_tip_message, null);
        assertEquals("x", ((TextView) dialog.getView(R.id.tv_tip_message)).getText().toString());
    }
}
