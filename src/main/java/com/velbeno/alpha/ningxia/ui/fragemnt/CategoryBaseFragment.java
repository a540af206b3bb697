package com.velbeno.alpha.ningxia.ui.fragemnt;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.buriedpoint.api.MobclickAgent;
import com.nornezo.okhttp.request.RequestCall;
import com.nornezo.sdk.req.ResponseResult;
import com.velbeno.alpha.ningxia.model.CategoryDO;

/**
 * Base of the category screens: the Handler that receives the request answers, the request calls
 * (cancelled when the view goes), a loading view over the root view, and the item helpers.
 */
public class CategoryBaseFragment extends Fragment implements Handler.Callback {

	protected View rootView;
	protected Handler handler = new Handler(this);
	protected Context context;
	/** The tab of this page and its title, when it is a page of the folder tabs. */
	int tabIndex;
	String tabTitle;

	private final SparseArray<RequestCall> requestCalls = new SparseArray<RequestCall>();
	private View loadingView;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	/**
	 * True while the fragment is added and has its view, i.e. when an answer may be shown.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		return isAdded() && getView() != null;
	}

	public void changeCategory(CategoryDO category) {
	}

	void addRequest(int key, RequestCall call) {
		if (call != null) requestCalls.put(key, call);
	}

	boolean isSuccess(int result) {
		return ResponseResult.fromCode(result) == ResponseResult.SUCCESS;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		for (int i = 0; i < requestCalls.size(); i++) {
			requestCalls.valueAt(i).cancel();
		}
		requestCalls.clear();
		handler.removeCallbacksAndMessages(null);
	}

	void showLoading() {
		if (loadingView == null && rootView instanceof ViewGroup) {
			loadingView = new ProgressBar(getActivity());
			((ViewGroup) rootView).addView(loadingView, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	void hideLoading() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * tags of a live item is "begin time,programme name".
	 */
	void bindTags(String tags, TextView tvTime, TextView tvName) {
		String[] parts = tags == null ? new String[0] : tags.split(",", 2);
		tvTime.setText(parts.length > 0 ? parts[0] : "");
		tvName.setText(parts.length > 1 ? parts[1] : "");
	}

	void trackItemClick(int position, String code, String name) {
		MobclickAgent.onItemClick(context, tabTitle, position, code, name);
	}
}
