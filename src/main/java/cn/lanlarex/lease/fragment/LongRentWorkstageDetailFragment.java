/*
 * Shows one long-rent workstage as a two-row list, a header row and a content row, and both rows
 * get the same workstage object. Each row's holder does not fill its own views. It finds a header
 * or content fragment by id in the hosting activity's support fragment manager and passes the
 * workstage to that fragment's update method. Until setLongRentWorkstage supplies a value, the
 * list has no rows.
 */
package cn.lanlarex.lease.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.base.StaticListFragment;
import cn.lanlarex.lease.IdRes;
import cn.lanlarex.lease.LayoutRes2;
import cn.lanlarex.lease.bean.LongRentWorkstageVo;
import cn.lanlarex.www.recyclerview.BaseHolder;

public class LongRentWorkstageDetailFragment extends StaticListFragment<LongRentWorkstageVo> {
    private LongRentWorkstageVo mWorkstageInfo;

    /**
     * Stores the workstage and redraws the whole adapter, so the list goes from zero to two rows
     * once a value is set. Passing null empties it again.
     */
    public void setLongRentWorkstage(LongRentWorkstageVo vo) {
        this.mWorkstageInfo = vo;
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected LoadListFragment.BaseListAdapter createAdapter() {
        return new LongRentWorkstageDetailAdapter();
    }

    class LongRentWorkstageDetailAdapter extends LoadListFragment.BaseListAdapter<LongRentWorkstageVo> {

        @Override
        public int getContentItemCount() {
            // The row count is all or nothing: 0 while no workstage is set, otherwise exactly 2
            // (header and content).
            return mWorkstageInfo == null ? 0 : 2;
        }

        @Override
        public LongRentWorkstageVo getItem(int pos) {
            // Both rows bind the same object, so the position is ignored here.
            return mWorkstageInfo;
        }

        @Override
        public int getItemViewType(int pos) {
            // Position doubles as view type, so position 0 gives type 0 (header) and position 1
            // gives type 1 (content). getItemViewHolder and onBindItemViewHolder both depend on
            // this mapping.
            return pos;
        }

        @Override
        public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 0) {
                return new HeaderHolder(inflater.inflate(LayoutRes2.item_long_rent_workstage_header, parent, false));
            } else {
                return new ContentHolder(inflater.inflate(LayoutRes2.item_long_rent_workstage_content, parent, false));
            }
        }

        @Override
        public void onBindItemViewHolder(BaseHolder holder, int position) {
            // Each cast is valid only because the type equals the position, so row 0 always holds
            // a HeaderHolder.
            if (position == 0) {
                HeaderHolder headerHolder = (HeaderHolder) holder;
                headerHolder.headerFragment.update(getItem(position));
            } else {
                ContentHolder contentHolder = (ContentHolder) holder;
                contentHolder.contentFragment.update(getItem(position));
            }
        }

        class HeaderHolder extends BaseHolder {
            LongRentWorkstageHeaderFragment headerFragment;

            HeaderHolder(View itemView) {
                super(itemView);
                // The fragment is found by id through the activity and not inside itemView. The
                // item's context must therefore be a BaseActivity that already hosts this
                // fragment, or the cast or lookup fails.
                headerFragment = (LongRentWorkstageHeaderFragment) ((BaseActivity) itemView.getContext()).getSupportFragmentManager().findFragmentById(IdRes.fragment_item_rent_workstage_header);
            }
        }

        class ContentHolder extends BaseHolder {
            LongRentWorkstageContentFragment contentFragment;

            ContentHolder(View itemView) {
                super(itemView);
                contentFragment = (LongRentWorkstageContentFragment) ((BaseActivity) itemView.getContext()).getSupportFragmentManager().findFragmentById(IdRes.fragment_item_rent_workstage_content);
            }
        }
    }
}
