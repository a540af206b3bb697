/*
 * Shows a category's child folders as tabs over a ViewPager, one CategoryProgramFragment per
 * folder. onActivityCreated or changeCategory calls requestFolders, and the reply comes back to
 * handleMessage as message 2000. There hidden and excluded folders are removed from the shared
 * folders list, and setupViewPager installs a new FolderPagerAdapter that reads that list.
 * Failures show the empty view, whose click either requests the folders again or calls a
 * registered FolderRefreshListener.
 */
package com.velbeno.alpha.ningxia.ui.fragemnt;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.buriedpoint.api.MobclickAgent;
import com.velbeno.alpha.ningxia.R;
import com.velbeno.alpha.ningxia.model.CategoryDO;
import com.velbeno.alpha.ningxia.ui.components.EmptyView;
import com.velbeno.alpha.ningxia.ui.components.TabPageIndicator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nornezo.okhttp.request.RequestCall;
import com.nornezo.sdk.https.OkHttpHelper;
import com.nornezo.sdk.models.catalog.Folder;
import com.nornezo.sdk.models.catalog.FoldersResponse;
import com.nornezo.sdk.req.ResponseResult;
import com.nornezo.sdk.req.XmlRequests;
import com.nornezo.sdk.util.UCJsonEncoder;

import java.util.ArrayList;

public class CategoryProgramsFragment extends CategoryBaseFragment {

	@ViewInject(R.id.program_indicator)
	TabPageIndicator indicator;
	@ViewInject(R.id.program_viewPager)
	ViewPager viewPager;
	@ViewInject(R.id.emptyview)
	EmptyView emptyView = null;

	private String categoryCode;
	/**
	 * Empty means no tab is preselected, and setupViewPager then reports the first folder instead.
	 */
	private String curFolderCode = "";// 传入的当前folder的code
	private ArrayList<Folder> folders = new ArrayList<Folder>();
	/**
	 * Once set through setOnRequestRefreshListener, taps on the empty view call this instead of
	 * reloading the folders here.
	 */
	public interface FolderRefreshListener {
		public void onRefreshRequested();
	}

