/*
 * A Glide request listener that passes only the loaded drawable or the failure on to two abstract
 * methods.
 */
package com.vallario.widget.callback;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener reduced to success and failure; it lets Glide set the image itself.
 */
public abstract class OnLoadingImageListener implements RequestListener<Drawable> {

    public abstract void onLoadImageSucceed(Drawable drawable);

    /**
     * e may be null, because Glide's failure callback allows a null exception.
     */
    public abstract void onLoadImageFailed(GlideException e);

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        onLoadImageFailed(e);
        // Returning false lets Glide continue its usual handling of the target; the same holds
        // after success.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        onLoadImageSucceed(resource);
        return false;
    }
}
