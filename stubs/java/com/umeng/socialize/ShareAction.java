/** Stand-in for the Umeng share board (third-party share apps can't be had here): open() shares nothing but keeps the last opened action and its media. */
package com.umeng.socialize;

import android.app.Activity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import java.io.File;

public class ShareAction {
    public static ShareAction lastOpened;
    public Object media;
    public SHARE_MEDIA[] displayList;
    public UMShareListener callback;

    public ShareAction(Activity activity) {}

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withFile(File file) {
        media = file;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void open() { lastOpened = this; }
}
