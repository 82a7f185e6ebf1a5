/*
 * Lists the users who liked a post, taken from a parcelable list passed in the intent under the
 * key "UserVo". initLayout sets a like-count header and places a LikeListFragment filled with that
 * list into the fragment container. FollowListAdapter binds each user to a row with an
 * InfoUserView, and tapping a row routes to the "profile" schema through JBInterceptor with the
 * user's id as "uid".
 */
package com.brarevio.sociality.feed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.base.StaticListFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.DensityUtils;

import com.brarevio.infoflow.widget.InfoUserView;
import com.brarevio.sociality.ColorRes;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.StringResourceIds;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.List;

public class LikeListActivity extends BaseActivity {
    TextView likeCountView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_like_list);
        initLayout();
    }

    @Override
    public void initLayout() {
        likeCountView = (TextView) findViewById(IdRes.feed_like_list);
        // Without the "UserVo" extra the method returns before the header text is set and before
        // any fragment is added.
        List<UserVo> likeUserVo = getIntent().getParcelableArrayListExtra("UserVo");
        if(likeUserVo == null){
            return;
        }
        // The list size fills the format argument, so three likers put 3 into the feed_like_list
        // string.
        likeCountView.setText(getString(StringResourceIds.feed_like_list,likeUserVo.size()));
        LikeListFragment fragment = new LikeListFragment();
        fragment.setData(likeUserVo);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(IdRes.fragment_context,fragment);
        transaction.commit();

    }

    public static class LikeListFragment extends StaticListFragment<UserVo> implements BaseRecyclerAdapter.OnRecyclerViewListener{

        @Override
        protected LoadListFragment.BaseListAdapter createAdapter() {
            // The fragment registers itself on the adapter so that row taps come back to
            // onItemClick below.
            FollowListAdapter adapter = new FollowListAdapter();
            adapter.setOnRecyclerViewListener(this);
            return adapter;
        }

        @Override
        protected View getNoDataView(LayoutInflater inflater) {
            // Shown when the list is empty: centred 14sp grey text on white, full width and 250dp
            // tall.
            TextView textView =new TextView(getActivity());
            textView.setText(StringResourceIds.like_list_come_on);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(getResources().getColor(ColorRes.base_content_white));
            textView.setTextColor(getResources().getColor(ColorRes.uw_text_color_gray_light));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtils.dp2px(getActivity(),250));
            textView.setLayoutParams(params);
            return textView;
        }

        @Override
        public void onItemClick(int position) {
            FollowListAdapter adapter = (FollowListAdapter) getAdapter();
            Intent intent = new Intent();
            // The tapped position goes straight to getItem, and the user's id is passed as the
            // "uid" extra for the profile route.
            intent.putExtra("uid",adapter.getItem(position).getId());
            JBInterceptor.getInstance().nativeImpWithSchema(getContext(),"profile",intent);
        }

        @Override
        public boolean onItemLongClick(int position) {
            return false;
        }
    }

    static class FollowListAdapter extends LoadListFragment.BaseListAdapter<UserVo> {

        @Override
        public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.item_like_list,parent,false);
            return new FollowHolder(view);
        }

        @Override
        public void onBindItemViewHolder(BaseHolder holder, int position) {
            FollowHolder followHolder = (FollowHolder) holder;
            UserVo userVo = getItem(position);
            // Workstage names are cleared on the list's own UserVo before binding, so they are not
            // shown in this list.
            userVo.setWorkstageNames(null);
            followHolder.userView.bindUser(userVo,null);
        }
        public class FollowHolder extends BaseHolder{
            private InfoUserView userView;

            public FollowHolder(View itemView) {
                super(itemView);
                // The row view id comes from the infoflow module's IdRes, not from this module's
                // IdRes.
                userView =(InfoUserView) itemView.findViewById(com.brarevio.infoflow.IdRes.info_user);
            }
        }
    }
}
