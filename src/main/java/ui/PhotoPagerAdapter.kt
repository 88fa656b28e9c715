package ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import cn.com.cynovo.common_base.PhotoSelectActivity
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia

/** The pages of the photo preview: one full-size image per entry of the activity's photoList. */
class PhotoPagerAdapter(private val activity: PhotoSelectActivity) : PagerAdapter() {

    override fun getCount(): Int = activity.photoList?.size ?: 0

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(container.context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        val photo = activity.photoList[position]
        val path = if (photo is LocalMedia) photo.compressPath ?: photo.path else photo.toString()
        Glide.with(container.context).load(path).into(image)
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    // Pages are rebuilt after a delete, so no page keeps its old position.
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
