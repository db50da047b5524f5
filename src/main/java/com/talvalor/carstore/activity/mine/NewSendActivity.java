/*
 * Composes a new post from text and up to nine images shown in a four-column grid. The grid's add
 * tile opens the gallery picker with request code 188, and onActivityResult puts the result into
 * selectList and the adapter. Tapping a selected image opens a full-screen preview. The right-hand
 * "发布" button checks that there is some text or at least one image, then sends both as one
 * multipart request with the viewer's uid. The activity closes when the server reports success.
 */
package com.talvalor.carstore.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvalor.carstore.R;
import com.talvalor.carstore.adapter.GridImageAdapter;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.carstore.utils.StringUtils;
import com.talvalor.carstore.view.FullyGridLayoutManager;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewSendActivity extends BaseWithBackActivity {

    @BindView(R.id.my_recycler)
    RecyclerView myRecycler;
    /**
     * Replaced as a whole in onActivityResult, so the adapter has to be given the new list there
     * as well.
     */
    List<LocalMedia> selectList;
    /**
     * 最大图片选择数量
     */
    private int maxSelectNum = 9;
    /**
     * Sets the grid's columns and the picker's columns.
     */
    private int spanCount = 4;

    /**
     * 打开相册选择图片
     */
    GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> PictureSelector.create(NewSendActivity.this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(maxSelectNum)
            .imageSpanCount(spanCount)
            .forResult(188);

    GridImageAdapter adapter;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_new_send);
        setTitle("发布");
        setRightText("发布");

        selectList = new ArrayList<>();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
        myRecycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(context, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        myRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            // The preview opens only when images exist, at the tapped position in selectList.
            if (selectList.size() > 0) {
                PictureSelector.create(NewSendActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
            }
        });
        getRightButton().setOnClickListener(v -> {
            // Publishing needs non-blank trimmed text or at least one image. Example: "  " with no
            // images shows the empty-content toast and sends nothing.
            if (!StringUtils.isBlank(tvContent.getText().toString().trim()) || (selectList != null && selectList.size() > 0)) {
                // The button is disabled while the request runs, so it can't be sent twice, and is
                // re-enabled on success, on failure and on error.
                getRightButton().setEnabled(false);
                HashMap map = new HashMap<>();
                map.put("uid",SPUtils.getUid());
                // The content is sent untrimmed, while the check above used the trimmed text.
                map.put("content",""+tvContent.getText().toString());
                // The selected images and the uid/content map go into one multipart body.
                Network.getInstance().findSendApi().send(
                        Network.filesToMultipartBody(selectList,map)
                        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                    if (Network.isSuccess(bean.getCode())) {
                        getRightButton().setEnabled(true);
                        finish();

                    } else {
                        getRightButton().setEnabled(true);
                    }
                    // The server's message is shown after both success and non-success codes; only
                    // success closes the screen.
                    ToastUtils.showToast(bean.getMessage());
                }, throwable -> {
                    getRightButton().setEnabled(true);
                    ToastUtils.noNet();
                });
            } else {
                ToastUtils.showToast("发布内容不能为空");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;

            }
        }
    }
}
