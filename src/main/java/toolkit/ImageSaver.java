/*
 * save writes the bitmap as a lossless PNG whose name is warn_ followed by the current
 * milliseconds. It first tries MediaStore's shared Pictures collection. If that gives no URI or
 * throws, it writes to the app's external Pictures directory instead. It returns the content or
 * file URI, or null when both fail, and shows a toast for each outcome.
 */
package toolkit;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import toast.ToastUtil;

/**
 * Saves an image to the phone's pictures (the gallery), or where that is refused to the app's own
 * pictures folder, and says where it went.
 */
public class ImageSaver {

    public Uri save(Activity activity, Bitmap bitmap) {
        String name = "warn_" + System.currentTimeMillis() + ".png";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        try {
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                ToastUtil.show("图片已保存到相册", 0);
                return uri;
            }
        } catch (Exception ignored) {
        }
        // This is reached when insert returned null or any step of the MediaStore path threw. The
        // same file name is reused under the app's own Pictures directory.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            ToastUtil.show("图片已保存：" + file.getPath(), 0);
            return Uri.fromFile(file);
        } catch (Exception e) {
            ToastUtil.show("图片保存失败", 0);
            return null;
        }
    }
}
