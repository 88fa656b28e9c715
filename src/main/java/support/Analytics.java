package support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Map;

import cn.com.cynovo.henanmeteor.ui.LaunchActivity;

import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

/**
 * The vendor-channel push click that SystemPushActivity hands on: a "go_activity" message opens
 * the screen it names (the live-rain push names PushLiveActivity), any other opens the app from
 * its start. The message's extras go along as string extras, and the click activity closes.
 */
public final class Analytics extends UmengNotifyClick {
    public final Activity activity;

    public Analytics(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onMessage(UMessage msg) {
        Intent intent = new Intent(activity, LaunchActivity.class);
        if (UMessage.NOTIFICATION_GO_ACTIVITY.equals(msg.after_open) && !TextUtils.isEmpty(msg.activity)) {
            intent = new Intent().setClassName(activity, msg.activity);
        }
        for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(activity, LaunchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        activity.finish();
    }
}
