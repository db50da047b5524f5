// Stand-in for PictureSelector of the PictureSelector picture picker library (not the real library),
// written from its callers. Picking hands on to Android's own gallery (ACTION_GET_CONTENT) and camera
// (ACTION_IMAGE_CAPTURE) started with startActivityForResult; obtainMultipleResult reads the chosen
// files back (content:// pictures are copied into the cache dir so every path is a real file).
// Preview is a full-screen pager of the pictures.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static Context appContext;
    // The file the last camera request writes to; null when the last request was the gallery.
    private static File cameraFile;
    private static int maxSelect = Integer.MAX_VALUE;

    private final Activity activity;
    private int themeId;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /**
     * In the library the style themes the picker screens. Here it only themes the preview dialog
     * of openExternalPreview.
     */
    public PictureSelector themeStyle(int styleId) {
        themeId = styleId;
        return this;
    }

    /**
     * The mimeType is ignored, and Android's picker is always asked for images. The library
     * instead opens its own in-app picker for the kind given: images, video, audio or all.
     */
    public Request openGallery(int mimeType) {
        return new Request(false);
    }

    public Request openCamera(int mimeType) {
        return new Request(true);
    }

    public final class Request {
        private final boolean camera;
        private int max = Integer.MAX_VALUE;

        Request(boolean camera) {
            this.camera = camera;
        }

        public Request maxSelectNum(int max) {
            this.max = max;
            return this;
        }

        // The system gallery lays out its own grid.
        public Request imageSpanCount(int count) {
            return this;
        }

        public void forResult(int requestCode) {
            Intent intent;
            if (camera) {
                File dir = new File(activity.getCacheDir(), "camera");
                dir.mkdirs();
                cameraFile = new File(dir, System.nanoTime() + ".jpg");
                maxSelect = 1;
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName(), cameraFile))
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                cameraFile = null;
                maxSelect = max;
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The result comes from static state left by the last forResult call: the camera file and the
     * max count. For a camera request, data is ignored entirely. The library instead returns the
     * selection carried as an extra in the result Intent.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (cameraFile != null && cameraFile.length() > 0) {
            add(result, cameraFile.getPath());
            return result;
        }
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && result.size() < maxSelect; i++) {
                add(result, pathOf(clip.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            add(result, pathOf(data.getData()));
        }
        return result;
    }

    private static void add(List<LocalMedia> list, String path) {
        if (path != null) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            list.add(media);
        }
    }

    private static String pathOf(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Named after the uri, so reading the same result twice reuses one copy.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(appContext.getContentResolver().getType(uri));
        File dir = new File(appContext.getCacheDir(), "picked");
        dir.mkdirs();
        File copy = new File(dir, Integer.toHexString(uri.toString().hashCode()) + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return copy.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Dialog dialog = new Dialog(activity, themeId != 0 ? themeId : android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(activity);
                image.setOnClickListener(v -> dialog.dismiss());
                Glide.with(activity).load(medias.get(index).getPath()).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }
}
