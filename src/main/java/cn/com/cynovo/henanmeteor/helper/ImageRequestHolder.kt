package cn.com.cynovo.henanmeteor.helper

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget

/** The frame image requests in flight, cleared together when the screen goes (n: the owner's use). */
class ImageRequestHolder(private val n: Int) {
    val images = ArrayList<FutureTarget<*>>()

    fun clear(context: Context) {
        for (image in images) Glide.with(context).clear(image)
        images.clear()
    }
}
