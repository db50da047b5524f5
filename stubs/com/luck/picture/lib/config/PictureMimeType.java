// Stand-in for PictureMimeType of the PictureSelector picture picker library (not the real library),
// written from its callers: they only ask for images.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
