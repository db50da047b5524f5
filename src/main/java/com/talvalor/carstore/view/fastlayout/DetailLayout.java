/*
 * Builds a vertical list of title/content rows inside the LinearLayout given at construction. Each
 * addItem call inflates one of three row layouts chosen by an int type, fills its two text views,
 * and gives it full-width, content-height params. It then appends the row, so rows appear in call
 * order. Every addItem returns this so calls can be chained.
 */
package com.talvalor.carstore.view.fastlayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvalor.carstore.R;
import com.talvalor.viewlibrary.utils.ViewUtils;

public class DetailLayout {
    String IMG_URL = "http://portal.shop.example:887/";
    /**
     * Callers pass these values as raw ints, since the constants are private: 0 picks the line
     * layout, 1 the divider layout, 2 the plain layout.
     */
    private final int WITHLILNE = 0;//分割线占位
    private final int WITHDIVIDER = 1;//分割条占位
    private final int NULL = 2;//不占位

    /**
     * Receives every row built here, appended after any children it already has.
     */
    private LinearLayout linearLayout;


    /**
     * @param l 根布局
     */
    public DetailLayout(LinearLayout l) {
        this.linearLayout = l;
    }


    /**
     * Returning this allows chaining, e.g. new DetailLayout(root).addItem("A", "1",
     * 0).addItem("B", "2", 1) yields two rows in that order.
     */
    public DetailLayout addItem(String title, String content, int type) {
        linearLayout.addView(setText(title, content, type));
        return this;
    }

    /**
     * The callback gets the filled row before it is attached, so it can adjust views or set
     * listeners first; a null getView throws NullPointerException before the row is added.
     */
    public DetailLayout addItem(String title, String content, int type, GetView getView) {
        View view = setText(title, content, type);
        getView.getView(view);
        linearLayout.addView(view);
        return this;
    }

    /**
     * Any type other than 0 or 1, such as 2 or an unknown 5, falls through to the plain row
     * layout. Each layout must contain item_title and item_content, or setText on the missing view
     * throws NullPointerException.
     */
    private View setText(String title, String content, int type) {
        View newLayout = null;

        switch (type) {
            case WITHLILNE:
                // 分割线
                newLayout = ViewUtils.getView(R.layout.layout_detial_item_line);
                break;
            case WITHDIVIDER:
                //分割条
                newLayout = ViewUtils.getView(R.layout.layout_detial_item_divider);
                break;
            case NULL:
                //无占位
                newLayout = ViewUtils.getView(R.layout.layout_detial_item);
                break;
            default:
                newLayout = ViewUtils.getView(R.layout.layout_detial_item);
                break;
        }

        TextView title_tv = newLayout.findViewById(R.id.item_title);
        TextView content_tv = newLayout.findViewById(R.id.item_content);
        title_tv.setText(title);
        content_tv.setText(content);
        // Explicit params make the row span the root's width and size its height to its text.
        newLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return newLayout;
    }

    /**
     * Same row building as above, plus a content text colour; textColor is a packed ARGB colour
     * int as TextView.setTextColor expects, not a resource id.
     */
    private View setText(String title, String content, int type, int textColor) {
        View newLayout = null;

        switch (type) {
            case WITHLILNE:
                // 分割线
                newLayout = ViewUtils.getView(R.layout.layout_detial_item_line);
                break;
            case WITHDIVIDER:
                //分割条
                newLayout = ViewUtils.getView(R.layout.layout_detial_item_divider);
                break;
            case NULL:
                //无占位
                newLayout = ViewUtils.getView(R.layout.layout_detial_item);
                break;
            default:
                newLayout = ViewUtils.getView(R.layout.layout_detial_item);
                break;
        }

        TextView title_tv = newLayout.findViewById(R.id.item_title);
        TextView content_tv = newLayout.findViewById(R.id.item_content);
        title_tv.setText(title);
        content_tv.setText(content);
        content_tv.setTextColor(textColor);
        newLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return newLayout;
    }

}
