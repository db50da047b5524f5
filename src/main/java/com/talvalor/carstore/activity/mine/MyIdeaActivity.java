/*
 * Feedback: the text and any chosen pictures go to OptionApi as one multipart request with the
 * uid. Empty text is refused; on success the server's message is shown and the screen closes.
 */
package com.talvalor.carstore.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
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

public class MyIdeaActivity extends BaseWithBackActivity {

    @BindView(R.id.et_idea)
    EditText etIdea;
    @BindView(R.id.my_recycler)
    RecyclerView myRecycler;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Holds the chosen pictures. The same list object is handed to the adapter, and
     * onActivityResult swaps in a new list for both.
     */
    List<LocalMedia> selectList;
    GridImageAdapter adapter;
    /**
     * maxSelectNum caps both the gallery pick and the grid's add cell, and spanCount sets the
     * column count for both.
     */
    private int maxSelectNum = 4;
    private int spanCount = 4;

    /**
     * Opens the image-only gallery for up to maxSelectNum pictures. The result comes back to
     * onActivityResult under request code 188.
     */
    GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> PictureSelector.create(MyIdeaActivity.this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(maxSelectNum)
            .imageSpanCount(spanCount)
            .forResult(188);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_my_idea);
        setTitle("意见反馈");

        selectList = new ArrayList<>();
        myRecycler.setLayoutManager(new FullyGridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false));
        adapter = new GridImageAdapter(context, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        myRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            // Guards against an empty selection before opening the preview at the tapped index.
            if (selectList.size() > 0) {
                PictureSelector.create(MyIdeaActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
            }
        });
        tvSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = etIdea.getText().toString();
        // Text that is empty or only spaces is refused before any request is made; the untrimmed
        // text is what gets sent.
        if (StringUtils.isBlank(content.trim())) {
            ToastUtils.showToast("请输入反馈内容");
            return;
        }
        // The button stays disabled while the request runs, so a second tap cannot send the
        // feedback twice. Both result paths turn it back on.
        tvSubmit.setEnabled(false);
        // uid and content are passed together with the chosen pictures to build one multipart
        // body.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", SPUtils.getUid());
        map.put("content", content);
        Network.getInstance().optionApi().getData(Network.filesToMultipartBody(selectList, map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    tvSubmit.setEnabled(true);
                    // The server's message is shown whatever the code is, but only a success code
                    // closes the screen.
                    ToastUtils.showToast(bean.getMessage());
                    if (Network.isSuccess(bean.getCode())) {
                        finish();
                    }
                }, throwable -> {
                    tvSubmit.setEnabled(true);
                    ToastUtils.noNet();
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick for request 188 is used. The new result replaces the old selection
        // rather than adding to it.
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectList = PictureSelector.obtainMultipleResult(data);
            // The adapter must be given the new list too, because it still holds the old one.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }
}
