/** Stand-in for the Umeng push SDK (a remote service that can't be had here): remembers the on/off state and badge number, and keeps one TagManager. */
package com.umeng.message;

import android.content.Context;
import com.umeng.message.tag.TagManager;

public class PushAgent {
    private static PushAgent instance;
    private final TagManager tagManager = new TagManager();
    public boolean enabled = true;
    public int badgeNum;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public TagManager getTagManager() { return tagManager; }

    public void enable(IUmengCallback callback) {
        enabled = true;
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        callback.onSuccess();
    }

    public void setBadgeNum(int num) { badgeNum = num; }
}
