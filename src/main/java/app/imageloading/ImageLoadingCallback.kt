/*
 * Glide listener that writes a failed load as a warning tagged with the app's package name and
 * does nothing on success. Both methods return false, so Glide still applies the loaded or error
 * drawable to the target.
 */
package app.imageloading

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Reports how an image load ended; a failed load keeps the placeholder and is logged.
 */
class ImageLoadingCallback(private val context: Context) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // model is the requested source, for example the URL, and e, which may be null, carries
        // Glide's causes.
        Log.w(context.packageName, "Image not loaded: $model", e)
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean = false
}
