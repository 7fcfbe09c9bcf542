/*
 * Starts a Glide request into an ImageView while a separate shimmer view is visible, and hides
 * that view once the request fails or delivers a drawable. loadImage is loadImageWithCallback
 * without a callback. The wrapping listener hides the shimmer first and then forwards the event to
 * the optional callback, and Glide receives the callback's return value. With no callback it
 * returns false, so Glide still puts the drawable or the error image on the target itself.
 */
package app.image

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * Loads an image while its shimmer placeholder covers it; the shimmer goes when the load ends.
 */
object ShimmerImageLoader {
    fun loadImage(
        shimmerLayout: View, requestManager: RequestManager, imageView: ImageView, url: String,
        @DrawableRes placeholder: Int, options: RequestOptions
    ) = loadImageWithCallback(shimmerLayout, requestManager, imageView, url, placeholder, options, null)

    fun loadImageWithCallback(
        shimmerLayout: View, requestManager: RequestManager, imageView: ImageView, url: String,
        @DrawableRes placeholder: Int, options: RequestOptions, callback: RequestListener<Drawable>?
    ) {
        // Made visible before the request starts, because a load served from memory can reach the
        // listener during into() and would otherwise leave the shimmer showing.
        shimmerLayout.visibility = View.VISIBLE
        // The same drawable is the placeholder while loading and the error image on failure, so a
        // failed load keeps showing it.
        requestManager.load(url).apply(options).placeholder(placeholder).error(placeholder)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    // Hidden on failure as well, so the shimmer never stays over the error image.
                    shimmerLayout.visibility = View.GONE
                    return callback?.onLoadFailed(e, model, target, isFirstResource) ?: false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    shimmerLayout.visibility = View.GONE
                    return callback?.onResourceReady(resource, model, target, dataSource, isFirstResource) ?: false
                }
            })
            .into(imageView)
    }
}
