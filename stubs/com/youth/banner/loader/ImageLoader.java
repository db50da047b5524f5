// Stand-in for ImageLoader of the com.youth.banner carousel library (not the real library), written
// from its callers: the Banner hands each image (as given to setImages) and its view to displayImage.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
