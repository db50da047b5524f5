/*
 * Walks the user through a three-step check in three panels: two camera photos, then a third
 * photo, then a result panel. Each ImageView opens the camera with its own request code.
 * onActivityResult puts the returned capture at a fixed slot in list and shows it as a preview.
 * The step buttons check list's size before moving on, and the last one uploads all three images
 * with the uid. On success the screen switches to the result panel; an isSuccess extra opens the
 * screen directly on that panel.
 */
package com.talvalor.carstore.activity.identity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvalor.carstore.MainActivity;
import com.talvalor.carstore.R;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.DialogUtils;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.viewlibrary.utils.ToastUtils;
import com.talvalor.viewlibrary.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckIdentityActivity extends BaseWithBackActivity {


    /**
     * Request codes for the three camera captures; onActivityResult uses them to decide which slot
     * a returned photo fills.
     */
    private final int Z = 10;
    private final int F = 11;
    private final int J = 12;
    @BindView(R.id.goSCard)
    TextView goSCard;
    @BindView(R.id.ICard)
    FrameLayout ICard;
    @BindView(R.id.goCCard)
    TextView goCCard;
    @BindView(R.id.CCard)
    FrameLayout CCard;
    @BindView(R.id.SCard)
    FrameLayout SCard;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.idCardZ)
    ImageView idCardZ;
    @BindView(R.id.idCardF)
    ImageView idCardF;
    @BindView(R.id.licenseImage)
    ImageView licenseImage;
    @BindView(R.id.go_select)
    TextView goSelect;
    @BindView(R.id.tvSuccess)
    TextView tvSuccess;
    @BindView(R.id.tvMessage)
    TextView tvMessage;


    /**
     * Holds the captured images in slot order: front, back, licence. Its size gates each step: more
     * than 1 to advance, more than 2 to submit.
     */
    List<LocalMedia> list;
    /**
     * Read from the launching Intent; when it is true, the screen opens on the result panel and
     * the third timeline step is highlighted.
     */
    boolean isSuccess;
    /**
     * Record whether slots 0 and 1 are filled, so that a retake replaces the stored image instead
     * of inserting a second one.
     */
    boolean hasFront, hasBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_check_identity);
        setTitle("身份认证");

        // A missing extra counts as false, which starts the user at the first panel.
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        if (isSuccess) {
            ICard.setVisibility(View.GONE);
            CCard.setVisibility(View.GONE);
            SCard.setVisibility(View.VISIBLE);

            // Only the third timeline step gets the "on" drawable and white text.
            tvOne.setBackground(ViewUtils.getDrawable(R.drawable.time_line_off));
            tvOne.setTextColor(ViewUtils.getColor(R.color.Color3));

            tvTwo.setBackground(ViewUtils.getDrawable(R.drawable.time_line_off));
            tvTwo.setTextColor(ViewUtils.getColor(R.color.Color3));

            tvThree.setBackground(ViewUtils.getDrawable(R.drawable.time_line_on));
            tvThree.setTextColor(ViewUtils.getColor(R.color.white));

        }

        // Created after the branch above, so it is never null by the time a capture result or a
        // click reads it.
        list = new ArrayList<>();

        initClick();
    }


    @SuppressLint("CheckResult")
    @Override
    protected void initClick() {
        super.initClick();

        goCCard.setOnClickListener(view -> {

            // Any two captures pass this check; for example, the first photo plus the third photo
            // gives a size of 2.
            if (list.size() > 1) {

                ICard.setVisibility(View.GONE);
                CCard.setVisibility(View.VISIBLE);
                SCard.setVisibility(View.GONE);

                // Moves the highlighted timeline step from tvOne to tvTwo.
                tvOne.setBackground(ViewUtils.getDrawable(R.drawable.time_line_off));
                tvOne.setTextColor(ViewUtils.getColor(R.color.Color3));

                tvTwo.setBackground(ViewUtils.getDrawable(R.drawable.time_line_on));
                tvTwo.setTextColor(ViewUtils.getColor(R.color.white));

            } else {
                ToastUtils.showToast("请上传图片");
            }
        });

        goSCard.setOnClickListener(view -> {
            // A size of 3 or more means all three slots have been filled.
            if (list.size() > 2) {

                // The uid is the only extra form field; it is passed with the images to
                // filesToMultipartBody.
                HashMap map = new HashMap<>();

                map.put("uid", SPUtils.getUid());

                // Both the success callback and the error callback dismiss this dialog.
                Dialog dialog = DialogUtils.showWaitDialog(this, "提交中...");

                // The request runs on the io scheduler, and results come back on the main thread,
                // because both callbacks change views.
                Network.getInstance().upUserImage()
                        .getData(Network.filesToMultipartBody(list, map))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dataBaseBean -> {
                            dialog.dismiss();
                            // A response whose code is not a success leaves the screen unchanged
                            // and shows the server's message.
                            if (Network.isSuccess(dataBaseBean.getCode())) {
                                ICard.setVisibility(View.GONE);
                                CCard.setVisibility(View.GONE);
                                SCard.setVisibility(View.VISIBLE);

                                tvTwo.setBackground(ViewUtils.getDrawable(R.drawable.time_line_off));
                                tvTwo.setTextColor(ViewUtils.getColor(R.color.Color3));

                                tvThree.setBackground(ViewUtils.getDrawable(R.drawable.time_line_on));
                                tvThree.setTextColor(ViewUtils.getColor(R.color.white));


                                tvSuccess.setText("提交成功");
                                tvMessage.setText("提交成功,等待审核");

                                // After success, goSelect's listener leads to MainActivity.
                                goSelect.setText("返回首页");

                            } else {
                                ToastUtils.showToast(dataBaseBean.getMessage());
                            }
                        }, throwable -> {

                            // On a network error, the screen stays on the current step, so the
                            // user can submit again.
                            ToastUtils.noNet();

                            dialog.dismiss();
                        });


            } else {
                ToastUtils.showToast("请上传图片");
            }
        });


        // Each image view launches the camera; the request code routes the result to that view's
        // slot and preview.
        idCardZ.setOnClickListener(view ->
                PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).forResult(Z));
        idCardF.setOnClickListener(view ->
                PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).forResult(F));
        licenseImage.setOnClickListener(view ->
                PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).forResult(J));

        goSelect.setOnClickListener(view -> {

            // Opens MainActivity; this activity is not finished here.
            startActivity(new Intent(this, MainActivity.class));

        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled captures return another result code and leave list and both flags unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Z:

                    // A retake replaces the image at index 0; otherwise the new capture is put
                    // first, before a back photo taken earlier.
                    // Only the first selected item is used; the camera result is taken to hold at
                    // least one entry.
                    if (hasFront)
                        list.set(0, PictureSelector.obtainMultipleResult(data).get(0));
                    else list.add(0, PictureSelector.obtainMultipleResult(data).get(0));
                    // Example: if the back photo is taken first, list is [back]; the front photo
                    // is then inserted at 0, giving [front, back].
                    hasFront = true;

                    // Shows the captured file's path in the tapped view as a preview.
                    Glide.with(this)
                            .load("" + PictureSelector.obtainMultipleResult(data).get(0).getPath())
                            .into(idCardZ);

                    break;
                case F:

                    // A retake replaces the back photo in its slot, right after the front photo
                    // when there is one; otherwise the new capture is put there.
                    if (hasBack)
                        list.set(hasFront ? 1 : 0, PictureSelector.obtainMultipleResult(data).get(0));
                    else list.add(hasFront ? 1 : 0, PictureSelector.obtainMultipleResult(data).get(0));
                    hasBack = true;

                    Glide.with(this)
                            .load("" + PictureSelector.obtainMultipleResult(data).get(0).getPath())
                            .into(idCardF);

                    break;
                // If this image is taken before the other two, it lands at index 0, and the later
                // inserts push it to index 2; for example, [licence] becomes [front, licence] and
                // then [front, back, licence].
                case J:

                    // Replaces index 2 when all three images exist, so the list does not grow
                    // past three when this photo is retaken.
                    if (list.size() > 2)
                        list.set(2, PictureSelector.obtainMultipleResult(data).get(0));
                    else list.add(PictureSelector.obtainMultipleResult(data).get(0));

                    Glide.with(this)
                            .load("" + PictureSelector.obtainMultipleResult(data)
                                    .get(0).getPath())
                            .into(licenseImage);

                    break;
            }

        }


    }
}
