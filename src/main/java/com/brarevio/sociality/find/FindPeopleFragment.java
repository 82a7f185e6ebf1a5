/*
 * Shows a paged, pull-to-refresh list of people that switches between an unfiltered feed and a
 * filtered search built from the search box and the selections of a shared drawer panel. Both
 * loaders post their results to one shared callback, and pageNo, listMode, needReload and the
 * adapter's isWaiting/isFinished flags connect user actions to that callback. Reset actions call
 * resetListState before loading, so the next successful response clears the old rows. Removable
 * chips mirror the active filter selections, and a banner prompts the user to complete their
 * profile while it is incomplete.
 */
package com.brarevio.sociality.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.refresh.RefreshLayoutCreator;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.recyclerview.OnScrollIdleListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.OnRefreshListener;
import cn.lanlarex.www.utils.EditTextUtils;

import com.brarevio.sociality.R;
import com.brarevio.sociality.UserService;
import com.brarevio.sociality.find.beans.FilterItemVo;
import com.brarevio.sociality.find.beans.FilterVo;
import com.brarevio.sociality.find.widget.FilterDrawerManager;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

public class FindPeopleFragment extends BaseFragment implements FilterDrawerManager.FilterConfirmListener {
	/**
	 * View
	 */

	// 内容区域
	private RecyclerView listView;
	/**
	 * The refresh listener calls reloadList, which reloads whichever mode is active.
	 */
	private MaterialRefreshLayout refreshLayout;
	// 空
	private LinearLayout noDataLayout;
	private ImageView noDataImage;
	private TextView noDataText;
	// 筛选
	private LinearLayout filterLookLayout;
	private EditText searchEdit;
	private ImageView deleteButton;
	private LinearLayout filterHeadLayout;
	private HorizontalScrollView filterScrollView;
	// 完善
	private TextView perfectText;
	private LinearLayout completeLayout;
	private LinearLayout enterPhoneLayout;
	private LinearLayout enterLayout;
	private LinearLayout completeAndEnterLayout;
	private FindPeopleAdapter adapter;
	private DrawerLayout drawerLayout;
	private View filterLabelView;

	/**
	 * 数据
	 */
	private UserVo user;
	/**
	 * pageNo is 1-based and goes to the server as currentPageNo. It rises on each scroll to the
	 * bottom and falls back after a failed later page.
	 */
	private int pageNo=1,pageSize=10;
	/**
	 * When set by resetListState, the next successful response clears the adapter before
	 * appending. The old rows stay visible until new data arrives.
	 */
	private boolean needReload=false;
	// 1表示默认列表模式，2表示筛选模式
	private int listMode=1;
	/**
	 * Holds the drawer's current selections, each as an index into its list, with -1 meaning
	 * unset. loadFilterCondition replaces the whole object with the server response and hands it
	 * to the drawer.
	 */
	private FilterVo filter=new FilterVo();
	/**
	 * Rebuilt on each filtered load. Skill tag is added first, then interest, so with both set the
	 * request carries tag[0]=skill id and tag[1]=interest id.
	 */
	private Vector selectedTagIds=new Vector();


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = initView(inflater,container,R.layout.fragment_find_people);

