package pushsetting;

import android.content.DialogInterface;

import cn.com.cynovo.henanmeteor.ui.PushSettingFragment;

/** The "save changes?" prompt: n 0 立即保存 saves when the choice is complete, n 1 不保存 leaves. */
public final class SaveDialogListener implements DialogInterface.OnClickListener {
    public final PushSettingFragment owner;
    public final int n;

    public SaveDialogListener(PushSettingFragment owner, int n) {
        this.owner = owner;
        this.n = n;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (n == 0) {
            if (owner.checkSelection()) {
                owner.saveTags();
            }
        } else {
            ObserverCallback.leave(owner);
        }
    }
}
