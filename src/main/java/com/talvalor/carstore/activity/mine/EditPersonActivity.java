/*
 * Shows the profile-editing web page in a WebView and answers its file-upload requests with a
 * photo from the camera or the gallery. WebViewUtils.init receives this activity as the
 * OpenFileCallBack, so a request from the page arrives in callBack. callBack stores the pending
 * upload callbacks and opens an action sheet. The chosen action starts another activity, and
 * onActivityResult later hands the picked or captured URI to the pending callback. A callback is
 * nulled as soon as it has been given a value, whether a file was chosen, the result was not OK or
 * the sheet was cancelled.
 */
package com.talvalor.carstore.activity.mine;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvalor.carstore.R;
import com.talvalor.carstore.base.BaseWebActivity;
import com.talvalor.carstore.presenter.OpenFileCallBack;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.carstore.utils.WebViewUtils;
import com.talvalor.carstore.view.dialog.ActionSheetDialog;
import com.talvalor.viewlibrary.utils.PhotoUtils;

import java.io.File;

public class EditPersonActivity extends BaseWebActivity implements OpenFileCallBack {

    @BindView(R.id.my_web)
    WebView myWeb;
    @BindView(R.id.view)
    LinearLayout view;

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell a gallery pick
     * from a camera capture.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 128;
    private static final int FILE_CAMERA_RESULT_CODE = 129;
    /**
     * Pending single-URI callback; it is given a value and then nulled once the request ends.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-URI callback; when it is non-null it is served ahead of uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Output file of the last camera capture. It is set in takeCamera and read back in
     * onActivityResult when the camera returns no data URI.
     */
    private File fileUri;

    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_person);
        ButterKnife.bind(this);
        // The page URL carries the stored uid as a query parameter.
        url = "https://app.carstore.example/#/my-editIndex?uid=" + SPUtils.getUid();
        WebViewUtils.init(this, myWeb, url, this);
        setWebView(myWeb);
    }

    @Override
    public void callBack(ValueCallback<Uri> UploadMsg, ValueCallback<Uri[]> UploadMsgAboveL) {
        uploadMessage = UploadMsg;
        uploadMessageAboveL = UploadMsgAboveL;
        openImageChooserActivity();
    }

    private void openImageChooserActivity() {
        // Cancelling the sheet completes any pending callback with null, so the page's file
        // request does not stay open with no answer.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context).builder().setCanceledOnTouchOutside(false).addSheetItem("拍照", i -> takeCamera()).addSheetItem("相册", i -> takePhoto()).setCancelCallBack(() -> {
            if (null != uploadMessageAboveL) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (null != uploadMessage) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
        });
        actionSheetDialog.show();
    }

    private void takePhoto() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    private void takeCamera() {
        // Names the capture file by the current time in milliseconds under the external storage
        // root, so each capture gets a new file.
        fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        Uri uri = Uri.fromFile(fileUri); //获取文件Uri
        // From Android N on, a file URI handed to another app is refused. A FileProvider content
        // URI under this app's authority is passed instead.
        PhotoUtils.takePicture(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, "com.talvalor.carstore", fileUri) : uri, FILE_CAMERA_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing to deliver when no upload is pending, for example a result for another request.
        if (null == uploadMessage && null == uploadMessageAboveL) {
            return;
        }
        if (resultCode != RESULT_OK) {
            if (null != uploadMessageAboveL) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (null != uploadMessage) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            return;
        }
        // Prefers the URI returned in the intent. Only if there is none and the capture file
        // exists is the file itself used, in the same URI form that was given to the camera.
        if (requestCode == FILE_CAMERA_RESULT_CODE) {
            Uri result = null;
            if (null != data && null != data.getData()) {
                result = data.getData();
            }
            if (null == result && hasFile(fileUri)) {
                result = Uri.fromFile(fileUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    result = FileProvider.getUriForFile(this, "com.talvalor.carstore", fileUri);
                }
            }
            if (null != uploadMessageAboveL) {
                uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                uploadMessageAboveL = null;
            } else if (null != uploadMessage) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            Uri result = null;
            if (null != data) {
                result = data.getData();
            }
            // The array callback gets the clip-data or data-string handling below; the single
            // callback gets just data.getData().
            if (null != uploadMessageAboveL) {
                onActivityResultAboveL(data);
            } else if (null != uploadMessage) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * Returns false for a null file, a missing file, or any exception thrown by exists().
     */
    public static boolean hasFile(File file) {
        try {
            return null != file && file.exists();
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Builds the array for uploadMessageAboveL: one URI per ClipData item, replaced by a
     * one-element array when the intent also has a data string. A null intent yields null. Callers
     * must make sure uploadMessageAboveL is non-null first.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(Intent intent) {
        Uri[] results = null;
        if (null != intent) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (null != clipData) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (null != dataString) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }
}
