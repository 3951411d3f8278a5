/*
 * Receives either a loaded bitmap with its size, source and document name, or the exception that
 * stopped the load.
 */
package imagecallback;

import android.graphics.Bitmap;

import imageconfig.Size3D;

public interface BitmapLoadListener {
    void onLoaded(Bitmap bitmap, Size3D size, String source, String documentName);

    void onFailure(Exception exception);
}
