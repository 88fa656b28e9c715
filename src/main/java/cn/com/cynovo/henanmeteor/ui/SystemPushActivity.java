/*
 * Shows the launch layout when opened by a system push. It passes the starting intent, and any
 * later intent delivered to the running activity, to an Analytics object.
 */
package cn.com.cynovo.henanmeteor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.cynovo.henanmeteor.R;

import support.Analytics;

public class SystemPushActivity extends Activity {

    public final Analytics pushHandler = new Analytics(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        pushHandler.onCreate(this, getIntent());

    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        pushHandler.onNewIntent(intent);
    }

}
