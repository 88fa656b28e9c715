package pushsetting;

import java.util.List;

import cn.com.cynovo.henanmeteor.ui.PushSettingFragment;

import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

/**
 * The old push tags are deleted: the new ones are added next (or, with none, the empty choice is
 * handed on at once). A failed delete is reported and nothing changes.
 */
public final class TagDeleteCallback implements TagManager.TCallBack {
    public final PushSettingFragment owner;
    public final List<String> newTags;
    public final TagManager tagManager;
    public final int n;

    public TagDeleteCallback(PushSettingFragment owner, List<String> newTags, TagManager tagManager, int n) {
        this.owner = owner;
        this.newTags = newTags;
        this.tagManager = tagManager;
        this.n = n;
    }

    @Override
    public void onMessage(boolean isSuccess, ITagManager.Result result) {
        if (!isSuccess) {
            owner.activity.runOnUiThread(owner::dismissLoading);
            owner.onTagsResult(result, false);
        } else if (newTags.isEmpty()) {
            owner.activity.runOnUiThread(() -> owner.uploadTags(newTags));
        } else {
            tagManager.addTags(new TagAddCallback(owner, newTags), newTags.toArray(new String[0]));
        }
    }
}
