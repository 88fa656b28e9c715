/*
 * Drives ImgFragment inside ContainerActivity under Robolectric. The test builds the host intent
 * with pages of image addresses, flushes the main looper, and then reads the fragment's binding,
 * pageIndex and imageViews. It checks how many images each page shows, the toasts at both ends,
 * and the intent a tapped image starts.
 */
package cn.com.cynovo.henanmeteor.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import cn.com.cynovo.common_base.ContainerActivity;
import cn.com.cynovo.common_base.ImageShowActivity;
import cn.com.cynovo.common_base.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 专报内容: pages of '|'-joined image addresses, previous / next with the end messages, an image full screen. */
@RunWith(RobolectricTestRunner.class)
public class ImgFragmentTest {
    /**
     * Prefix shared by every address in the bundle and by the expected full-screen path.
     */
    private static final String FILES = "http://203.0.113.10:10003/Files/Report/";

    /**
     * Counts the image views that are VISIBLE. The assertions expect this to match the number of
     * addresses on the current page: 2 on page 0 and 1 on page 1.
     */
    private static int shown(ImgFragment page) {
        int n = 0;
        for (View v : page.imageViews) n += v.getVisibility() == View.VISIBLE ? 1 : 0;
        return n;
    }

    @Test
    public void pagesTurnUntilTheEndsAndAnImageOpensFullScreen() {
        Bundle args = new Bundle();
        // Two pages. The first entry joins two addresses with '|' and the second holds one, which
        // gives the expected counts of 2 and then 1.
        args.putStringArrayList("imgUrls", new ArrayList<>(List.of(FILES + "a1.png|" + FILES + "a2.png", FILES + "b1.png")));
        args.putInt("itemPos", 0);
        // The host learns which fragment to create, and with which arguments, from these two
        // extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment_name", ImgFragment.class.getName())
                .putExtra("bundle", args);
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Runs the posted fragment work, so fragmentRef and the binding are ready before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ImgFragment page = (ImgFragment) activity.fragmentRef.get();
        assertEquals("专报内容", page.binding.title.getText().toString());
        assertEquals(2, shown(page));

        // On page 0, left stays put and shows the first-page toast.
        page.binding.left.performClick();
        assertEquals("已是第一页", ShadowToast.getTextOfLatestToast());
        page.binding.right.performClick();
        assertEquals(1, page.pageIndex);
        assertEquals(1, shown(page));
        // Page 1 is the last of the two entries, so right only shows the last-page toast.
        page.binding.right.performClick();
        assertEquals("已是目前最后一页", ShadowToast.getTextOfLatestToast());
        page.binding.left.performClick();
        assertEquals(2, shown(page));

        // Taps the second image of page 0. The full-screen intent must carry position 1 and a list
        // whose entry 1 is a2.png.
        page.imageViews.get(1).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(1, full.getIntExtra("imagePos", -1));
        @SuppressWarnings("unchecked")
        List<ImageInfo> images = (List<ImageInfo>) full.getSerializableExtra("imageInfo");
        assertEquals(FILES + "a2.png", images.get(1).imagePath);
    }
}
