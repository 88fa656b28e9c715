package internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.cynovo.common_base.ImageShowActivity;

import io.reactivex.rxjava3.functions.Consumer;

import toast.ToastUtil;

/**
 * Result of the storage-permission request of the image viewer: saves the image shown in
 * imageView to the gallery. From Android 10 on the gallery takes the app's own images without
 * that permission, so a refusal only stops the save on older systems.
 */
public class ImageSaveConsumer implements Consumer<Boolean> {
    public final ImageShowActivity activity;
    public final ImageView imageView;

    public ImageSaveConsumer(ImageShowActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void accept(Boolean granted) {
        if (!granted && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ToastUtil.show("没有存储权限，无法保存图片", Toast.LENGTH_SHORT);
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            ToastUtil.show("图片尚未加载完成", Toast.LENGTH_SHORT);
            return;
        }
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        String name = "IMG_" + System.currentTimeMillis();
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, name, null);
        ToastUtil.show(uri == null ? "图片保存失败" : "图片已保存到相册", Toast.LENGTH_SHORT);
    }
}