		listView = (RecyclerView) view.findViewById(R.id.xlist);
		refreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.swipe_layout);

		noDataLayout= (LinearLayout) view.findViewById(R.id.uw_no_data_layout);
		noDataImage= (ImageView) view.findViewById(R.id.uw_no_data_image);
		noDataText= (TextView) view.findViewById(R.id.uw_no_data_text);

		filterLookLayout= (LinearLayout) view.findViewById(R.id.hunt_filter_look);
		searchEdit= (EditText) view.findViewById(R.id.find_atuser_edit);
		deleteButton= (ImageView) view.findViewById(R.id.find_delete);
		filterHeadLayout= (LinearLayout) view.findViewById(R.id.hunt_list_head_filter);
		filterScrollView= (HorizontalScrollView) view.findViewById(R.id.scroll_view);
		perfectText= (TextView) view.findViewById(R.id.feed_to_perfect);
		completeLayout= (LinearLayout) view.findViewById(R.id.feed_complete_layout);
		enterPhoneLayout= (LinearLayout) view.findViewById(R.id.feed_enter_phone);
		enterLayout= (LinearLayout) view.findViewById(R.id.feed_enter_layout);
		completeAndEnterLayout= (LinearLayout) view.findViewById(R.id.feed_complete_and_enter_layout);
		// The layout's root view must be a DrawerLayout; this cast fails with any other root.
		drawerLayout= (DrawerLayout) view;
		filterLabelView=view.findViewById(R.id.find_people_fifter_laber);
		return view;
	}

	@Override
	public void onFirstCreate() {
		// Clears selections before the first layout so the chips and the first load start
		// unfiltered.
		filter.clear();
		initLayout();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only when the list is empty and no request is in flight, so returning to a
		// filled list keeps its scroll position and rows.
		if (adapter != null && adapter.getContentItemCount() == 0 && !adapter.isWaiting) {
			reloadList();
		}
		// Runs on every resume, so the drawer's options are refreshed each time the fragment is
		// shown.
		loadFilterCondition();
	}

	@Override
	public void initLayout() {

		// 初始化筛选面板
		FilterDrawerManager.getInstance().setDrawerLayout(this.drawerLayout);
		FilterDrawerManager.getInstance().bindView(this.filterLabelView);
		FilterDrawerManager.getInstance().setFilterListener(this);

		// 下拉刷新
		refreshLayout.setRefreshStyle(RefreshLayoutCreator.getInstance().create(getActivity()));
		refreshLayout.setMaterialRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				reloadList();
			}

			@Override
			public void onfinish() {

			}
		});
		// 条件过滤器
		filterLookLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EditTextUtils.hideSoftInput(searchEdit,getActivity());
				FilterDrawerManager.getInstance().openDrawer();
			}
		});
		// 清除filter标签
		filterHeadLayout.removeAllViews();
		// 内容Adapter
		adapter = new FindPeopleAdapter();
		adapter.addFootView();
		adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
			@Override
			public void onItemClick(int i) {

			}
			@Override
			public boolean onItemLongClick(int i) {
				return false;
			}
		});
		ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		linearLayoutManager.bindScrollListener(listView, new OnScrollIdleListener() {
			@Override
			public void onTopWhenScrollIdle(RecyclerView recyclerView) { }
			@Override
			public void onBottomWhenScrollIdle(RecyclerView recyclerView) {
				// isWaiting blocks duplicate page requests while one is pending, and isFinished
				// stops paging after the last page. The page number is raised before the request,
				// and onErrorr rolls it back if the request fails.
				if (!adapter.isFinished && ! adapter.isWaiting) {
					pageNo++;
					adapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
					if (listMode == 1) {
						loadDefaultUsers();
					} else {
						loadFilteredUsers();
					}
				}
			}
		});
		listView.setLayoutManager(linearLayoutManager);
		listView.setAdapter(adapter);
		// 空内容
		noDataImage.setBackgroundResource(R.drawable.uw_hunt_no_data_image);
		noDataText.setVisibility(View.VISIBLE);
		noDataText.setText(getString(R.string.no_find_atuser2));

		bindSearchListeners();
		enterPhoneLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent1 = new Intent();
				intent1.putExtra("url", HttpConstant.urlWithBase(HttpConstant.UW_MEMBER_VIP));
				intent1.putExtra("isShare", false);
				JBInterceptor.getInstance().nativeImpWithSchema(getParentActivity(), "MemberCenter", intent1);
			}
		});
		perfectText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toPerfect();
			}
		});
	}

	private void toPerfect() {
		Intent intent = new Intent();
		intent.putExtra("UserVo",user);
		intent.putExtra("isBack",isBack);
		// The 531 value is the request code passed with the profile-completion screen.
		JBInterceptor.getInstance().nativeImpWithSchema(getParentActivity(), "PerfectInfo",intent,531);
	}

	private void bindSearchListeners() {
		// 监听回车搜索
		searchEdit.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int i, KeyEvent keyEvent) {
				// Only the ENTER key-up event is consumed. Key-down and every other key return
				// false so the EditText still handles them.
				if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
					if (searchEdit.getText().toString().length() > 0) {
						deleteButton.setVisibility(View.VISIBLE);
						resetListState();
						// Non-empty text always forces filtered mode, because the name goes out as
						// the realname parameter.
						loadFilteredUsers();
					} else {
						deleteButton.setVisibility(View.GONE);
						resetListState();
						// With empty text, refreshByCondition falls back to the default feed if no
						// drawer selection is set either.
						refreshByCondition();
					}
				} else {
					return false;
				}
				return true;
			}
		});
		// 删除
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String attags = null;
				if (searchEdit.getText() != null) {
					attags = searchEdit.getText().toString();
				}
				// Does nothing when the box is already empty, so tapping the delete button does
				// not trigger a reload.
				if (!TextUtils.isEmpty(attags)) {
					//既然删了，键盘肯定可以影藏了
					EditTextUtils.hideSoftInput(searchEdit,getActivity());
					searchEdit.setText(null);
					deleteButton.setVisibility(View.GONE);
					resetListState();
					refreshByCondition();
				}
			}
		});
	}

	private void resetListState() {
		pageNo = 1;
		adapter.isFinished = false;
		// Setting isWaiting here blocks scroll-triggered paging until the reload's response or
		// error clears it.
		adapter.isWaiting = true;
		needReload = true;
	}

	public void reloadList() {
		resetListState();
		// Scrolls to the top only when there are rows, so the rows about to be replaced are not
		// left mid-list.
		if (listView != null && adapter.getContentItemCount() > 0) {
			listView.scrollToPosition(0);
		}
		if (listMode == 1) {
			loadDefaultUsers();
		} else {
			loadFilteredUsers();
		}
	}

	public void loadDefaultUsers() {
		listMode = 1;
		Map<String, String> params = HttpParamsBuilder.defaultParams();
		params.put("currentPageNo", String.valueOf(pageNo));
		params.put("pageSize", String.valueOf(pageSize));
		// Both loaders send the same type value, so the default and filtered lists draw from the
		// same user types.
		params.put("type","1,3");
		getParentActivity().http(UserService.getInstance().getAllEnterUsers(params),
				new TypeToken<UWResultList<ArrayList<UserVo>>>() {}.getType(), false,
				userListCallback);
	}

	/**
	 * Shared by both loaders. A null or empty result shows the no-data layout and marks the footer
	 * as having no more pages. Otherwise any pending reset is applied by clearing the adapter
	 * before the page is appended.
	 */
	INewHttpResponse<UWResultList<ArrayList<UserVo>>> userListCallback = new INewHttpResponse<UWResultList<ArrayList<UserVo>>>() {
		@Override
		public void onResponse(UWResultList<ArrayList<UserVo>> response) {
			refreshLayout.finishRefresh();
			if (response == null || response.getResult() == null || response.getResult().isEmpty()) {
				listView.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.VISIBLE);
				adapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_NO);
				return;
			}
			listView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			if (needReload) {
				needReload = false;
				adapter.clear();
			}
			adapter.isWaiting=false;
			// With totalPage 3, the footer switches to "no more" once pageNo reaches 3, even
			// though this page's rows are still added below.
			if(pageNo>=response.getTotalPage()) {
				adapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_NO);
			}
			adapter.addData(response.getResult());
		}

		@Override
		public boolean onErrorr(ApiResult error) {
			refreshLayout.finishRefresh();
			adapter.isWaiting = false;
			// Rolls back the increment made by the scroll listener so the next scroll retries the
			// same page. Page 1 is kept, so pageNo never drops below 1.
			if (pageNo > 1) {
				pageNo--;
			}
			return true;
		}
	};

	public void loadFilterCondition() {
		getParentActivity().http(UserService.getInstance().getFilterCondition(), FilterVo.class, false, new INewHttpResponse<FilterVo>() {
			@Override
			public void onResponse(FilterVo response) {
				filter = response;
				FilterDrawerManager.getInstance().setFilterVo(filter);
			}

			@Override
			public boolean onErrorr(ApiResult error) {
				return true;
			}
		});
	}

	public void loadFilteredUsers() {
		Map<String, String> params = HttpParamsBuilder.defaultParams();
		String attags = null;
		if (searchEdit.getText() != null) {
			attags = searchEdit.getText().toString();
		}
		listMode = 2;
		selectedTagIds.clear();
		// Each -1 means unset. A set index reads its item straight from the matching list, and a
		// null item is skipped.
		if (filter.getSelectSkillTags() != -1) {
			FilterItemVo item = filter.getSkillTags().get(filter.getSelectSkillTags());
			if(item!=null)
				selectedTagIds.add(item.getId());
		}
		if (filter.getSelectInterest() != -1) {
			FilterItemVo item = filter.getInterestTags().get(filter.getSelectInterest());
			if(item!=null)
				selectedTagIds.add(item.getId());
		}
		for (int i = 0; i < selectedTagIds.size(); i++) {
			params.put("tag[" + i + "]", String.valueOf(selectedTagIds.get(i)));
		}
		if (filter.getSelectWorkstages() != -1) {
			FilterItemVo item = filter.getWorkstages().get(filter.getSelectWorkstages());
			if(item!=null)
				params.put("workstageId", String.valueOf(item.getId()));
		}
		if (filter.getSelectConstellation() >= 0) {
			// The stored index is 0-based and is sent 1-based, so index 0 goes out as "1".
			params.put("constellation", String.valueOf(filter.getSelectConstellation()+1));
		}
		if (filter.getSelectSex() != -1) {
			params.put("sex", String.valueOf(filter.getSelectSex()));
		}
		params.put("currentPageNo", String.valueOf(pageNo));
		params.put("pageSize", String.valueOf(pageSize));
		if(!TextUtils.isEmpty(attags)) {
			params.put("realname", attags);
		}
		params.put("type","1,3");
		getParentActivity().http(UserService.getInstance().filterUser(params),
				new TypeToken<UWResultList<ArrayList<UserVo>>>() {}.getType(), userListCallback);
	}

	private void addFilterHead(int id, FilterItemVo item) {
		if (item == null) {
			return;
		}
		// The chip's view id holds the filter kind (0 to 4). The click handler reads it back to
		// know which selection to clear.
		TextView textHead = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.find_people_filter_head_view, null);
		textHead.setId(id);
		textHead.setText(item.getFilterName());
		textHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Removing a chip clears that one selection, drops the chip, hides the chip row if
				// it was the last one, and reloads. The reload falls back to the default feed when
				// nothing else is selected.
				resetListState();
				clearFilter(view.getId());
				filterHeadLayout.removeView(view);
				updateFilterHeadVisibility();
				refreshByCondition();
			}
		});
		filterHeadLayout.addView(textHead);
	}

	private void clearFilter(int id) {
		// Uses the same 0 to 4 keys as rebuildFilterHeads and getFilterItem. Any other id changes
		// nothing.
		switch (id) {
			case 0://职场阶段
				filter.setSelectWorkstages(-1);
				break;
			case 1://技能标签
				filter.setSelectSkillTags(-1);
				break;
			case 2://兴趣爱好
				filter.setSelectInterest(-1);
				break;
			case 3://星座
				filter.setSelectConstellation(-1);
				break;
			case 4://性别
				filter.setSelectSex(-1);
				break;
		}
	}

	/**
	 * Returns null when the kind is unset or its index is beyond its list, and addFilterHead then
	 * adds no chip for it.
	 */
	private FilterItemVo getFilterItem(int id) {
		if (filter == null) {
			return null;
		}
		switch (id) {
			case 0://职场阶段
				if (filter.getSelectWorkstages() == -1) return null;
				if (filter.getWorkstages().size() > filter.getSelectWorkstages()) {
					return filter.getWorkstages().get(filter.getSelectWorkstages());
				}
				break;
			case 1://技能标签
				if (filter.getSelectSkillTags() == -1) return null;
				if (filter.getSkillTags().size() > filter.getSelectSkillTags()) {
					return filter.getSkillTags().get(filter.getSelectSkillTags());
				}
				break;
			case 2://兴趣爱好
				if (filter.getSelectInterest() == -1) return null;
				if (filter.getInterestTags().size() > filter.getSelectInterest()) {
					return filter.getInterestTags().get(filter.getSelectInterest());
				}
				break;
			case 3://星座
				if (filter.getSelectConstellation() == -1) return null;
				if (filter.getConstellation().size() > filter.getSelectConstellation()) {
					return filter.getConstellation().get(filter.getSelectConstellation());
				}
				break;
			case 4://性别
				// Sex has no option list, so a chip item is built from the stored value: 1 is
				// labelled male and any other set value female.
				FilterItemVo item = new FilterItemVo();
				if (filter.getSelectSex() == -1) return null;
				item.setId(filter.getSelectSex());
				item.setFilterName(getString((filter.getSelectSex() == 1) ? R.string.male : R.string.female));
				return item;
		}
		return null;
	}

	@Override
	public void onConfirm() {
		resetListState();
		rebuildFilterHeads();
		refreshByCondition();
	}

	private void refreshByCondition() {
		String attags = null;
		if (searchEdit.getText() != null) {
			attags = searchEdit.getText().toString();
		}
		// Chooses the default feed only when all five selections are -1 and the search text is
		// empty; anything else goes through the filtered request.
		if (filter.getSelectWorkstages() == -1
				&& filter.getSelectConstellation() == -1
				&& filter.getSelectInterest() == -1
				&& filter.getSelectSkillTags() == -1
				&& filter.getSelectSex() == -1
				&&TextUtils.isEmpty(attags)) {
			loadDefaultUsers();
		} else {
			loadFilteredUsers();
		}
	}

	private void rebuildFilterHeads() {
		// Clears every chip first, so chips for selections that were unset in the drawer
		// disappear.
		filterHeadLayout.removeAllViews();
		addFilterHead(0, getFilterItem(0));
		addFilterHead(1, getFilterItem(1));
		addFilterHead(2, getFilterItem(2));
		addFilterHead(3, getFilterItem(3));
		addFilterHead(4, getFilterItem(4));
		updateFilterHeadVisibility();
	}

	public void updateFilterHeadVisibility() {
		// The scroll row containing the chips is hidden whenever no chip remains.
		filterScrollView.setVisibility((filterHeadLayout.getChildCount() == 0) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The user is re-read on every start, so returning from the profile-completion screen
		// updates the banner. With no user, the banner keeps its current visibility.
		user = UserVo.get(getActivity());
		if (user == null) {
			return;
		}
		showView();
	}
	private void showView() {
		// A non-zero complete value hides the whole banner. Zero shows it with the
		// complete-profile prompt and hides the enter section.
		if (user.getComplete() != 0) {
			completeAndEnterLayout.setVisibility(View.GONE);
		} else {
			completeAndEnterLayout.setVisibility(View.VISIBLE);
			enterLayout.setVisibility(View.GONE);
			completeLayout.setVisibility(View.VISIBLE);
		}
	}
}
