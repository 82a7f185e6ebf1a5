/*
 * Base for feed lists that maps item view types to holders and leaves content rows to subclasses
 * through createContentViewHolder and bindContentItem. getItemViewType passes non-zero types from
 * the base adapter through and turns 0 into -9999. onCreateViewHolder then builds the footer, a
 * subclass content holder for type -100, or an UnknownView for anything else. onBindViewHolder
 * binds by the same type, and types it does not list are left unbound.
 */
package cn.lanlarex.company.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.FootViewHolder;

import java.util.List;

public abstract class FeedAdapter extends BaseHeaderFootRecyclerAdapter{

    /**
     * Used as the context for UnknownView and for the footer setup.
     */
    protected Activity activity;
    /**
     * Content items, with null treated as empty; this class only reads the field and leaves
     * assigning it to subclasses.
     */
    protected List<Object> items;

    public FeedAdapter(Activity activity, OnFeedItemClickListener onFeedItemClickListener) {
        this.activity = activity;
    }

    @Override
    public int getContentItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = super.getItemViewType(position);
        // Example: a base type of 0 comes out as -9999, while any non-zero type is returned
        // unchanged.
        if (itemViewType != 0) return itemViewType;
        return -9999;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            //footview
            case ITEM_TYPE_BOTTOM:
                View footView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.load_more_data, null);
                // Inflated with no parent, the footer would lose its XML layout params, so full
                // width and wrap height are set here.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                footView.setLayoutParams(layoutParams);
                return new FootViewHolder(footView);
            //内容
            case -100:
                return createContentViewHolder(viewGroup, viewType);
            //其它类型显示未知视图
            default:
                return new UnknownHolder(new UnknownView(activity));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case -9001:
            case -9002:
                bindSpecialItem(viewHolder, position);
                break;
            case ITEM_TYPE_BOTTOM:
                initFooter(activity, viewHolder);
                break;
            case -100:
                bindContentItem(viewHolder, position);
                break;
        }
    }

    private void bindSpecialItem(RecyclerView.ViewHolder holder, int position) {
    }

    protected abstract RecyclerView.ViewHolder createContentViewHolder(ViewGroup viewGroup, int viewType);

    protected abstract void bindContentItem(RecyclerView.ViewHolder holder, int position);

    public interface OnFeedItemClickListener{}

    /**
     * Plain holder for UnknownView, which needs no binding.
     */
    public class UnknownHolder extends RecyclerView.ViewHolder{
        public UnknownHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Text view asking the user to upgrade the client to use this feature.
     */
    public class UnknownView extends TextView {
        public UnknownView(Context context) {
            super(context);
            setText("您当前的客户端版本不支持此功能，请升级到最新客户端");
        }
    }
}
