/*
 * Shows one category's home page as a pull-to-refresh list, with a banner header on top and one
 * row per content group below. Each row type is drawn by an adapter specific to the category.
 * Loading starts with a top-level request. Its reply fills the banner and fans out one request per
 * sub-item from ChannelRegistry. Each sub-reply is merged into homeList under the type taken from
 * the registry's sortIndex. When ChannelRegistry reports every sub-request handled, the rows are
 * sorted by type and cached, and the list is refreshed once; clicks on items, banners and "more"
 * links post Bundles to MessageBus under numeric codes.
 */
package com.velbeno.alpha.ningxia.ui.fragemnt;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.buriedpoint.api.MobclickAgent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velbeno.alpha.ningxia.R;
import com.velbeno.alpha.ningxia.bus.MessageBus;
import com.velbeno.alpha.ningxia.model.CategoryDO;
import com.velbeno.alpha.ningxia.model.HomeDO;
import com.velbeno.alpha.ningxia.model.enums.DATA_STATE;
import com.velbeno.alpha.ningxia.model.enums.PlayFrom;
import com.velbeno.alpha.ningxia.sys.AppGlobals;
import com.velbeno.alpha.ningxia.sys.MyApplication;
import com.velbeno.alpha.ningxia.ui.components.BannerView;
import com.velbeno.alpha.ningxia.ui.components.floating.FloatingActionButton;
import com.velbeno.alpha.ningxia.ui.components.recyclerrefreshlayout.BaseRecyclerViewAdapter;
import com.velbeno.alpha.ningxia.ui.components.recyclerrefreshlayout.PullRecyclerView;
import com.velbeno.alpha.ningxia.utils.ChannelRegistry;
import com.velbeno.alpha.ningxia.utils.ChannelRegistry.ChannelItem;
import com.velbeno.alpha.ningxia.utils.CollectionUtils;
import com.velbeno.alpha.ningxia.utils.ImageFileUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nornezo.okhttp.request.RequestCall;
import com.nornezo.sdk.util.CodeGroupChecker;
import com.nornezo.sdk.util.Logger;
import com.nornezo.sdk.util.UCJsonEncoder;
import com.nornezo.sdk.https.OkHttpHelper;
import com.nornezo.sdk.models.catalog.Content;
import com.nornezo.sdk.models.catalog.ContentResponse;
import com.nornezo.sdk.models.catalog.ImageFile;
import com.nornezo.sdk.req.XmlRequests;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 分类主页列表<br>
 * 每种type对应一种布局, 同一目录的多个请求结果汇集在一处<br>
 */
public class CategoryListFragmentPro extends CategoryBaseFragment {

	/**
	 * These views are filled by ViewUtils.inject in onCreateView and are null until then.
	 */
	@ViewInject(R.id.pullrecyclerview)PullRecyclerView pullRecyclerView;
	/**
	 * The button is tied to the list's scrolling only for the jx category; its click hides it and
	 * scrolls the list.
	 */
	@ViewInject(R.id.img_top) FloatingActionButton topButton = null;
	@ViewInject(R.id.filter_layout) RelativeLayout filterLayout = null;
	@ViewInject(R.id.tv_filter) TextView filterText = null;

	/**
	 * Row data shared by every adapter built in this class, because each adapter is created over
	 * this same list. It must therefore be cleared and filled in place rather than replaced by a
	 * new list.
	 */
	private ArrayList<HomeDO> homeList = new ArrayList<>();
	/**
	 * Holds the banner contents. Its contentList is cleared on each top-level reply and cached
	 * under the key type_name + "_banner".
	 */
	private HomeDO bannerData = new HomeDO();

