/*
 * Opens SpringFragment inside ContainerActivity by naming its class in the fragment_name extra.
 * The test then checks the title and the URL its WebView loaded. A tap on share must pass that
 * same URL and the title to a ShareAction limited to WeChat and Moments, and must also copy the
 * URL to the clipboard.
 */
package cn.com.cynovo.henanmeteor.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.com.cynovo.common_base.ContainerActivity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 平安春运 in the app's fragment host (fragment_name): the H5 page, and its share to WeChat and Moments. */
@RunWith(RobolectricTestRunner.class)
public class SpringFragmentTest {

    @Test
    public void loadsThePageAndSharesItsAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment_name", SpringFragment.class.getName());
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // One idle lets the fragment transaction and the page load run before the fragment is read
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        // fragmentRef holds the fragment the container created from fragment_name.
        SpringFragment fragment = (SpringFragment) activity.fragmentRef.get();

        assertEquals("平安春运", fragment.binding.tvTitle.getText().toString());
        String page = shadowOf(fragment.binding.webView).getLastLoadedUrl();
        assertEquals("http://weather-site.example:800/pacy", page);

        fragment.binding.ivShare.performClick();
        // lastOpened is read to see which media the share tap opened; it must be a UMWeb that
        // carries the loaded page's URL.
        UMWeb web = (UMWeb) ShareAction.lastOpened.media;
        assertEquals(page, web.url);
        assertEquals("平安春运", web.title);
        assertArrayEquals(new SHARE_MEDIA[] {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE}, ShareAction.lastOpened.displayList);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied address is read from the first item of the primary clip.
        assertEquals(page, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
