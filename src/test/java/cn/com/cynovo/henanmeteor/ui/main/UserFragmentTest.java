package cn.com.cynovo.henanmeteor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.com.cynovo.common_base.ContainerActivity;
import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.UserInfo;
import cn.com.cynovo.henanmeteor.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** "我的": the signed-in user is shown; logout, after its confirm, lands on the SMS-code login. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @Before
    public void signedIn() {
        UserInfo user = new UserInfo();
        user.setPhone("13800000001");
        user.setUserId("10001");
        user.setToken("t");
        user.setAreaName("河南省");
        MyApp.setUserInfo(user);
        RuntimeEnvironment.getApplication().getSharedPreferences("weatherInfo", Context.MODE_PRIVATE)
                .edit().putString("login_info", "stored").commit();
    }

    @Test
    public void logoutClearsTheLoginAndOpensTheSmsCodeLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment_name", UserFragment.class.getName());
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UserFragment fragment = (UserFragment) activity.fragmentRef.get();
        assertEquals("138****0001", ((TextView) fragment.requireView().findViewById(R.id.tv_user_phone)).getText().toString());

        fragment.binding.btnLogout.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("loginFailCode"));
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("weatherInfo", Context.MODE_PRIVATE)
                .getString("login_info", null));
        assertEquals("", MyApp.getUserInfo().getPhone());
    }
}
