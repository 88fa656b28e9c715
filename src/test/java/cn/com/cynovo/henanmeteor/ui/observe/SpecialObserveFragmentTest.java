/*
 * Opens SpecialObserveFragment inside ContainerActivity by passing its class name as the
 * fragment_name extra. It checks the title text and that the title bar's back button finishes the
 * activity. The main looper is idled after setup and again after the click, so posted work runs
 * before each assert.
 */
package cn.com.cynovo.henanmeteor.ui.observe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.com.cynovo.common_base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 特殊观测 in the app's fragment host (fragment_name): its title, and back leaves it. */
@RunWith(RobolectricTestRunner.class)
public class SpecialObserveFragmentTest {

    @Test
    public void showsItsTitleAndBackLeaves() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment_name", SpecialObserveFragment.class.getName());
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // fragmentRef holds the fragment the container created from the fragment_name extra.
        SpecialObserveFragment fragment = (SpecialObserveFragment) activity.fragmentRef.get();

        assertEquals("特殊观测", fragment.binding.titleBinding.titleText.getText().toString());
        fragment.binding.titleBinding.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
