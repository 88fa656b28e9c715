package listener

import cn.com.cynovo.henanmeteor.helper.ImagesPlayControl
import com.github.chrisbanes.photoview.OnViewDragListener

/** A drag of the frame player's image: the offset is kept, so the first frame's matrix starts from it. */
class ImageDragListener(private val n: Int, private val owner: Any) : OnViewDragListener {

    override fun onDrag(dx: Float, dy: Float) {
        when (owner) {
            is ImagesPlayControl -> {
                owner.offsetX += dx.toInt()
                owner.offsetY += dy.toInt()
            }
        }
    }
}
