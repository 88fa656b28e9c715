/**
 * Stand-in for the Umeng push SDK's vendor-channel click handler: the activity that a vendor
 * (Huawei, Xiaomi...) notification opens hands its intent here, and the message it carries (the
 * push JSON in the extra "body") is given to onMessage.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UmengNotifyClick {

    public void onCreate(Activity activity, Intent intent) {
        handle(intent);
    }

    public void onNewIntent(Intent intent) {
        handle(intent);
    }

    protected abstract void onMessage(UMessage msg);

    private void handle(Intent intent) {
        String body = intent == null ? null : intent.getStringExtra("body");
        if (body == null || body.isEmpty()) {
            return;
        }
        try {
            onMessage(new UMessage(new JSONObject(body)));
        } catch (JSONException e) {
            // not a push message: nothing to open
        }
    }
}