	private FolderRefreshListener refreshListener = null;

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A new view is inflated and injected on every call, so the empty-view click listener is
		// bound again each time.
		rootView = inflater.inflate(R.layout.fragment_category_programs, null, false);
		ViewUtils.inject(this, rootView);
		bindEmptyView();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getArguments() != null) {
			categoryCode = getArguments().getString("categoryCode");
			if (getArguments().containsKey("curFolderCode")) {
				curFolderCode = getArguments().getString("curFolderCode");
			}
			// 加载频道资源列表
			requestFolders(categoryCode, 2000);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Messages are acted on only when the base class handleMessage returns true; false is
		// always returned.
		if(super.handleMessage(msg)){
			switch (msg.what) {
				case 2000:// 获取folders
	
					switch (ResponseResult.fromCode(msg.arg1)) {
						case NOTNEWWORK://网络连接失败
							emptyView.setVisibility(View.VISIBLE);
							emptyView.setImg_empty(R.drawable.empty_net);
							emptyView.setDesc_empty("网络连接失败");
							break;
						case FAILURE://请求超时
							emptyView.setVisibility(View.VISIBLE);
							emptyView.setImg_empty(R.drawable.empty_data);
							emptyView.setDesc_empty("网络请求超时");
							break;
						case SUCCESS:
							try {
								FoldersResponse response = UCJsonEncoder.parse(msg.obj.toString(), FoldersResponse.class);
		
								// Replaces the folders field outright; the pager adapter's
								// getCount, getItem and getPageTitle all read this field.
								folders = response.getContents();
								if (folders.isEmpty()) {
									throw new Exception("数据请求失败");
								}
								// Drops folders whose visible is "0" and the folder coded
								// "1001593"; i steps back after a removal so the element shifted
								// into slot i is checked too, e.g. removing B from [A, B, C] moves
								// C to index 1, which is visited next.
								for (int i = 0; i < folders.size(); i++) {
									if ("0".equals(folders.get(i).visible)) {
										folders.remove(i);
										i--;
									} else {
										if ("1001593".equals(folders.get(i).code)) {
											folders.remove(i);
											i--;
										}
									}
								}
								// If every folder was filtered out, the empty view is shown with
								// the same text as a timeout.
								if (folders.size() > 0) {
									setupViewPager();
									emptyView.setVisibility(View.GONE);
								}else{
									emptyView.setVisibility(View.VISIBLE);
									emptyView.setImg_empty(R.drawable.empty_data);
									emptyView.setDesc_empty("网络请求超时");
								}
							} catch (Exception e) {
								emptyView.setVisibility(View.VISIBLE);
								emptyView.setImg_empty(R.drawable.empty_data);
								emptyView.setDesc_empty(e.getMessage());
							}
							break;
					}
					// Runs after every result code of message 2000, success or not.
					hideLoading();
					break;
			}
		}
		return false;
	}

	private void bindEmptyView() {
		emptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener, the loading indicator is shown and the folders are requested
				// again under the same message code.
				if (refreshListener == null) {
					showLoading();
					requestFolders(categoryCode, 2000);
				}else {
					refreshListener.onRefreshRequested();
				}
			}
		});
	}

	private void setupViewPager() {
		// These two category codes get weighted tabs; all others do not.
		if (categoryCode.equals("1001583") || categoryCode.equals("1001589")) {
			indicator.setWeight(true);
		} else {
			indicator.setWeight(false);
		}
		indicator.setPadding(0, getResources().getDimensionPixelSize(R.dimen.VDP_10), 0, getResources().getDimensionPixelSize(R.dimen.VDP_10));
		indicator.setSelectedColor(R.color.white);
		indicator.setUnSelectedColor(R.color.text_666666);
		indicator.setSelectedBackground(R.color.text_FF9800);
		indicator.setUnSelectedBackground(R.color.line_d7d8d9);
		// Each call builds a new adapter over the current folders, so after changeCategory every
		// page is rebuilt.
		viewPager.setAdapter(new FolderPagerAdapter(getChildFragmentManager()));
		indicator.setViewPager(viewPager);
		indicator.setVisibility(View.VISIBLE);
		// 预加载页数取选中folder的下标，未选中时为0
		int offscreenLimit = 0;
		if (!TextUtils.isEmpty(curFolderCode)) {
			for (int i = 0, cnt = folders.size(); i < cnt; i++) {
				if (curFolderCode.equals(folders.get(i).code)) {
					viewPager.setCurrentItem(i, true);
					offscreenLimit = i;
					break;
				}
			}
		} else {
			// With no preselection, a folder click is reported for the first folder, the tab shown
			// first.
			if (!folders.isEmpty()) {
				MobclickAgent.onFolderClick(context, categoryCode, folders.get(0).code, folders.get(0).name);
			}
		}
		viewPager.setOffscreenPageLimit(offscreenLimit);
	}
	@Override
	public void changeCategory(CategoryDO categoryDO) {
		changeCategory(categoryDO.cid);
	}

	/**
	 * Only records the code and sends the request; the tabs are rebuilt when the reply reaches
	 * handleMessage.
	 */
	public void changeCategory(String categoryCode){
		this.categoryCode = categoryCode;
		requestFolders(categoryCode, 2000);
	}

	public static CategoryProgramsFragment newInstance(String categoryCode) {
		CategoryProgramsFragment fragment = new CategoryProgramsFragment();
		Bundle args = new Bundle();
		args.putString("categoryCode", categoryCode);
		fragment.setArguments(args);
		return fragment;
	}
	public static CategoryProgramsFragment newInstance(String categoryCode, String curFolderCode) {
		CategoryProgramsFragment fragment = new CategoryProgramsFragment();
		Bundle args = new Bundle();
		args.putString("categoryCode", categoryCode);
		args.putString("curFolderCode", curFolderCode);
		fragment.setArguments(args);
		return fragment;
	}

	class FolderPagerAdapter extends FragmentStatePagerAdapter{
		/**
		 * Number of upcoming getItemPosition calls that must still report POSITION_NONE.
		 */
		private int pendingNotifyCount = 0;
		public FolderPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page fragment through its own manager with a commit that tolerates state
			// loss, before the superclass does its own cleanup.
			FragmentManager manager = ((Fragment) object).getFragmentManager();
			FragmentTransaction trans = manager.beginTransaction();
			trans.remove((Fragment) object);
			trans.commitAllowingStateLoss();
			super.destroyItem(container, position, object);
		}

		@Override
		public void notifyDataSetChanged() {
			// Sets the counter to the current page count so the next that many getItemPosition
			// calls return POSITION_NONE, making ViewPager destroy and recreate every page; e.g. 5
			// folders gives 5 such calls.
			pendingNotifyCount = getCount();
			super.notifyDataSetChanged();
		}

		@Override
		public int getItemPosition(Object object) {
			if (pendingNotifyCount > 0) {
				pendingNotifyCount--;
				return POSITION_NONE;
			} else {
				return super.getItemPosition(object);
			}
		}

		@Override
		public Fragment getItem(int position) {
			// Pages are built as live lists only when the category code is "1001589"; tabIndex and
			// tabTitle are set on each new fragment from its position.
			CategoryProgramFragment fragment = CategoryProgramFragment.newInstance(
					folders.get(position).code,
					categoryCode.equals("1001589"));
			fragment.tabIndex = position;
			fragment.tabTitle = folders.get(position).name;
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return folders.get(position).name;
		}

		@Override
		public int getCount() {
			return folders.size();
		}
	}

	/**
	 * The request is registered under its message code, and the reply arrives in handleMessage
	 * with that code.
	 */
	private void requestFolders(String code, int msgWhat) {
		String url = "http://catalog.example/media_catalog/catalog";
		String xml = XmlRequests.buildRelativeFolderQuery(code);
		RequestCall call = OkHttpHelper.getInstance().postXml(getActivity(), handler, url, xml, msgWhat);
		addRequest(Integer.valueOf(msgWhat), call);
	}

	public void setOnRequestRefreshListener(FolderRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}
}
