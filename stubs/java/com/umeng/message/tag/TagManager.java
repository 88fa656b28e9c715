/** Stand-in for the Umeng push SDK's tag service (a remote service that can't be had here): keeps the tags it is given in memory. */
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TagManager {
    private final Set<String> tags = new LinkedHashSet<>();

    public void getTags(TagListCallBack callback) {
        List<String> copy;
        synchronized (tags) { copy = new ArrayList<>(tags); }
        callback.onMessage(true, copy);
    }

    public void addTags(TCallBack callback, String... added) {
        synchronized (tags) { tags.addAll(Arrays.asList(added)); }
        callback.onMessage(true, new ITagManager.Result());
    }

    public void deleteTags(TCallBack callback, String... deleted) {
        synchronized (tags) { tags.removeAll(Arrays.asList(deleted)); }
        callback.onMessage(true, new ITagManager.Result());
    }

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public interface TagListCallBack {
        void onMessage(boolean isSuccess, List<String> result);
    }
}
