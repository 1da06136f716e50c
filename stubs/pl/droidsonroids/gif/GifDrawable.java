/*
 * Replacement for android-gif-drawable's GifDrawable (served, but its native decoder does not load
 * on the JVM): the members the app calls, showing the GIF's first frame as decoded by
 * BitmapFactory; start/pause only track the running state.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

public class GifDrawable extends BitmapDrawable implements Animatable {
    private boolean running;

    private GifDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    /** The GIF resource's drawable, or null when it can't be decoded. */
    public static GifDrawable createFromResource(Resources res, int resourceId) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, resourceId);
        return bitmap == null ? null : new GifDrawable(res, bitmap);
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public void pause() {
        running = false;
    }

    public void recycle() {
        running = false;
        if (getBitmap() != null) getBitmap().recycle();
    }
}
