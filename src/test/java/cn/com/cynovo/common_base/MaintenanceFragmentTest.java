/*
 * Checks MaintenanceFragment as hosted by ContainerActivity through the fragment_name extra. A
 * first run passes a message and asserts the version line, the message and that the close button
 * finishes the activity. A second run passes no arguments and asserts an empty message and that
 * back is consumed and finishes the host.
 */
package cn.com.cynovo.common_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.ClipboardHelper;

/** The maintenance notice in the fragment host: the version, the server's message, and closing. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceFragmentTest {

    /**
     * The message goes under "param" inside the "bundle" extra; a null message leaves out the
     * whole bundle, exercising the no-arguments path.
     */
    private static ContainerActivity open(String message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment_name", MaintenanceFragment.class.getName());
        if (message != null) {
            Bundle args = new Bundle();
            args.putString("param", message);
            intent.putExtra("bundle", args);
        }
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Idling the main looper runs posted work, such as the fragment transaction, before any
        // assertion reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The hosted fragment is read back through the activity's fragmentRef.
     */
    private static MaintenanceFragment notice(ContainerActivity activity) {
        return (MaintenanceFragment) activity.fragmentRef.get();
    }

    @Test
    public void showsTheMessageAndClosesTheApp() {
        ContainerActivity activity = open("系统维护中，预计 2 小时后恢复");
        MaintenanceFragment notice = notice(activity);
        assertEquals("版本号:" + ClipboardHelper.getVersionName(activity), notice.binding.d.getText().toString());
        assertEquals("系统维护中，预计 2 小时后恢复", notice.binding.c.getText().toString());
        notice.binding.b.performClick();
        assertTrue(activity.isFinishing());

        // no message: empty text; back closes as well
        ContainerActivity other = open(null);
        assertEquals("", notice(other).binding.c.getText().toString());
        // True means the fragment handled back itself instead of passing it to the activity.
        assertTrue(notice(other).consumeBackPressed());
        assertTrue(other.isFinishing());
    }
}
