/*
 * Lists comments, each as a name followed by its text, and opens a user's post list when a name is
 * tapped. Until setContext supplies a name, each row shows its own author and comment; once a name
 * is set, every row shows that fixed name and text instead.
 */
package com.talvalor.carstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvalor.carstore.R;
import com.talvalor.carstore.activity.mine.MySendActivity;
import com.talvalor.carstore.entity.CommentBean;

import java.util.List;

public class HalfCommentAdapter extends BaseAdapter {
    private Context mContext;
    private List<CommentBean.DataBean.CommentsBean> mCommentBeanList;
    /**
     * Fixed text used for every row whenever mName is not null.
     */
    private String mContent;
    private String mName;


    public HalfCommentAdapter(Context context, List<CommentBean.DataBean.CommentsBean> list) {
        super();
        this.mContext = context;
        this.mCommentBeanList = list;
    }
    /**
     * The new pair is read in getView, so it affects only rows bound after this call.
     */
    public void setContext(String name,String content){
        mName=name;
        mContent=content;
    }

    @Override
    public int getCount() {
        return mCommentBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCommentBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_half_comment, null);
            holder = new ViewHolder();
            holder.name=convertView.findViewById(R.id.tv_comment_name);
            holder.content=convertView.findViewById(R.id.tv_comment_content);
            holder.rl_comment=convertView.findViewById(R.id.ll_comment);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommentBean.DataBean.CommentsBean bean = mCommentBeanList.get(position);
        // A full-width colon is added after the username, but a fixed name set through setContext
        // is shown as given.
        holder.name.setText(bean.getUsername()+"：");
        String comment = bean.getCommon();
        holder.content.setText(comment);
        // The override depends only on the name being set; the content is used as it stands.
        if (mName!=null){
            holder.name.setText(mName);
            holder.content.setText(mContent);
        }
        // The author is read from the list at tap time, and the same author is used even while the
        // fixed name is shown.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MySendActivity.class);
                intent.putExtra("uid",String.valueOf(mCommentBeanList.get(position).getUid()));
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView name;
        private TextView content;
        private LinearLayout rl_comment;
    }
}
