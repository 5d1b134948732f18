/*
 * Lists user comments, each with an avatar, a name, a time, an optional charge badge, a star
 * rating, the text and tag chips. addComments appends further items and clearComments empties the
 * list. getView reuses the recycled row and looks up its child views into shared fields, and
 * bindComment then fills them from those fields, so the two must run in that order for the same
 * row. Each optional part sets its visibility in both branches, because a reused row keeps
 * whatever the previous comment left.
 */
package com.obdavel.xianyidian.module.pilemap.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.common.utils.TimeUtil;
import com.obdavel.xianyidian.common.utils.ViewHolder;
import com.obdavel.xianyidian.model.params.CommentListModel.CommentInfo;
import com.obdavel.xianyidian.module.view.flowlayout.FlowLayout;
import com.obdavel.xianyidian.module.view.flowlayout.TagAdapter;
import com.obdavel.xianyidian.module.view.flowlayout.TagFlowLayout;
import com.obdavel.xianyidian.sdk.widget.StarView;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    private Context context;
    private List<CommentInfo> comments;
    /**
     * These view fields point at the row currently being bound and are overwritten on every
     * getView call.
     */
    private TextView nameView, timeView, commentView;
    private ImageView chargeTagView;
    private ImageView avatarView;
    private StarView starView;
    private TagFlowLayout tagLayout;

    public CommentListAdapter(Context context) {
        this.context = context;
    }

    public void addComments(List<CommentInfo> items) {
        if (comments == null) {
            comments = new ArrayList<>();
        }
        // items must not be null, since addAll throws on a null collection.
        comments.addAll(items);
        notifyDataSetChanged();
    }

    public void clearComments() {
        // comments starts out null until the first addComments.
        if (comments != null) {
            comments.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_detail_recomment, parent, false);
        }

        // Refreshed before binding so that bindComment writes into this row and not into the last
        // one bound.
        tagLayout = (TagFlowLayout) ViewHolder.get(view,R.id.layout_tagflow);
        nameView = ViewHolder.get(view, R.id.tv_name);
        timeView = ViewHolder.get(view, R.id.tv_time);
        commentView = ViewHolder.get(view, R.id.tv_comments);
        avatarView = ViewHolder.get(view, R.id.img_avatar);
        starView = ViewHolder.get(view, R.id.star_view);
        chargeTagView = ViewHolder.get(view, R.id.img_charge_tag);

        CommentInfo comment = comments.get(i);
        // A null entry leaves the row showing whatever it was last bound to.
        if (comment != null) {
            bindComment(i, comment);
        }

        return view;
    }

    /**
     * 显示数据
     */
    private void bindComment(int i, CommentInfo comment) {
        ImageLoader.getInstance().displayImage(comment.head, avatarView,
                LoadImageOptions.mHeadImgDetailOption);
        // Prefers a non-empty nick_name, then a non-null showname, and otherwise blanks the name
        // so a reused row does not show the old one.
        if (!TextUtils.isEmpty(comment.nick_name)) {
            nameView.setText(comment.nick_name);
        } else if (comment.showname != null) {
            nameView.setText(comment.showname);
        } else {
            nameView.setText("");
        }
        // public_time holds seconds as text, and parsing throws on null or non-numeric input; for
        // example "1500000000" becomes 1500000000000 ms.
        timeView.setText(TimeUtil.getMessageTimeString(Long.parseLong(comment.public_time) * 1000L));
        // Interning makes the identity check equivalent to an equality check against "0", so the
        // badge shows for any non-empty id other than "0".
        if (!TextUtils.isEmpty(comment.pile_id) && comment.pile_id.intern() != "0") {
            chargeTagView.setVisibility(View.VISIBLE);
        } else {
            chargeTagView.setVisibility(View.GONE);
        }
        if (comment.score > 0) {
            starView.setVisibility(View.VISIBLE);
            // The score is doubled before it is passed on, so a score of 3 sends 6; a zero or
            // negative score hides the stars.
            starView.setValue(comment.score * 2);
        } else {
            starView.setVisibility(View.GONE);
        }

        //评论信息
        if(TextUtils.isEmpty(comment.comment)){
            commentView.setVisibility(View.GONE);
        }else {
            commentView.setVisibility(View.VISIBLE);
            commentView.setText(comment.comment);
        }

        //标签信息
        if (!TextUtils.isEmpty(comments.get(i).tag)) {
            tagLayout.setVisibility(View.VISIBLE);
            // "fast,quiet" yields two chips; each chip is inflated with tagLayout for its layout
            // params but is not attached by inflate.
            final String[] tags = comment.tag.split(",");

            tagLayout.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    View view = LayoutInflater.from(context).inflate(
                            R.layout.item_detail_recomment_tag, tagLayout, false);
                    TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
                    tv_tag.setText(o);
                    return view;
                }
            });

        } else {
            // Hides the chips left over from a reused row.
            tagLayout.setVisibility(View.GONE);
        }
    }

}
