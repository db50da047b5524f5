package com.talvalor.carstore.entity;

/**
 * A home banner. The banner view hands the bean itself to the image loader, so toString() gives
 * the image's relative path.
 */
public class BannerBean {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public String toString() {
        return image;
    }
}