	/**
	 * Read from the "category" argument in onActivityCreated and swapped by changeCategory. Its
	 * type_name picks the adapter, the folder routing and the registry entries used for requests.
	 */
	private CategoryDO category;
	/**
	 * Created lazily by updateBanner, which is why the lifecycle methods check it for null.
	 */
	private BannerView bannerView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is kept across view recreation, so inflation, view injection and listener
		// binding happen once per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_category_list, container, false);
			ViewUtils.inject(this, rootView);
			bindListeners();
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Without arguments nothing is set up; newInstance supplies them under the "category" key.
		if (getArguments() != null) {
			category = (CategoryDO) getArguments().getSerializable("category");

			// Only the jx page ties the floating back-to-top button to the list's scrolling.
			if (category.type_name.equals("jx")) {
				topButton.attachToRecyclerView(pullRecyclerView.getRecyclerView());
			}

			// The adapter must be in place before any request is sent, because replies notify
			// pullRecyclerView's adapter.
			setupAdapter();

			// With no cache, the loading state is shown and the top-level request starts; the
			// loading state is hidden again when all sub-requests finish in handleMessage.
			if (!hasCachedData()) {
				//如果没有缓存, 请求数据
				showLoading();
				requestFirstPage();
			}
			else {
				//显示缓存内容
				updateBanner();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Banner autoplay follows visibility: it is started on resume and stopped on pause and on
		// destroy.
		if (bannerView != null) bannerView.startAutoPlay();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (bannerView != null) bannerView.stopAutoPlay();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if (bannerView != null) bannerView.stopAutoPlay();
		// Clears the loading state in case the fragment is destroyed while requests are still
		// pending.
		hideLoading();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Only messages the base class accepts are processed, and the method returns false in
		// every case.
		if (super.handleMessage(msg)) {

			// Top-level replies fill the banner and then start the per-row requests. Every other
			// id is treated as one of those row replies.
			if (ChannelRegistry.isTopLevelId(msg.what)) {
				// Cleared before the success check, so a failed top-level reply leaves the banner
				// data empty.
				bannerData.contentList.clear();
				if (isSuccess(msg.arg1)) {
					try {
						String xmlContent = msg.obj.toString();
						ContentResponse resp = UCJsonEncoder.parse(xmlContent, ContentResponse.class);
						List<Content> contentList = resp.getContents();
						// An empty result leaves the banner data cleared and does not call
						// updateBanner.
						if (!contentList.isEmpty()) {
							bannerData.contentList.addAll(contentList);
							updateBanner();
						}
					} catch (Exception e) {
						Logger.error(e.getLocalizedMessage());
					}
				}

				// homeList is cleared only when the top-level response arrives, so the old rows
				// stay in the list until the fan-out starts. The list is told at once, so it
				// binds no row that is gone.
				if (homeList.size() > 0) {
					homeList.clear();
					pullRecyclerView.getBaseRecyclerViewAdapter().notifyDataSetChanged();
				}
				
				// Fan-out step: each sub-item of this category is reset to unselected and then
				// requested. The replies arrive one by one on the else branch below.
				List<ChannelItem> subItems = ChannelRegistry.getSubItems(category.type_name);

				for (int i = 0; i < subItems.size(); i++) {
					subItems.get(i).selected = false;
					requestPage(subItems.get(i));
				}
				
			} else {
				
				// Marked handled before the success check, so failed or unparsable replies still
				// count toward isComplete.
				ChannelRegistry.markHandled(category.type_name, msg.what);

				// Only the first adjacent item is used. Its sortIndex becomes the row's type,
				// which each adapter's getItemType returns and its switch branches on.
				ChannelItem[] list = ChannelRegistry.findAdjacent(msg.what);
				
				if (isSuccess(msg.arg1)) {
					try {
						String xmlContent = msg.obj.toString();
						ContentResponse resp = UCJsonEncoder.parse(xmlContent, ContentResponse.class);
						List<Content> contentList = resp.getContents();
						if (!contentList.isEmpty()) {

							HomeDO home = null;
							// Looks for a row already holding this type, so a second reply for the
							// same sortIndex merges into that row instead of adding a new one.
							for (HomeDO item : homeList) {
								if (item.type == list[0].sortIndex) {
									home = item;
									break;
								}
							}

							// Highlight replies set only the row's ad slot, using the first
							// content. Other replies append all their contents to the row's list;
							// for example, replies of 6 and 4 items for one type give a row of 10.
							if (ChannelRegistry.isHighlightId(msg.what)) {
								if (home == null) {
									home = new HomeDO();
									home.type = list[0].sortIndex;
									home.advContent = contentList.get(0); // 只显示第一条广告
									homeList.add(home);
								}
								else {
									home.advContent = contentList.get(0); // 只显示第一条广告
								}
								
							}
							else {
								if (home == null) {
									home = new HomeDO();
									home.type = list[0].sortIndex;
									home.contentList.addAll(contentList);
									homeList.add(home);
								}
								else {
									home.contentList.addAll(contentList);
								}
							}
						}
					} catch (Exception e) {
						Logger.error(e.getLocalizedMessage());
					}
				}
				
				// Runs once ChannelRegistry reports every sub-request of this category handled.
				// Until then, rows go into homeList without the adapter being notified. For
				// example, if rows arrive with types 3 then 1, homeList holds [3, 1] until this
				// point.
				if (ChannelRegistry.isComplete(category.type_name)) {
					//所有请求返回后, 去重排序并刷新列表
					try {
						// No row arrived at all: the banner is rebound from whatever bannerData
						// holds and the empty state is shown.
						if (homeList.size() == 0) {
							checkCachedData(true);
							updateBanner();
							pullRecyclerView.showEmpty(R.drawable.empty_data, "数据请求失败");
						}
						else {
							// At least one row arrived. saveCachedData also sorts homeList by
							// type, so the earlier example [3, 1] becomes [1, 3] before the
							// refresh below.
							saveCachedData();
						}
					} catch (Exception e) {
						Logger.error(e.getLocalizedMessage());
					}

					// The sorted list is published with a single notify, and then the pull view's
					// refresh indicator is ended.
					hideLoading();
					pullRecyclerView.getBaseRecyclerViewAdapter().notifyDataSetChanged();
					pullRecyclerView.requestComplete();
				}
			}
		}
		return false;
	}

	/**
	 * Gives the code stamped onto banner contents: the first registry item's programCode, or the
	 * category's cid when the registry has no item.
	 */
	private String getCategoryCode() {
		ChannelItem item = ChannelRegistry.firstItem(category.type_name);
		return item == null ? category.cid : item.programCode;
	}

	private void bindListeners() {
		// Pull-to-refresh restarts from the top-level request, whose reply clears and refetches
		// all rows.
		pullRecyclerView.setOnRequestRefresh(new PullRecyclerView.OnRequestRefreshListener() {
			@Override
			public void onRefresh() {
				requestFirstPage();
			}
		});
		
		// Posts the current category under code 3; startCategoryWithFilter uses the same code and
		// adds optional area and filter keys.
		filterText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle args = new Bundle();
				args.putSerializable("category", category);
				MessageBus.getInstance().post(3, args);
			}
		});
		topButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topButton.hide();
				pullRecyclerView.scrollToPosition(-100);
			}
		});
	}

	/**
	 * Hides the filter bar first, so switching categories through changeCategory does not leave it
	 * showing; only dsj and dy turn it back on.
	 */
	private void setupAdapter() {
		filterLayout.setVisibility(View.GONE);
		// Every category uses a vertical linear list; the row layouts differ only through the
		// adapter chosen below.
		pullRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		
		// Each type_name gets its own adapter, and no adapter is set for an unrecognised
		// type_name.
		if (category.type_name.equals("jx")) {
			
			pullRecyclerView.setRecyclerViewAdapter(createJxAdapter());
		}
		else if (category.type_name.equals("dsj")) {

			filterLayout.setVisibility(View.VISIBLE);
			pullRecyclerView.setRecyclerViewAdapter(createDsjAdapter());
		}
		else if (category.type_name.equals("dy")) {

			filterLayout.setVisibility(View.VISIBLE);
			pullRecyclerView.setRecyclerViewAdapter(createDyAdapter());
		}
		else if (category.type_name.equals("zy")) {
			
			pullRecyclerView.setRecyclerViewAdapter(createZyAdapter());
		}
		else if (category.type_name.equals("dm")) {

			pullRecyclerView.setRecyclerViewAdapter(createDmAdapter());
		}
		else if (category.type_name.equals("cw")) {

			pullRecyclerView.setRecyclerViewAdapter(createCwAdapter());
		}
		else if (category.type_name.equals("xw")) {

			pullRecyclerView.setRecyclerViewAdapter(createXwAdapter());
		}
		else if (category.type_name.equals("ty")) {

			pullRecyclerView.setRecyclerViewAdapter(createTyAdapter());
		}
		else if (category.type_name.equals("yx")) {

			pullRecyclerView.setRecyclerViewAdapter(createYxAdapter());
		}
		else if (category.type_name.equals("vr")) {

			pullRecyclerView.setRecyclerViewAdapter(createVrAdapter());
		}
		else if (category.type_name.equals("yy")) {

			pullRecyclerView.setRecyclerViewAdapter(createYyAdapter());
		}
		else if (category.type_name.equals("sxg")) {

			pullRecyclerView.setRecyclerViewAdapter(createSxgAdapter());
		}
		else if (category.type_name.equals("jshqjx")) {

			pullRecyclerView.setRecyclerViewAdapter(createJshqjxAdapter());
		}
	}

	/**
	 * Called once every sub-request is done and homeList is non-empty. It tidies homeList in place
	 * and then caches the banner and the rows under keys derived from type_name.
	 */
	private void saveCachedData() {

		//删除重复类型
		for (int i = 0; i < homeList.size(); i++) {
			for (int j = i + 1; j < homeList.size(); j++) {
				if (homeList.get(i).type == homeList.get(j).type) {
					homeList.remove(i);
					i--;
					j--;
				}
			}
		}

		//按照type排序
		Collections.sort(homeList, new HomeTypeComparator());

		// Each part is cached only when it has entries; for example, rows without banner contents
		// save only the type_name key.
		if (!CollectionUtils.isEmpty(bannerData.contentList)) {
			MyApplication.instance.saveCache(this.category.type_name + "_banner", bannerData);
		}
		if (!CollectionUtils.isEmpty(homeList)) {
			MyApplication.instance.saveCache(this.category.type_name, homeList);
		}
	}

	/**
	 * Makes sure the banner header exists and is attached, then binds bannerData to it. With no
	 * banner contents, the header adapter's headers are cleared instead.
	 */
	private void updateBanner() {
		//创建bannerView
		if (bannerView == null) {
			bannerView = new BannerView(getContext());
			// If the fragment is already resumed, onResume has already run, so autoplay has to
			// start here.
			if (isResumed()) bannerView.startAutoPlay();
		}

		//挂载到headerView
		if (!pullRecyclerView.getHeaderAdapter().containsHeader(bannerView)) {
			pullRecyclerView.getHeaderAdapter().addHeader(bannerView);
		}
		// Clears every header, including the banner just attached, when there is nothing to show.
		if (bannerData.contentList == null || bannerData.contentList.isEmpty()) {
			pullRecyclerView.getHeaderAdapter().clearHeaders();
		}
		else{
			for (Content content : bannerData.contentList) {
				// folder_code is overwritten on every call, so it follows the current category
				// after changeCategory.
				content.folder_code = getCategoryCode();
			}
		}

		//绑定数据到BannerView
		bannerView.setData(bannerData.contentList, new BannerView.OnBannerClickListener() {
			@Override
			public void onBannerClick(Content data, int position, View view) {
				// Banner clicks use the registry's first code as the parent code, not the
				// folder_code stamped above.
				String folderCode = ChannelRegistry.firstCode(category.type_name);
				openContent(folderCode, "1", data);
			}
		});
	}

	/**
	 * 请求第一页目录下的所有数据
	 */
	private void requestFirstPage() {
		// The first registry item stands for the whole category when loading starts.
		ChannelItem item = ChannelRegistry.firstItem(category.type_name);
		// When the registry has nothing for this type_name, a ChannelItem is built from
		// category.cid with fixed values, so a request is still made.
		if (item == null) {
			//没有配置时, 用分类cid代替
			item = new ChannelItem(2001, category.cid, "14", -2);
		}
		requestPage(item);
	}

	/**
	 * Adapter for jx: one list layout and 14 horizontal row layouts, 15 in all, matching switch
	 * cases 0 to 14, which are chosen by each row's type.
	 */
	private BaseRecyclerViewAdapter createJxAdapter() {

		ArrayList<Integer> listViewItems = new ArrayList<>();
		listViewItems.add(R.layout.layout_recyclerview);
		for (int i = 0; i < 14; i++) {
			listViewItems.add(R.layout.layout_horizontal);
		}

		return new BaseRecyclerViewAdapter<HomeDO>(homeList, listViewItems) {
			@Override
			public ArrayList<Integer> onBindItem(VH vh, int pos) {
				// Rows come straight from homeList, the same list that handleMessage fills.
				final HomeDO data = homeList.get(pos);

				// The view type is the row's type returned by getItemType, which is the sortIndex
				// assigned in handleMessage.
				switch (pullRecyclerView.getBaseRecyclerViewAdapter().getItemViewType(pos)) {
					case 0: {
						// A row with neither an ad nor contents is left unbound.
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}

						// Case 0 is a vertical live list rather than a titled row.
						bindLiveList((RecyclerView)vh.getView(R.id.listview), data, "");
					}
					break;
					case 1: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}

						// Hot-picks row: the "more" link is hidden, and the row is a two-column
						// grid without the viewpoint line because bindHomeRow passes false for the
						// style flag.
						bindHomeRow(vh, data, "热门推荐", "更多", View.GONE, DATA_STATE.To22, "1001623", "");
					}
					break;
					case 2: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						// Rows bound through bindHomeRowWithFlag with true show each item's
						// viewpoints as a second line under a one-line name.
						bindHomeRowWithFlag(vh, data, "电视剧", "更多热剧", View.VISIBLE, DATA_STATE.To22, "1001637", "1001624", true);
					}
					break;
					case 3: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "综艺", "更多热门综艺", View.VISIBLE, DATA_STATE.To22, "1001626", "1001625", true);
					}
					break;
					case 4: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "网络出品人", "更多", View.VISIBLE, DATA_STATE.To22, "1001599", "", true);
					}
					break;
					case 5: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "电影", "更多大片", View.VISIBLE, DATA_STATE.To22, "1001628", "1001627", true);
					}
					break;
					case 6: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						// To1n lays this row out as a single horizontal strip instead of a grid.
						bindHomeRow(vh, data, "动画城", "更多", View.GONE, DATA_STATE.To1n, "1001552", "");
					}
					break;
					case 7: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "动漫", "更多", View.VISIBLE, DATA_STATE.To22, "1001630", "1001629", true);
					}
					break;
					case 8: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "电竞", "更多", View.VISIBLE, DATA_STATE.To22, "1004105", "1004098", true);
					}
					break;
					case 9: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "宠物", "更多", View.VISIBLE, DATA_STATE.To22, "1002662", "1002661", true);
					}
					break;
					case 10: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "超感体验", "更多", View.GONE, DATA_STATE.To22, "1001631", "", true);
					}
					break;
					case 11: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "纪录片", "更多", View.VISIBLE, DATA_STATE.To22, "1001633", "1001632", true);
					}
					break;
					case 12: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						// The folderId argument reaches openCategoryByType as the folder code, but
						// openJxFolder routes by categoryCode alone.
						bindHomeRow(vh, data, "靓女", "更多", View.VISIBLE, DATA_STATE.To22, "1001613", "1001634");
					}
					break;
					case 13: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "恶搞", "更多", View.VISIBLE, DATA_STATE.To22, "1001611", "1001635");
					}
					break;
					case 14: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "体育", "更多", View.VISIBLE, DATA_STATE.To22, "1001544", "1001636");
					}
					break;
				}
				return null;
			}

			@Override
			public int getItemType(int position, HomeDO homeDO) {
				return homeDO.type;
			}
		};
	}

	/**
	 * Adapter for dsj: 1 + 8 = 9 layouts for cases 0 to 8.
	 */
	private BaseRecyclerViewAdapter createDsjAdapter() {

		ArrayList<Integer> listViewItems = new ArrayList<>();
		listViewItems.add(R.layout.layout_recyclerview);
		for (int i = 0; i < 8; i++) {
			listViewItems.add(R.layout.layout_horizontal);
		}

		return new BaseRecyclerViewAdapter<HomeDO>(homeList, listViewItems) {
			@Override
			public ArrayList<Integer> onBindItem(VH vh, int pos) {
				final HomeDO data = homeList.get(pos);
				switch (pullRecyclerView.getBaseRecyclerViewAdapter().getItemViewType(pos)) {
					case 0: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}

						bindLiveList((RecyclerView)vh.getView(R.id.listview), data, "");
					}
					break;
					case 1: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "同步热播", "更多", View.VISIBLE, DATA_STATE.To22, "1001508", "", true);
					}
					break;
					case 2: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "剧鲜透", "更多", View.VISIBLE, DATA_STATE.To22, "1001498", "");
					}
					break;
					case 3: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						// To32 gives a three-column poster grid with episode labels on series
						// items.
						bindHomeRow(vh, data, "华语大剧", "更多", View.VISIBLE, DATA_STATE.To32, "1001499", "");
					}
					break;
					case 4: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "精品网剧", "更多", View.VISIBLE, DATA_STATE.To32, "1001503", "");
					}
					break;
					case 5: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						// Its case number 5 and code 1002231 together meet the title-flag
						// condition in bindHomeRowWithFlag.
						bindHomeRow(vh, data, "TVB", "更多", View.VISIBLE, DATA_STATE.To32, "1002231", "");
					}
					break;
					case 6: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "美剧风暴", "更多", View.VISIBLE, DATA_STATE.To32, "1002229", "");
					}
					break;
					case 7: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "热门韩剧", "更多", View.VISIBLE, DATA_STATE.To32, "1002230", "");
					}
					break;
					case 8: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "独家策划", "更多", View.VISIBLE, DATA_STATE.To22, "1001504", "");
					}
					break;
				}
				return null;
			}

			@Override
			public int getItemType(int position, HomeDO homeDO) {
				return homeDO.type;
			}
		};
	}

	/**
	 * Adapter for dy: 1 + 7 = 8 layouts for cases 0 to 7.
	 */
	private BaseRecyclerViewAdapter createDyAdapter() {

		ArrayList<Integer> listViewItems = new ArrayList<>();
		listViewItems.add(R.layout.layout_recyclerview);
		for (int i = 0; i < 7; i++) {
			listViewItems.add(R.layout.layout_horizontal);
		}

		return new BaseRecyclerViewAdapter<HomeDO>(homeList, listViewItems) {
			@Override
			public ArrayList<Integer> onBindItem(VH vh, int pos) {
				final HomeDO data = homeList.get(pos);

				switch (pullRecyclerView.getBaseRecyclerViewAdapter().getItemViewType(pos)) {
					case 0: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}

						bindLiveList((RecyclerView)vh.getView(R.id.listview), data, "");
					}
					break;
					case 1: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "院线聚焦", "更多", View.GONE, DATA_STATE.To32, "1001518", "");
					}
					break;
					case 2: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "全球风向标", "更多", View.VISIBLE, DATA_STATE.To22, "1001510", "");
					}
					break;
					case 3: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						// This row and the next both pass categoryCode 1001511, and openDyFolder
						// tells them apart by the folder argument: "" opens the 内地 filter and
						// "1001522" opens the 欧美 filter.
						bindHomeRow(vh, data, "华语好选", "更多", View.VISIBLE, DATA_STATE.To32, "1001511", "");
					}
					break;
					case 4: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "欧美大赏", "更多", View.VISIBLE, DATA_STATE.To32, "1001511", "1001522");
					}
					break;
					case 5: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						// Passes false, so the grid shows names on up to two lines without
						// viewpoints.
						bindHomeRowWithFlag(vh, data, "观影指南", "更多", View.VISIBLE, DATA_STATE.To22, "1001523", "1001521", false);
					}
					break;
					case 6: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "华谊专区", "更多", View.VISIBLE, DATA_STATE.To22, "1002233", "", true);
					}
					break;
					case 7: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "网络大电影", "更多", View.VISIBLE, DATA_STATE.To32, "1001524", "1001520");
					}
					break;
				}
				return null;
			}

			@Override
			public int getItemType(int position, HomeDO homeDO) {
				return homeDO.type;
			}
		};
	}

	/**
	 * Adapter for zy: a live list at case 0, then titled rows for cases 1 to 8.
	 */
	private BaseRecyclerViewAdapter createZyAdapter() {

		ArrayList<Integer> listViewItems = new ArrayList<>();
		listViewItems.add(R.layout.layout_recyclerview);
		for (int i = 0; i < 9; i++) {
			listViewItems.add(R.layout.layout_horizontal);
		}

		return new BaseRecyclerViewAdapter<HomeDO>(homeList, listViewItems) {
			@Override
			public ArrayList<Integer> onBindItem(VH vh, int pos) {
				final HomeDO data = homeList.get(pos);

				switch (pullRecyclerView.getBaseRecyclerViewAdapter().getItemViewType(pos)) {
					case 0: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}

						bindLiveList((RecyclerView)vh.getView(R.id.listview), data, "");
					}
					break;
					case 1: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "最火", "更多", View.VISIBLE, DATA_STATE.To22, "1001605", "", true);
					}
					break;
					case 2: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "网络大咖", "更多", View.VISIBLE, DATA_STATE.To22, "1001599", "", true);
					}
					break;
					case 3: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "王牌综艺", "更多", View.VISIBLE, DATA_STATE.To32, "1001596", "");
					}
					break;
					case 4: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "名人访谈", "更多", View.VISIBLE, DATA_STATE.To32, "1001598", "");
					}
					break;
					case 5: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "喜剧幽默", "更多", View.VISIBLE, DATA_STATE.To32, "1001597", "");
					}
					break;
					case 6: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "时尚生活", "更多", View.VISIBLE, DATA_STATE.To32, "1001600", "");
					}
					break;
					case 7: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "戏曲", "更多", View.VISIBLE, DATA_STATE.To22, "1001601", "");
					}
					break;
					case 8: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "独家策划", "更多", View.VISIBLE, DATA_STATE.To22, "1001607", "");
					}
					break;
				}
				return null;
			}

			@Override
			public int getItemType(int position, HomeDO homeDO) {
				return homeDO.type;
			}
		};
	}

	/**
	 * Adapter for dm: 1 + 7 = 8 layouts for cases 0 to 7. Several rows share categoryId 1001551
	 * and are routed by openDmFolder.
	 */
	private BaseRecyclerViewAdapter createDmAdapter() {

		ArrayList<Integer> listViewItems = new ArrayList<>();
		listViewItems.add(R.layout.layout_recyclerview);
		for (int i = 0; i < 7; i++) {
			listViewItems.add(R.layout.layout_horizontal);
		}

		return new BaseRecyclerViewAdapter<HomeDO>(homeList, listViewItems) {
			@Override
			public ArrayList<Integer> onBindItem(VH vh, int pos) {
				final HomeDO data = homeList.get(pos);

				switch (pullRecyclerView.getBaseRecyclerViewAdapter().getItemViewType(pos)) {
					case 0: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}

						bindLiveList((RecyclerView)vh.getView(R.id.listview), data, "");
					}
					break;
					case 1: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						// The only dm row laid out as a horizontal strip.
						bindHomeRow(vh, data, "动画城", "更多", View.VISIBLE, DATA_STATE.To1n, "1001552", "");
					}
					break;
					case 2: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "火热连载", "更多", View.VISIBLE, DATA_STATE.To22, "1001558", "", true);
					}
					break;
					case 3: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "新动二次元", "更多", View.VISIBLE, DATA_STATE.To22, "1001560", "");
					}
					break;
					case 4: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "日漫专区", "更多", View.VISIBLE, DATA_STATE.To22, "1001551", "1001559", true);
					}
					break;
					case 5: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "国漫强档", "更多", View.VISIBLE, DATA_STATE.To32, "1001551", "");
					}
					break;
					case 6: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "欧美动画", "更多", View.VISIBLE, DATA_STATE.To22, "1001551", "", true);
					}
					break;
					case 7: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "动画电影", "更多", View.VISIBLE, DATA_STATE.To32, "1001553", "");
					}
					break;
				}
				return null;
			}

			@Override
			public int getItemType(int position, HomeDO homeDO) {
				return homeDO.type;
			}
		};
	}

	/**
	 * Adapter for cw: 8 layouts for cases 0 to 7. "More" clicks go through openCwFolder, with the
	 * row title as the fallback name.
	 */
	private BaseRecyclerViewAdapter createCwAdapter() {

		ArrayList<Integer> listViewItems = new ArrayList<>();
		listViewItems.add(R.layout.layout_recyclerview);
		for (int i = 0; i < 7; i++) {
			listViewItems.add(R.layout.layout_horizontal);
		}

		return new BaseRecyclerViewAdapter<HomeDO>(homeList, listViewItems) {
			@Override
			public ArrayList<Integer> onBindItem(VH vh, int pos) {
				final HomeDO data = homeList.get(pos);

				switch (pullRecyclerView.getBaseRecyclerViewAdapter().getItemViewType(pos)) {
					case 0: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}

						bindLiveList((RecyclerView)vh.getView(R.id.listview), data, "");
					}
					break;
					case 1: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "铲屎官最爱", "更多", View.VISIBLE, DATA_STATE.To22, "1002657", "", true);
					}
					break;
					case 2: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "汪星人专区", "更多", View.VISIBLE, DATA_STATE.To22, "1002658", "", true);
					}
					break;
					case 3: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "喵星人专区", "更多", View.VISIBLE, DATA_STATE.To22, "1002659", "", true);
					}
					break;
					case 4: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "宠物萌翻天", "更多", View.VISIBLE, DATA_STATE.To22, "1002651", "");
					}
					break;
					case 5: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "宠物百科", "更多", View.VISIBLE, DATA_STATE.To22, "1002652", "", true);
					}
					break;
					case 6: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "宠物院线", "更多", View.VISIBLE, DATA_STATE.To22, "1002653", "", true);
					}
					break;
					case 7: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "独家策划", "更多", View.VISIBLE, DATA_STATE.To22, "1002660", "");
					}
					break;
				}
				return null;
			}

			@Override
			public int getItemType(int position, HomeDO homeDO) {
				return homeDO.type;
			}
		};
	}

	/**
	 * Adapter for ty: 6 layouts for cases 0 to 5.
	 */
	private BaseRecyclerViewAdapter createTyAdapter() {

		ArrayList<Integer> listViewItems = new ArrayList<>();
		listViewItems.add(R.layout.layout_recyclerview);
		for (int i = 0; i < 5; i++) {
			listViewItems.add(R.layout.layout_horizontal);
		}

		return new BaseRecyclerViewAdapter<HomeDO>(homeList, listViewItems) {
			@Override
			public ArrayList<Integer> onBindItem(VH vh, int pos) {
				final HomeDO data = homeList.get(pos);

				switch (pullRecyclerView.getBaseRecyclerViewAdapter().getItemViewType(pos)) {
					case 0: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}

						bindLiveList((RecyclerView)vh.getView(R.id.listview), data, "");
					}
					break;
					case 1: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "体育栏目", "更多", View.VISIBLE, DATA_STATE.To22, "1001543", "", true);
					}
					break;
					case 2: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "体坛风云", "更多", View.VISIBLE, DATA_STATE.To22, "1001544", "");
					}
					break;
					case 3: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "电子竞技", "更多", View.VISIBLE, DATA_STATE.To22, "1004017", "");
					}
					break;
					case 4: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "综合赛事", "更多", View.VISIBLE, DATA_STATE.To22, "1001545", "", true);
					}
					break;
					case 5: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "独家策划", "更多", View.VISIBLE, DATA_STATE.To22, "1001549", "");
					}
					break;
				}
				return null;
			}

			@Override
			public int getItemType(int position, HomeDO homeDO) {
				return homeDO.type;
			}
		};
	}

	/**
	 * Adapter for xw: 9 layouts for cases 0 to 8; only the 新闻栏目 row uses the viewpoint line.
	 */
	private BaseRecyclerViewAdapter createXwAdapter() {

		ArrayList<Integer> listViewItems = new ArrayList<>();
		listViewItems.add(R.layout.layout_recyclerview);
		for (int i = 0; i < 8; i++) {
			listViewItems.add(R.layout.layout_horizontal);
		}

		return new BaseRecyclerViewAdapter<HomeDO>(homeList, listViewItems) {
			@Override
			public ArrayList<Integer> onBindItem(VH vh, int pos) {
				final HomeDO data = homeList.get(pos);

				switch (pullRecyclerView.getBaseRecyclerViewAdapter().getItemViewType(pos)) {
					case 0: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}

						bindLiveList((RecyclerView)vh.getView(R.id.listview), data, "");
					}
					break;
					case 1: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "名嘴观点", "更多", View.VISIBLE, DATA_STATE.To22, "1001527", "");
					}
					break;
					case 2: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "国内视野", "更多", View.VISIBLE, DATA_STATE.To22, "1001528", "");
					}
					break;
					case 3: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "国际纵览", "更多", View.VISIBLE, DATA_STATE.To22, "1001530", "");
					}
					break;
					case 4: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "社会百态", "更多", View.VISIBLE, DATA_STATE.To22, "1001529", "");
					}
					break;
					case 5: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "军事话题", "更多", View.VISIBLE, DATA_STATE.To22, "1001532", "");
					}
					break;
					case 6: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "财经天下", "更多", View.VISIBLE, DATA_STATE.To22, "1001531", "");
					}
					break;
					case 7: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "新闻栏目", "更多", View.VISIBLE, DATA_STATE.To22, "1001526", "", true);
					}
					break;
					case 8: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRow(vh, data, "视点", "更多", View.VISIBLE, DATA_STATE.To22, "1001536", "");
					}
					break;
				}
				return null;
			}

			@Override
			public int getItemType(int position, HomeDO homeDO) {
				return homeDO.type;
			}
		};
	}

	/**
	 * Adapter for yx: 8 layouts for cases 0 to 7, with every titled row in the two-column
	 * viewpoint style.
	 */
	private BaseRecyclerViewAdapter createYxAdapter() {

		ArrayList<Integer> listViewItems = new ArrayList<>();
		listViewItems.add(R.layout.layout_recyclerview);
		for (int i = 0; i < 7; i++) {
			listViewItems.add(R.layout.layout_horizontal);
		}

		return new BaseRecyclerViewAdapter<HomeDO>(homeList, listViewItems) {
			@Override
			public ArrayList<Integer> onBindItem(VH vh, int pos) {
				final HomeDO data = homeList.get(pos);

				switch (pullRecyclerView.getBaseRecyclerViewAdapter().getItemViewType(pos)) {
					case 0: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}

						bindLiveList((RecyclerView)vh.getView(R.id.listview), data, "");
					}
					break;
					case 1: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "王者荣耀", "更多", View.VISIBLE, DATA_STATE.To22, "1003971", "", true);
					}
					break;
					case 2: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "绝地求生", "更多", View.VISIBLE, DATA_STATE.To22, "1003972", "", true);
					}
					break;
					case 3: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "热门游戏", "更多", View.VISIBLE, DATA_STATE.To22, "1001567", "", true);
					}
					break;
					case 4: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "火爆节目", "更多", View.VISIBLE, DATA_STATE.To22, "1003969", "", true);
					}
					break;
					case 5: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "欢乐主播", "更多", View.VISIBLE, DATA_STATE.To22, "1001563", "", true);
					}
					break;
					case 6: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "我的世界", "更多", View.VISIBLE, DATA_STATE.To22, "1003970", "", true);
					}
					break;
					case 7: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "电竞赛事", "更多", View.VISIBLE, DATA_STATE.To22, "1001568", "", true);
					}
					break;
				}
				return null;
			}

			@Override
			public int getItemType(int position, HomeDO homeDO) {
				return homeDO.type;
			}
		};
	}

	/**
	 * Adapter for vr: four horizontal row layouts and no live list, so case 0 is a titled row
	 * rather than bindLiveList.
	 */
	private BaseRecyclerViewAdapter createVrAdapter() {

		ArrayList<Integer> listViewItems = new ArrayList<>();
		listViewItems.add(R.layout.layout_horizontal);
		listViewItems.add(R.layout.layout_horizontal);
		listViewItems.add(R.layout.layout_horizontal);
		listViewItems.add(R.layout.layout_horizontal);

		return new BaseRecyclerViewAdapter<HomeDO>(homeList, listViewItems) {
			@Override
			public ArrayList<Integer> onBindItem(VH vh, int pos) {
				final HomeDO data = homeList.get(pos);

				switch (pullRecyclerView.getBaseRecyclerViewAdapter().getItemViewType(pos)) {
					case 0: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}

						bindHomeRow(vh, data, "女神", "更多", View.VISIBLE, DATA_STATE.To22, "1002239", "");
					}
					break;
					case 1: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}

						// Uses the same categoryId as case 0. Because openVrFolder routes by
						// categoryCode only, both rows' "more" links act the same.
						bindHomeRow(vh, data, "游戏.冒险", "更多", View.VISIBLE, DATA_STATE.To22, "1002239", "1002239");
					}
					break;
					case 2: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "3D大片", "更多", View.VISIBLE, DATA_STATE.To22, "1002236", "1002240", true);
					}
					break;
					case 3: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}

						bindHomeRow(vh, data, "天下风景", "更多", View.VISIBLE, DATA_STATE.To22, "1002235", "");
					}
					break;
				}
				return null;
			}

			@Override
			public int getItemType(int position, HomeDO homeDO) {
				return homeDO.type;
			}
		};
	}

	/**
	 * Adapter for yy: five horizontal row layouts for cases 0 to 4, no live list, and no row with
	 * the viewpoint line.
	 */
	private BaseRecyclerViewAdapter createYyAdapter() {

		ArrayList<Integer> listViewItems = new ArrayList<>();
		listViewItems.add(R.layout.layout_horizontal);
		listViewItems.add(R.layout.layout_horizontal);
		listViewItems.add(R.layout.layout_horizontal);
		listViewItems.add(R.layout.layout_horizontal);
		listViewItems.add(R.layout.layout_horizontal);

		return new BaseRecyclerViewAdapter<HomeDO>(homeList, listViewItems) {
			@Override
			public ArrayList<Integer> onBindItem(VH vh, int pos) {
				final HomeDO data = homeList.get(pos);

				switch (pullRecyclerView.getBaseRecyclerViewAdapter().getItemViewType(pos)) {
					case 0: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}

						bindHomeRowWithFlag(vh, data, "热门MV", "更多", View.VISIBLE, DATA_STATE.To22, "1001581", "", false);
					}
					break;
					case 1: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}

						bindHomeRowWithFlag(vh, data, "演唱会", "更多", View.VISIBLE, DATA_STATE.To22, "1001582", "", false);
					}
					break;
					case 2: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}

						bindHomeRowWithFlag(vh, data, "国语", "更多", View.VISIBLE, DATA_STATE.To22, "1004018", "", false);
					}
					break;
					case 3: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "粤语", "更多", View.VISIBLE, DATA_STATE.To22, "1004019", "", false);
					}
					break;
					case 4: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}

						bindHomeRowWithFlag(vh, data, "欧美", "更多", View.VISIBLE, DATA_STATE.To22, "1004020", "", false);
					}
					break;
				}
				return null;
			}

			@Override
			public int getItemType(int position, HomeDO homeDO) {
				return homeDO.type;
			}
		};
	}

	/**
	 * Adapter for sxg: 6 layouts for cases 0 to 5, with the titled rows showing viewpoint lines.
	 */
	private BaseRecyclerViewAdapter createSxgAdapter() {

		ArrayList<Integer> listViewItems = new ArrayList<>();
		listViewItems.add(R.layout.layout_recyclerview);
		for (int i = 0; i < 5; i++) {
			listViewItems.add(R.layout.layout_horizontal);
		}

		return new BaseRecyclerViewAdapter<HomeDO>(homeList, listViewItems) {
			@Override
			public ArrayList<Integer> onBindItem(VH vh, int pos) {
				final HomeDO data = homeList.get(pos);

				switch (pullRecyclerView.getBaseRecyclerViewAdapter().getItemViewType(pos)) {
					case 0: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}

						bindLiveList((RecyclerView)vh.getView(R.id.listview), data, "");
					}
					break;
					case 1: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "主题推荐", "更多", View.VISIBLE, DATA_STATE.To22, "1004068", "", true);
					}
					break;
					case 2: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "生活家居", "更多", View.VISIBLE, DATA_STATE.To22, "1004069", "", true);
					}
					break;
					case 3: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "数码家电", "更多", View.VISIBLE, DATA_STATE.To22, "1004070", "", true);
					}
					break;
					case 4: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "美妆穿戴", "更多", View.VISIBLE, DATA_STATE.To22, "1004071", "", true);
					}
					break;
					case 5: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "食品健康", "更多", View.VISIBLE, DATA_STATE.To22, "1004072", "", true);
					}
					break;
				}
				return null;
			}

			@Override
			public int getItemType(int position, HomeDO homeDO) {
				return homeDO.type;
			}
		};
	}

	/**
	 * Adapter for jshqjx: the same titles and shape as sxg, but with its own folder codes and no
	 * viewpoint line.
	 */
	private BaseRecyclerViewAdapter createJshqjxAdapter() {

		ArrayList<Integer> listViewItems = new ArrayList<>();
		listViewItems.add(R.layout.layout_recyclerview);
		for (int i = 0; i < 5; i++) {
			listViewItems.add(R.layout.layout_horizontal);
		}

		return new BaseRecyclerViewAdapter<HomeDO>(homeList, listViewItems) {
			@Override
			public ArrayList<Integer> onBindItem(VH vh, int pos) {
				final HomeDO data = homeList.get(pos);

				switch (pullRecyclerView.getBaseRecyclerViewAdapter().getItemViewType(pos)) {
					case 0: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}

						bindLiveList((RecyclerView)vh.getView(R.id.listview), data, "");
					}
					break;
					case 1: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "主题推荐", "更多", View.VISIBLE, DATA_STATE.To22, "1004120", "", false);
					}
					break;
					case 2: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "生活家居", "更多", View.VISIBLE, DATA_STATE.To22, "1004121", "", false);
					}
					break;
					case 3: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "数码家电", "更多", View.VISIBLE, DATA_STATE.To22, "1004122", "", false);
					}
					break;
					case 4: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "美妆穿戴", "更多", View.VISIBLE, DATA_STATE.To22, "1004123", "", false);
					}
					break;
					case 5: {
						if (data.advContent == null && (data.contentList == null || data.contentList.size() == 0)) {
							break;
						}
						bindHomeRowWithFlag(vh, data, "食品健康", "更多", View.VISIBLE, DATA_STATE.To22, "1004124", "", false);
					}
					break;
				}
				return null;
			}

			@Override
			public int getItemType(int position, HomeDO homeDO) {
				return homeDO.type;
			}
		};
	}

	/**
	 * Shorthand for bindHomeRowWithFlag with the subtitle style turned off.
	 */
	private void bindHomeRow(BaseRecyclerViewAdapter.VH vh, HomeDO data, String title, String more, int showMore, DATA_STATE type, String categoryId, String folderId) {
		bindHomeRowWithFlag(vh, data, title, more, showMore, type, categoryId, folderId, false);
	}

	/**
	 * Binds one titled row: the optional ad block, the title and "more" link, then the item grid
	 * whose shape follows type. categoryId is both the routing code for "more" and the folder code
	 * written onto every item. folderId is the parent code used when the ad is clicked.
	 */
	private void bindHomeRowWithFlag(BaseRecyclerViewAdapter.VH vh, final HomeDO data, final String title, String more, int showMore, DATA_STATE type, final String categoryId, final String folderId, boolean subTitleStyle) {
		TextView tvTitle = (TextView)vh.getView(R.id.tv_title);
		FrameLayout advLayout = (FrameLayout)vh.getView(R.id.adv_layout);
		SimpleDraweeView imgAdv = (SimpleDraweeView)vh.getView(R.id.img_adv);
		TextView tvAdvName = (TextView)vh.getView(R.id.tv_adv_name);
		ImageView imgFlag = (ImageView)vh.getView(R.id.img_title);
		LinearLayout moreLayout = (LinearLayout)vh.getView(R.id.more_layout);
		TextView tvMore = (TextView)vh.getView(R.id.tv_more);

		// The ad block is made visible only when there is ad content. If findImage returns null,
		// the image view is not changed.
		if (data.advContent != null) {
			advLayout.setVisibility(View.VISIBLE);
			//绑定数据
			ImageFile imgFile = ImageFileUtils.findImage(data.advContent.getImageFiles(), "6", "5", "3");
			if (imgFile != null) {
				imgAdv.setImageURI(Uri.parse(imgFile.url));
			}
			tvAdvName.setText(data.advContent.name);
			// When clicked, the ad's folder_code is set to folderId, replacing any earlier value.
			advLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					data.advContent.folder_code = folderId;
					openContent(folderId, "1", data.advContent);
				}
			});
		}
		else {
			advLayout.setVisibility(View.GONE);
		}

		tvTitle.setText(title);
		tvMore.setText(more);
		// The title flag image is shown only when both conditions hold: the row type is 5 and the
		// category id is 1002231.
		if (data.type == 5 && categoryId.equals("1002231")) {
			imgFlag.setVisibility(View.VISIBLE);
		}
		// showMore is applied as given, so callers pass View.VISIBLE or View.GONE directly.
		moreLayout.setVisibility(showMore);
		// The "more" listener is set even when the link is hidden. It hands folderId, categoryId
		// and the row title to openCategoryByType.
		moreLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openCategoryByType(folderId, categoryId, title);
			}
		});
		RecyclerView recyclerView = (RecyclerView)vh.getView(R.id.listview);
		// With only an ad and no contents, the grid is hidden and the item binding below is
		// skipped.
		if (data.contentList == null || data.contentList.size() == 0) {
			recyclerView.setVisibility(View.GONE);
			return;
		}

		recyclerView.setVisibility(View.VISIBLE);
		recyclerView.setHasFixedSize(false);
		// Item folder codes are set before binding, so each item carries the row's categoryId when
		// it reaches openContent.
		applyFolderCode(data, categoryId);

		// DATA_STATE picks the layout: To1n gives a horizontal strip, To32 a three-column grid and
		// To22 a two-column grid; any other value binds no item adapter.
		if (type == DATA_STATE.To1n) {
			bindLinearRow(recyclerView, data, categoryId);
		}
		else if (type == DATA_STATE.To32) {
			bindPosterGrid(recyclerView, data, categoryId);
		}
		else if (type == DATA_STATE.To22) {
			bindDescGrid(recyclerView, data, subTitleStyle, categoryId);
		}
	}

	private void applyFolderCode(HomeDO data, String folderCode) {
		for (Content content : data.contentList) {
			content.folder_code = folderCode;
		}
	}

	/**
	 * Horizontal strip of small icons. The icon view carries folderCode as its tag, which
	 * createItemClickListener reads.
	 */
	private void bindLinearRow(RecyclerView recyclerView, final HomeDO data, final String folderCode) {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);

		recyclerView.setAdapter(new BaseRecyclerViewAdapter<Content>(data.contentList, createItemClickListener(), R.layout.item_category_size) {
			@Override
			public ArrayList<Integer> onBindItem(VH vh, int pos) {

				Content content = data.contentList.get(pos);

				SimpleDraweeView imgIco = (SimpleDraweeView)vh.getView(R.id.img_ico);
				imgIco.setTag(folderCode);

				TextView tvName = (TextView)vh.getView(R.id.tv_name);
				tvName.setText(content.name);

				ImageFile imgFile = ImageFileUtils.findImage(content.getImageFiles(), "8", "7", "3");
				if (imgFile != null) {
					imgIco.setImageURI(Uri.parse(imgFile.url));
				}

				// Returns the icon's id, the view whose tag holds the folder code.
				ArrayList<Integer> listViewIds = new ArrayList<>();
				listViewIds.add(R.id.img_ico);
				return listViewIds;
			}
		});
	}

	/**
	 * Vertical live list, with folderCode tagged on each item layout. Callers pass "", which is
	 * still a non-null tag, so clicks open content with an empty parent code.
	 */
	private void bindLiveList(RecyclerView recyclerView, final HomeDO data, final String folderCode) {
		// Unlike the grid binders, this one checks for empty contents itself, because case 0 of
		// the adapters calls it directly.
		if (data.contentList == null || data.contentList.size() == 0) {
			return;
		}
		
		recyclerView.setHasFixedSize(false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		// Auto-measure lets the nested list size itself to its items inside the outer list.
		layoutManager.setAutoMeasureEnabled(true);
		recyclerView.setLayoutManager(layoutManager);
		
		recyclerView.setAdapter(new BaseRecyclerViewAdapter<Content>(data.contentList, createItemClickListener(), R.layout.item_live) {
			@Override
			public ArrayList<Integer> onBindItem(VH vh, int pos) {
				
				Content content = data.contentList.get(pos);

				RelativeLayout layout = (RelativeLayout)vh.getView(R.id.layout1);
				layout.setTag(folderCode);

				SimpleDraweeView imgIco = (SimpleDraweeView)vh.getView(R.id.img_ico1);
				TextView tvTitle = (TextView)vh.getView(R.id.tv_title1);
				TextView tvTime = (TextView)vh.getView(R.id.tv_time1);
				TextView tvName = (TextView)vh.getView(R.id.tv_name1);
				
				ImageFile imgFile = ImageFileUtils.findImage(content.getImageFiles(), "8", "7", "3");
				if (imgFile != null) {
					imgIco.setImageURI(Uri.parse(imgFile.url));
				}
				else {
					imgIco.setImageURI(Uri.parse(content.thumbnail));
				}
				tvTitle.setText(content.name);
				bindTags(content.tags, tvTime, tvName);

				ArrayList<Integer> listViewIds = new ArrayList<>();
				listViewIds.add(R.id.layout1);
				return listViewIds;
			}
		});
	}

	/**
	 * Three-column poster grid.
	 */
	private void bindPosterGrid(RecyclerView recyclerView, final HomeDO data, final String folderCode) {
		GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
		layoutManager.setAutoMeasureEnabled(true);
		recyclerView.setLayoutManager(layoutManager);

		recyclerView.setAdapter(new BaseRecyclerViewAdapter<Content>(data.contentList, createItemClickListener(), R.layout.item_img_vertical) {
			@Override
			public ArrayList<Integer> onBindItem(VH vh, int pos) {

				Content content = data.contentList.get(pos);

				final SimpleDraweeView imgIco = (SimpleDraweeView)vh.getView(R.id.img_ico);
				imgIco.setTag(folderCode);

				TextView tvSeries = (TextView)vh.getView(R.id.tv_series);
				TextView tvName = (TextView)vh.getView(R.id.tv_name);
				
				// Series items show an episode label: items "40" with update_items "40" give
				// "40集全", while items "40" with update_items "12" give "更新至12集".
				if ("电视剧".equals(content.type)) {
					if (content.items.equals(content.update_items)) {
						tvSeries.setText(content.items + "集全");
					}
					else {
						tvSeries.setText("更新至" + content.update_items + "集");
					}
					tvSeries.setVisibility(View.VISIBLE);
				}
				else {
					// The label is hidden explicitly because a recycled item view may still show a
					// series label.
					tvSeries.setVisibility(View.GONE);
				}

				tvName.setText(content.name);

				ImageFile imgFile = ImageFileUtils.findImage(content.getImageFiles(), "2", "3", "1");
				if (imgFile != null) {
					imgIco.setImageURI(Uri.parse(imgFile.url));
				}

				ArrayList<Integer> listViewIds = new ArrayList<>();
				listViewIds.add(R.id.img_ico);
				return listViewIds;
			}
		});
	}

	/**
	 * Two-column grid in which viewpoints picks the text style.
	 */
	private void bindDescGrid(RecyclerView recyclerView, final HomeDO data, final boolean viewpoints, final String folderCode) {
		GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
		layoutManager.setAutoMeasureEnabled(true);
		recyclerView.setLayoutManager(layoutManager);

		recyclerView.setAdapter(new BaseRecyclerViewAdapter<Content>(data.contentList, createItemClickListener(), R.layout.item_img_horizontal) {
			@Override
			public ArrayList<Integer> onBindItem(VH vh, int pos) {

				Content content = data.contentList.get(pos);

				final SimpleDraweeView imgIco = (SimpleDraweeView)vh.getView(R.id.img_ico);
				imgIco.setTag(folderCode);
				
				TextView tvSeries = (TextView)vh.getView(R.id.tv_series);
				TextView tvDesc = (TextView)vh.getView(R.id.tv_desc);
				TextView tvName = (TextView)vh.getView(R.id.tv_name);
				
				if ("电视剧".equals(content.type)) {
					if (content.items.equals(content.update_items)) {
						tvSeries.setText(content.items + "集全");
					}
					else {
						tvSeries.setText("更新至" + content.update_items + "集");
					}
					tvSeries.setVisibility(View.VISIBLE);
				}
				else {
					tvSeries.setVisibility(View.GONE);
				}

				// With viewpoints, the name takes one line and content.viewpoints fills a second
				// line. Without it, the name may use two lines and that second line is hidden.
				if (viewpoints) {
					tvDesc.setText(content.name);
					tvDesc.setMaxLines(1);
					tvName.setVisibility(View.VISIBLE);
					tvName.setText(content.viewpoints);
				}
				else {
					tvDesc.setText(content.name);
					tvDesc.setMaxLines(2);
					tvName.setVisibility(View.GONE);
				}
				
				ImageFile imgFile = ImageFileUtils.findImage(content.getImageFiles(), "3", "2", "1");
				if (imgFile != null) {
					imgIco.setImageURI(Uri.parse(imgFile.url));
				}

				ArrayList<Integer> listViewIds = new ArrayList<>();
				listViewIds.add(R.id.img_ico);
				return listViewIds;
			}
		});
	}

	/**
	 * One listener shared by the item lists. It reads the parent code from the clicked view's tag
	 * and ignores views that have no tag.
	 */
	private BaseRecyclerViewAdapter.OnItemClickListener<Content> createItemClickListener() {
		return new BaseRecyclerViewAdapter.OnItemClickListener<Content>() {

			@Override
			public void onItemClick(View v, int pos, Content data) {
				if (v.getTag() != null) {
					openContent(v.getTag().toString(), "1", data);
				}
			}
		};
	}

	/**
	 * Routes a clicked item: activity items open their page, live items open the live view, and
	 * everything else opens the player.
	 */
	private void openContent(String parentCode, String position, Content data) {
		// The activity flag is checked first, so a live item flagged as an activity opens its
		// page.
		if ("1".equals(data.activity)){
			openActivityPage(data);
		}
		else if (data.type.equals("直播")) {
			// Live items ignore parentCode and use this fixed folder code.
			String folderCode = "1001590";

			openLive(folderCode, data);
		}
		else {
			openPlayer(parentCode, position, data);
		}
	}

	/**
	 * 打开活动专题页
	 */
	private void openActivityPage(Content data) {
		// Posts the item's static URL and name under code 21.
		Bundle args = new Bundle();
		args.putString("url", data.staticUrl);
		args.putString("name", data.name);
		MessageBus.getInstance().post(21, args);
	}

	/**
	 * 打开直播页
	 */
	private void openLive(String parentCode, Content data) {
		Bundle args = new Bundle();
		args.putString("parent_code", parentCode);
		args.putInt("from", PlayFrom.Live.value());
		args.putSerializable("content", data);
		// The folder code is written onto the content as well as passed in the bundle.
		data.folder_code = parentCode;

		MessageBus.getInstance().post(4, args);
	}

	/**
	 * 打开播放器
	 */
	private void openPlayer(String parentCode, String position, Content data) {

		// Posts under code 4 like openLive, but without the "from" key and with a position.
		Bundle args = new Bundle();
		args.putString("parent_code", parentCode);
		args.putString("position", position);
		args.putSerializable("content", data);
		MessageBus.getInstance().post(4, args);
	}

	/**
	 * 点击事件跳转到二级目录
	 */
	private void openCategoryByType(String folderCode, String categoryCode, String categoryName) {
		// Dispatches "more" clicks by the current category's type_name; each branch then routes by
		// categoryCode.
		if (category.type_name.equals("jx")) {
			openJxFolder(folderCode, categoryCode, categoryName);
		}
		else if (category.type_name.equals("dsj")) {
			openDsjFolder(folderCode, categoryCode);
		}
		else if (category.type_name.equals("dy")) {
			openDyFolder(folderCode, categoryCode);
		}
		else if (category.type_name.equals("zy")) {
			openZyFolder(folderCode, categoryCode);
		}
		else if (category.type_name.equals("dm")) {
			openDmFolder(folderCode, categoryCode);
		}
		else if (category.type_name.equals("xw")) {
			openXwFolder(folderCode, categoryCode);
		}
		else if (category.type_name.equals("yy")) {
			openYyFolder(folderCode, categoryCode, categoryName);
		}
		else if (category.type_name.equals("yx")) {
			openYxFolder(folderCode, categoryCode, categoryName);
		}
		else if (category.type_name.equals("ty")) {
			openTyFolder(folderCode, categoryCode);
		}
		else if (category.type_name.equals("vr")) {
			openVrFolder(folderCode, categoryCode);
		}

		else if (category.type_name.equals("cw")) {
			openCwFolder(folderCode, categoryCode, categoryName);
		}
		else if (category.type_name.equals("sxg")) {
			openSxgFolder(folderCode, categoryCode, categoryName);
		}
		else if (category.type_name.equals("jshqjx")) {
			openJshqjxFolder(folderCode, categoryCode, categoryName);
		}
	}

	private void openJxFolder(String folderCode, String categoryCode, String categoryName) {
		CategoryDO target = null;

		// For jx, most rows jump to another category's page, found with AppGlobals.findCategory by
		// type name. target remembers which one for the click report at the end.
		if (categoryCode.equals("1001637")) {
			target = AppGlobals.findCategory("", "", "dsj");
			startCategoryWithFilter(target, null, null);
		}
		else if (categoryCode.equals("1001626")) {
			target = AppGlobals.findCategory("", "", "zy");
			startCategoryPage(target.cid, target.name, true, null);
		}
		else if (categoryCode.equals("1001599")) {
			MobclickAgent.onFolderClick(getActivity(), "1001595", "1001599", "网络出品人");
			startCategoryNamed("1001599", "网络出品人");
		}
		else if (categoryCode.equals("1001628")) {
			target = AppGlobals.findCategory("", "", "dy");
			startCategoryWithFilter(target, null, null);
		}
		else if (categoryCode.equals("1001630")) {
			target = AppGlobals.findCategory("", "", "dm");
			startCategoryPage(target.cid, target.name, true, null);
		}
		else if (categoryCode.equals("1002662")) {
			target = AppGlobals.findCategory("", "", "cw");
			// Delegates to the cw and yx routers with an empty folder code; those routers look up
			// their own category.
			openCwFolder("", categoryCode, target.name);
		}
		else if (categoryCode.equals("1004105")) {
			target = AppGlobals.findCategory("", "", "yx");
			openYxFolder("", categoryCode, target.name);
		}
		else if (categoryCode.equals("1001633")) {
			target = AppGlobals.findCategory("", "", "jlp");
			startCategoryPage(target.cid, target.name, true, categoryCode);
		}
		else if (categoryCode.equals("1001613")) {
			target = AppGlobals.findCategory("", "", "mn");
			startCategoryNamed(target.cid, target.name);
		}
		else if (categoryCode.equals("1001611")) {
			target = AppGlobals.findCategory("", "", "eg");
			startCategoryNamed(target.cid, target.name);
		}
		else if (categoryCode.equals("1001544")) {
			target = AppGlobals.findCategory("", "", "ty");
			startCategoryPage(target.cid, target.name, true, "1001544");
		}
		else {
			// Unknown codes open a folder by code alone, with no name.
			startCategoryCode(categoryCode);
		}
		// Only branches that set target are reported here; the 1001599 branch reports its own
		// click before starting.
		if (target != null) {
			MobclickAgent.onFolderClick(getActivity(), target.cid, target.name);
		}
	}

	/**
	 * Routes dsj rows. Some open the dsj page with a filter (最新 or 内地), and others open a named
	 * folder, several of them reporting the click first under a shared parent code.
	 */
	private void openDsjFolder(String folderCode, String categoryCode) {
		if (categoryCode.equals("1001508")) {
			CategoryDO target = AppGlobals.findCategory("", "", "dsj");
			// Opens the dsj filter page with mFilter set to 最新 and no area.
			startCategoryWithFilter(target, null, "最新");
		}
		else if (categoryCode.equals("1001498")) {
			MobclickAgent.onFolderClick(getActivity(), "1001497", "1001498", "剧鲜透");
			startCategoryNamed(categoryCode, "剧鲜透");
		}
		else if (categoryCode.equals("1001499")) {
			CategoryDO target = AppGlobals.findCategory("", "", "dsj");
			startCategoryWithFilter(target, "内地", null);
		}
		else if (categoryCode.equals("1001503")) {
			MobclickAgent.onFolderClick(getActivity(), "1001497", "1001503", "精品网剧");
			startCategoryNamed(categoryCode, "精品网剧");
		}
		else if (categoryCode.equals("1002231")) {
			startCategoryNamed(categoryCode, "TVB");
		}
		else if (categoryCode.equals("1002229")) {
			startCategoryNamed(categoryCode, "美剧风暴");
		}
		else if (categoryCode.equals("1002230")) {
			startCategoryNamed(categoryCode, "热门韩剧");
		}
		else if (categoryCode.equals("1001504")) {
			MobclickAgent.onFolderClick(getActivity(), "1001497", "1001504", "独家策划");
			startCategoryNamed(categoryCode, "独家策划");
		}
		else {
			startCategoryCode(categoryCode);
		}
	}

	/**
	 * Named branches set folderName and report the click, then share the single startCategoryNamed
	 * at the end. Branches that open a filtered page or an unnamed folder return early.
	 */
	private void openDyFolder(String folderCode, String categoryCode) {
		String folderName = null;
		if (categoryCode.equals("1001510")) {
			folderName = "全球风向标";
			MobclickAgent.onFolderClick(getActivity(), "1001509", "1001510", "全球风向标");
		}
		else if (categoryCode.equals("1001511") && folderCode.equals("1001522")) {
			CategoryDO target = AppGlobals.findCategory("", "", "dy");
			startCategoryWithFilter(target, "欧美", null);
			return;
		}
		else if (categoryCode.equals("1001511")) {
			CategoryDO target = AppGlobals.findCategory("", "", "dy");
			startCategoryWithFilter(target, "内地", null);
			return;
		}
		else if (categoryCode.equals("1001523")) {
			folderName = "观影指南";
			MobclickAgent.onFolderClick(getActivity(), "1001509", "1001523", "观影指南");
		}
		else if (categoryCode.equals("1002233")) {
			folderName = "华谊电影";
			// The folder opens under the name 华谊电影, not the row title 华谊专区.
			MobclickAgent.onFolderClick(getActivity(), "1001509", "1002233", "华谊电影");
		}
		else if (categoryCode.equals("1001524")) {
			folderName = "网络大电影";
			MobclickAgent.onFolderClick(getActivity(), "1001509", "1001524", "网络大电影");
		}
		else {
			startCategoryCode(categoryCode);
			return;
		}
		startCategoryNamed(categoryCode, folderName);
	}

	/**
	 * Codes that CodeGroupChecker places in the zy group open the zy page with the code as
	 * curFolderCode; 1001607 is reported and opened by name.
	 */
	private void openZyFolder(String folderCode, String categoryCode) {
		CategoryDO target = AppGlobals.findCategory("", "", "zy");

		if (CodeGroupChecker.isZyFolder(categoryCode)) {
			startCategoryPage(target.cid, target.name, true, categoryCode);
		}
		else if (categoryCode.equals("1001607")) {
			MobclickAgent.onFolderClick(getActivity(), "1001595", "1001607", "独家策划");
			startCategoryNamed(categoryCode, "独家策划");
		}
		else {
			startCategoryCode(categoryCode);
		}
	}

	private void openDmFolder(String folderCode, String categoryCode) {
		CategoryDO target = AppGlobals.findCategory("", "", "dm");

		if (CodeGroupChecker.isDmFolder(categoryCode)) {
			startCategoryPage(target.cid, target.name, true, categoryCode);
		}
		else {
			startCategoryCode(categoryCode);
		}
	}

	/**
	 * Falls back to a named folder using the row title, unlike the code-only fallback in the dsj,
	 * dy, zy, dm, xw and ty routers.
	 */
	private void openCwFolder(String folderCode, String categoryCode, String categoryName) {
		CategoryDO target = AppGlobals.findCategory("", "", "cw");

		if (CodeGroupChecker.isCwFolder(categoryCode)) {
			startCategoryPage(target.cid, target.name, true, categoryCode);
		}
		else {
			startCategoryNamed(categoryCode, categoryName);
		}
	}

	private void openSxgFolder(String folderCode, String categoryCode, String categoryName) {
		CategoryDO target = AppGlobals.findCategory("", "", "sxg");

		if (CodeGroupChecker.isSxgFolder(categoryCode)) {
			startCategoryPage(target.cid, target.name, true, categoryCode);
		}
		else {
			startCategoryNamed(categoryCode, categoryName);
		}
	}
	private void openJshqjxFolder(String folderCode, String categoryCode, String categoryName) {
		CategoryDO target = AppGlobals.findCategory("", "", "jshqjx");

		if (CodeGroupChecker.isJshqjxFolder(categoryCode)) {
			startCategoryPage(target.cid, target.name, true, categoryCode);
		}
		else {
			startCategoryNamed(categoryCode, categoryName);
		}
	}

	/**
	 * Codes in the xw group open the xw page; 1001536 is reported and opened by name.
	 */
	private void openXwFolder(String folderCode, String categoryCode) {
		CategoryDO target = AppGlobals.findCategory("", "", "xw");
		if (CodeGroupChecker.isXwFolder(categoryCode)) {
			startCategoryPage(target.cid, target.name, true, categoryCode);
		}
		else if (categoryCode.equals("1001536")) {
			MobclickAgent.onFolderClick(getActivity(), "1001525", "1001536", "视点");
			startCategoryNamed(categoryCode, "视点");
		}
		else {
			startCategoryCode(categoryCode);
		}
	}

	private void openYxFolder(String folderCode, String categoryCode, String categoryName) {
		CategoryDO target = AppGlobals.findCategory("", "", "yx");

		if (CodeGroupChecker.isYxFolder(categoryCode)) {
			startCategoryPage(target.cid, target.name, true, categoryCode);
		}
		else {
			startCategoryNamed(categoryCode, categoryName);
		}
	}

	private void openTyFolder(String folderCode, String categoryCode) {
		CategoryDO target = AppGlobals.findCategory("", "", "ty");

		if (CodeGroupChecker.isTyFolder(categoryCode)) {
			startCategoryPage(target.cid, target.name, true, categoryCode);
		}
		else if (categoryCode.equals("1001549")) {
			MobclickAgent.onFolderClick(getActivity(), "1001542", "1001549", "独家策划");
			startCategoryNamed(categoryCode, "独家策划");
		}
		else {
			startCategoryCode(categoryCode);
		}
	}

	/**
	 * Only codes in the vr group navigate; any other code leaves the click without effect.
	 */
	private void openVrFolder(String folderCode, String categoryCode) {
		CategoryDO target = AppGlobals.findCategory("", "", "vr");

		if (CodeGroupChecker.isVrFolder(categoryCode)) {
			startCategoryPage(target.cid, target.name, true, categoryCode);
		}
	}

	private void openYyFolder(String folderCode, String categoryCode, String categoryName) {
		CategoryDO target = AppGlobals.findCategory("", "", "yy");

		if (CodeGroupChecker.isYyFolder(categoryCode)) {
			startCategoryPage(target.cid, target.name, true, categoryCode);
		}
		else {
			startCategoryNamed(categoryCode, categoryName);
		}
	}

	/**
	 * 显示二级目录
	 */
	private void startCategoryPage(String categoryId, String categoryName, boolean isFilter, String primaryKey) {
		// isFilter is stored under the key isSecond, and curFolderCode is added only when a code
		// is given. For example, openJxFolder's 1001633 branch passes the code, while its 1001626
		// branch passes null.
		Bundle args = new Bundle();
		args.putString("categoryCode", categoryId);
		args.putString("categoryName", categoryName);
		args.putBoolean("isSecond", isFilter);
		if (primaryKey != null) {
			args.putString("curFolderCode", primaryKey);
		}
		MessageBus.getInstance().post(12, args);
	}

	/**
	 * 显示有名称的目录
	 */
	private void startCategoryNamed(String categoryId, String categoryName) {
		// Posts under the same code 12 as startCategoryPage, but carries only the code and the
		// name.
		Bundle args = new Bundle();
		args.putString("categoryCode", categoryId);
		args.putString("categoryName", categoryName);
		MessageBus.getInstance().post(12, args);
	}

	/**
	 * 显示无名称的目录
	 */
	private void startCategoryCode(String categoryId) {
		// Posts code 12 with only the category code.
		Bundle args = new Bundle();
		args.putString("categoryCode", categoryId);
		MessageBus.getInstance().post(12, args);
	}
	
	/**
	 * 显示二级目录
	 */
	private void startCategoryWithFilter(CategoryDO category, String filterArea, String type) {
		// Posts the whole CategoryDO under code 3, the same message the filter text sends. mArea
		// and mFilter are added only when non-null; for example, openDsjFolder's 1001499 branch
		// sends mArea 内地 and no mFilter.
		Bundle args = new Bundle();
		args.putSerializable("category", category);
		if (filterArea != null) {
			args.putSerializable("mArea", filterArea);
		}
		if (type != null) {
			args.putSerializable("mFilter", type);
		}
		MessageBus.getInstance().post(3, args);
	}

	/**
	 * Consulted by onActivityCreated and checkCachedData to decide whether cached rows can be
	 * shown.
	 */
	private boolean hasCachedData() {
		return false;
	}

	private boolean checkCachedData(boolean reset) {
		return hasCachedData();
	}

	@Override
	public void changeCategory(CategoryDO newCategory) {
		homeList.clear();
		this.category = newCategory;
		setupAdapter();
		pullRecyclerView.autoRefresh();
	}

	/**
	 * Stores the category under "category", the key that onActivityCreated reads back.
	 */
	public static CategoryListFragmentPro newInstance(CategoryDO category) {
		CategoryListFragmentPro fragment = new CategoryListFragmentPro();
		Bundle args = new Bundle();
		args.putSerializable("category", category);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Builds the XML query from the item's fields and posts it with the fragment's handler. The
	 * call is registered under the item's channelId through addRequest.
	 */
	private void requestPage(ChannelItem item) {
		// Skipped when the fragment is detached, since the request needs getActivity().
		if (getActivity() != null) {
			String reqXml = XmlRequests.buildRelativeContentQuery(item.programCode, item.region, "", "", item.category, item.tags, "1", item.kind);
			RequestCall call = OkHttpHelper.getInstance().postXml(getActivity(), handler, "http://catalog.example/media_catalog/catalog", reqXml, item.channelId);
			addRequest(item.channelId, call);
		}
	}

	//按照type排序
	private class HomeTypeComparator implements Comparator {
		@Override
		public int compare(Object first, Object second) {
			HomeDO a = (HomeDO)first;
			HomeDO b = (HomeDO)second;
			return a.type - b.type;
		}
	}
}
