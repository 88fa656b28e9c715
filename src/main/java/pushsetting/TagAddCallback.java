package pushsetting;

import java.util.List;

import cn.com.cynovo.henanmeteor.ui.PushSettingFragment;

import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

/** The new push tags are added: they are handed to the opener and uploaded. A failed add is reported. */
public final class TagAddCallback implements TagManager.TCallBack {
    public final PushSettingFragment owner;
    public final List<String> tags;

    public TagAddCallback(PushSettingFragment owner, List<String> tags) {
        this.owner = owner;
        this.tags = tags;
    }

    @Override
    public void onMessage(boolean isSuccess, ITagManager.Result result) {
        if (isSuccess) {
            owner.activity.runOnUiThread(() -> owner.uploadTags(tags));
        } else {
            owner.activity.runOnUiThread(owner::dismissLoading);
            owner.onTagsResult(result, true);
        }
    }
}
