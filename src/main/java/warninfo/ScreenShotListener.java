/*
 * The map's screenshot is written to a fixed cache file and then handed to the Umeng share panel.
 * Any failure on the way shows a toast and stops before sharing.
 */
package warninfo;

import android.graphics.Bitmap;

import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;

import com.amap.api.maps.AMap;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import toast.ToastUtil;

/** Shares the map's screenshot (saved as a PNG in the cache) to WeChat or Moments. */
public class ScreenShotListener implements AMap.OnMapScreenShotListener {
    public final WarnsInfoFragment fragment;

    public ScreenShotListener(WarnsInfoFragment fragment) {
        this.fragment = fragment;
    }

    public void onMapScreenShot(Bitmap bitmap) {
        // A detached fragment has no context for the cache directory or the share panel, so it
        // counts as a failed shot.
        if (bitmap == null || fragment.getActivity() == null) {
            ToastUtil.show("截图失败", 1);
            return;
        }
        // The file name is fixed, so each share overwrites the previous screenshot.
        File file = new File(fragment.requireContext().getCacheDir(), "warn_map_share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ToastUtil.show("截图失败", 1);
            return;
        }
        new ShareAction(fragment.requireActivity()).withFile(file)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open();
    }

    public void onMapScreenShot(Bitmap bitmap, int status) {
        // The status is ignored, and both callback forms take the same path.
        onMapScreenShot(bitmap);
    }
}
