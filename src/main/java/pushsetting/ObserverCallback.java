package pushsetting;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import java.util.List;

import cn.com.cynovo.common_base.bean.StationInfo;
import cn.com.cynovo.henanmeteor.ui.PushSettingFragment;

import toast.ToastUtil;

/**
 * The push settings' view-model answers. n 0: the station list, which also files the stored
 * station tags under their cities; n 1: the server's answer to the upload of the saved tags,
 * which ends the screen (an error is told, the push service already holds the tags).
 */
public final class ObserverCallback implements Observer<Object> {
    public final PushSettingFragment owner;
    public final int n;

    public ObserverCallback(PushSettingFragment owner, int n) {
        this.owner = owner;
        this.n = n;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (n == 0) {
            owner.stations = (List<StationInfo>) value;
            owner.updateStationCount();
            return;
        }
        owner.dismissLoading();
        if (value instanceof Throwable) {
            ToastUtil.show("预警定制已保存，同步服务器失败", Toast.LENGTH_LONG);
        } else {
            ToastUtil.show("预警定制已保存", Toast.LENGTH_SHORT);
        }
        leave(owner);
    }

    /** Closes the screen: pops it when it was added with the back stack, else ends its activity. */
    public static void leave(PushSettingFragment owner) {
        FragmentManager manager = owner.getParentFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            owner.activity.finish();
        }
    }
}
