// Stand-in for the @Subscribe annotation of the PictureSelector library's rxbus2 (not the real library),
// written from its callers: marks a public one-parameter method that RxBus delivers events to.
package com.luck.picture.lib.rxbus2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
}
