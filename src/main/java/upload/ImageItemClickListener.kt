/*
 * A tapped grid photo sends a copy of the adapter's list and the tapped position to
 * PhotoSelectActivity through the activity's result launcher. The add cell opens PictureSelector
 * with the current list already selected. GlideEngine loads the picker's images, and
 * JpegCompressEngine turns each picked URI into a cached JPEG before the picker returns its
 * result.
 */
package upload

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.ImageView
import cn.com.cynovo.common_base.PhotoSelectActivity
import cn.com.cynovo.henanmeteor.adapter.GridImageAdapter
import cn.com.cynovo.henanmeteor.ui.weatherupload.WeatherUploadActivity
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.io.FileOutputStream

/**
 * The report's photo grid: a tapped photo opens the preview (with delete), the "add" cell opens
 * the gallery for up to maxSelectNum photos, which are compressed to JPEG for the upload.
 */
class ImageItemClickListener(private val activity: WeatherUploadActivity) : GridImageAdapter.OnItemClickListener {

    override fun onItemClick(v: View, position: Int) {
        val intent = Intent(activity, PhotoSelectActivity::class.java)
        // putParcelableArrayListExtra takes an ArrayList, so the adapter's list is copied into
        // one.
        intent.putParcelableArrayListExtra("photoList", ArrayList(activity.adapter.data))
        intent.putExtra("photoPos", position)
        activity.launcher.launch(intent)
    }

    override fun openPicture() {
        // Results come back to the activity under CHOOSE_REQUEST. setSelectedData marks the photos
        // already in the grid, so the limit counts them.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine)
            .setCompressEngine(JpegCompressEngine)
            .setMaxSelectNum(activity.maxSelectNum)
            .setSelectedData(activity.adapter.data)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /** The gallery's thumbnails and previews, loaded with Glide. */
    object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        /**
         * Previews are decoded no larger than the size the picker asks for.
         */
        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            // Album covers and grid cells are cropped to fill their views.
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        /**
         * The picker calls these to stop and restart Glide loads for the context.
         */
        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }

    /** Each chosen photo re-encoded as a JPEG in the cache; its path becomes the photo's compressPath. */
    object JpegCompressEngine : CompressFileEngine {
        override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener) {
            for (uri in source) {
                // use closes the stream even if decoding fails. An unreadable URI or an
                // undecodable image yields null.
                val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                if (bitmap == null) {
                    // A null path tells the picker this photo has no compressed copy, and the loop
                    // goes on with the rest.
                    call.onCallback(uri.toString(), null)
                    continue
                }
                // nanoTime gives each file a distinct name, so photos in one batch don't overwrite
                // each other.
                val out = File(context.cacheDir, "report_${System.nanoTime()}.jpg")
                // The quality is 70 of 100, and the file stream is closed when compress returns.
                FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 70, it) }
                call.onCallback(uri.toString(), out.absolutePath)
            }
        }
    }
}
