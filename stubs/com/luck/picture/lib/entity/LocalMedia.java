// Stand-in for LocalMedia of the PictureSelector picture picker library (not the real library),
// written from its callers: one picked or previewed picture, by file path or URL.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
