/*
 * Looks up each view of the comment screen's layout and stores it in the matching field of a
 * CommentActivity, then clears those fields again on unbind. Every lookup uses ButterKnife's
 * required-view helper. A missing id or a view of another type therefore fails at bind time, with
 * the quoted field name in the error message, instead of showing up later as a null or cast error.
 */
package com.talvalor.carstore.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;
import com.talvalor.carstore.view.colleagueView.MultiImageView;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and nulled by unbind, which
   * is how a second unbind is detected.
   */
  private CommentActivity target;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the window's decor view as the root to search, so all ids must be inside the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    // Each field is assigned on its own. If one lookup throws, binding stops and the fields
    // assigned before it stay set.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.mMultiImageView = Utils.findRequiredViewAsType(source, R.id.multi_image_view, "field 'mMultiImageView'", MultiImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    target.lv_comment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lv_comment'", ListView.class);
    target.sendBord = Utils.findRequiredViewAsType(source, R.id.send_bord, "field 'sendBord'", LinearLayout.class);
    target.etSendmessage = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
    target.comment_num = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'comment_num'", TextView.class);
    target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
    target.rb_like_hand = Utils.findRequiredViewAsType(source, R.id.rb_like_hand, "field 'rb_like_hand'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // Clearing this.target before nulling the fields makes any later unbind throw here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to its views, so they are not used
    // after unbind.
    target.ll_main = null;
    target.img_head = null;
    target.name = null;
    target.content = null;
    target.mMultiImageView = null;
    target.time = null;
    target.ll_comment = null;
    target.ll_like = null;
    target.lv_comment = null;
    target.sendBord = null;
    target.etSendmessage = null;
    target.btnSend = null;
    target.comment_num = null;
    target.tv_like_num = null;
    target.rb_like_hand = null;
  }
}
