/*
 * Tests NotGisWebFragment as two other screens open it. The first starts a stub weather server
 * from stubs/data and points the app at it through a system property. It then taps the
 * user-recommend entry on the home page and checks that the page shows in the home activity under
 * its tag with the title row hidden. Back removes the page there and leaves the main fragment
 * visible. The second replays intents started by the login screen and the password fragment in a
 * new ContainerActivity. It checks titles, loaded URLs and share media, and that back finishes the
 * container while the password form keeps its input.
 */
package cn.com.cynovo.common_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.baidu.location.LocationClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.login.LoginActivity;
import cn.com.cynovo.henanmeteor.login.LoginPwdFragment;
import cn.com.cynovo.henanmeteor.ui.MainActivity;
import cn.com.cynovo.henanmeteor.ui.main.HomePage;
import cn.com.cynovo.henanmeteor.ui.main.MainFragment;
import weatherstub.WeatherServer;

/** The web page (imported as CommonWebFragment) as the home page and the login screens open it. */
@RunWith(RobolectricTestRunner.class)
public class NotGisWebFragmentTest {

    @Test
    public void userRecommendLinkOpensThePageOverTheHomePageAndBackReturns() throws Exception {
        WeatherServer server = WeatherServer.start(new File("stubs/data"));
        System.setProperty("henanmeteor.server", server.baseUrl());
        try {
            MainActivity home = HomePage.open("13800000001");
            home.findViewById(R.id.tv_user_recom).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The page is added to the home activity's own fragment manager under this tag, not
            // started as a separate activity.
            NotGisWebFragment page = (NotGisWebFragment) home.getSupportFragmentManager().findFragmentByTag("用户推荐");
            assertTrue(page.isVisible());
            // the recommendation page has its own title: titleBar false hides the row
            assertEquals(View.GONE, page.binding.titleLayout.getVisibility());
            // The WebView shadow reports the last URL passed to loadUrl, so this checks what the
            // page asked to load.
            assertEquals("http://203.0.113.10:50001/app/userrecom.html", shadowOf(page.binding.webView).getLastLoadedUrl());

            page.binding.backIcon.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Back pops the page off the home activity instead of finishing it, so the main
            // fragment must be visible again.
            assertFalse(page.isAdded());
            assertTrue(home.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getCanonicalName()).isVisible());
        } finally {
            // Stopping the server and clearing the property and the test location keeps later
            // tests from seeing this test's setup.
            server.stop();
            System.clearProperty("henanmeteor.server");
            LocationClient.testLocation = null;
        }
    }

    @Test
    public void loginLinksOpenThePageWithItsTitleAndBackClosesIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.policy_link).performClick();
        // The policy link starts an activity; the test builds a ContainerActivity from that
        // captured intent to get the page.
        Intent started = shadowOf(login).getNextStartedActivity();
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NotGisWebFragment page = (NotGisWebFragment) activity.fragmentRef.get();
        assertEquals("服务协议", page.binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, page.binding.titleLayout.getVisibility());
        assertEquals("http://203.0.113.10:50001/app/protocol.html", shadowOf(page.binding.webView).getLastLoadedUrl());
        page.binding.shareIcon.performClick();
        // Sharing uses the page title as the web media title and a favicon of the same host as the
        // thumbnail.
        assertEquals("服务协议", ((UMWeb) ShareAction.lastOpened.media).title);
        assertEquals("http://203.0.113.10:50001/favicon.ico", ((UMWeb) ShareAction.lastOpened.media).thumb.url);
        page.binding.backIcon.performClick();
        assertTrue(activity.isFinishing());

        // the password screen opens its pages the same way; back returns to it as it was filled in
        login.findViewById(R.id.password_login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View pwd = null;
        // Keeps the view of the last LoginPwdFragment found; if none were present pwd stays null
        // and the next line throws.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            pwd = f instanceof LoginPwdFragment ? f.requireView() : pwd;
        }
        ((EditText) pwd.findViewById(R.id.et_phone)).setText("13800000001");
        pwd.findViewById(R.id.ll_privacy_policy).performClick();
        // The privacy entry on the password screen also starts an activity, replayed here the same
        // way.
        activity = Robolectric.buildActivity(ContainerActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page = (NotGisWebFragment) activity.fragmentRef.get();
        assertEquals("隐私政策", page.binding.titleText.getText().toString());
        assertEquals("http://203.0.113.10:50001/app/privacy.html", shadowOf(page.binding.webView).getLastLoadedUrl());
        page.binding.backIcon.performClick();
        assertTrue(activity.isFinishing());
        // Only the container finishes, so the login activity and its password fragment stay as
        // they were, with the number typed earlier.
        assertTrue(pwd.isShown());
        assertEquals("13800000001", ((EditText) pwd.findViewById(R.id.et_phone)).getText().toString());
        pwd.findViewById(R.id.protocol).performClick();
        // The agreement link passes its title in the "title" entry of the "bundle" extra.
        assertEquals("服务协议", shadowOf(login).getNextStartedActivity().getBundleExtra("bundle").getString("title"));
    }
}
