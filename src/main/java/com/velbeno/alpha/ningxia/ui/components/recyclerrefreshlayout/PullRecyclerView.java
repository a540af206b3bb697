/*
 * Stacks a SwipeRefreshLayout holding a RecyclerView under a hidden EmptyView in one frame, and
 * drives paging through one loading flag. A pull, autoRefresh or a scroll to the last row sets the
 * flag and calls the matching listener; requestComplete or showEmpty clears it and stops the
 * spinner. The RecyclerView's adapter is a HeaderAdapter wrapping the caller's
 * BaseRecyclerViewAdapter, so the positions it sees count the header views first.
 * setRecyclerViewAdapter must run before getHeaderAdapter returns anything to add headers to.
 */
package com.velbeno.alpha.ningxia.ui.components.recyclerrefreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velbeno.alpha.ningxia.ui.components.EmptyView;

import java.util.ArrayList;

/**
 * A RecyclerView under pull to refresh, with header views (the banner), an empty view with
 * picture and text, and load more when the end of the list shows while the adapter has more.
 */
public class PullRecyclerView extends FrameLayout {

	private SwipeRefreshLayout swipeLayout;
	private RecyclerView recyclerView;
	private EmptyView emptyView;
	private BaseRecyclerViewAdapter baseAdapter;
	private HeaderAdapter headerAdapter;
	private OnRequestRefreshListener refreshListener;
	private OnRequestMoreListener moreListener;
	/**
	 * Blocks further load-more calls until requestComplete; refresh sets it too, so scrolling
	 * during a refresh asks for nothing.
	 */
	private boolean loading = false;

	public PullRecyclerView(Context context) {
		this(context, null);
	}

	public PullRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		swipeLayout = new SwipeRefreshLayout(context);
		recyclerView = new RecyclerView(context);
		swipeLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(swipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		emptyView = new EmptyView(context);
		emptyView.setVisibility(View.GONE);
		addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				beginRefresh();
			}
		});
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView rv, int dx, int dy) {
				if (loading || moreListener == null || baseAdapter == null || !baseAdapter.hasMore()
						|| !(rv.getLayoutManager() instanceof LinearLayoutManager)) {
					return;
				}
				// Needs a LinearLayoutManager or a subclass such as GridLayoutManager, because the
				// last visible position is read from it.
				int last = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
				// This is the last row of the wrapper. With 2 headers, 10 items and hasMore the
				// count is 2 + 10 + 1 = 13, so load more fires once position 12, the footer, is
				// visible.
				if (last >= headerAdapter.getItemCount() - 1) {
					loading = true;
					moreListener.onLoadMore();
				}
			}
		});
	}

	private void beginRefresh() {
		loading = true;
		if (refreshListener != null) {
			refreshListener.onRefresh();
		} else {
			// With no refresh listener the pull ends at once, so the spinner does not keep
			// spinning.
			requestComplete();
		}
	}

	/**
	 * Shows the refresh spinner and asks the refresh listener for the first page.
	 */
	public void autoRefresh() {
		swipeLayout.setRefreshing(true);
		beginRefresh();
	}

	/**
	 * Ends a refresh or a load more.
	 */
	public void requestComplete() {
		loading = false;
		swipeLayout.setRefreshing(false);
	}

	/**
	 * Ends the request; the picture and text show while the list has no items.
	 */
	public void showEmpty(int drawableRes, String msg) {
		requestComplete();
		emptyView.setImg_empty(drawableRes);
		emptyView.setDesc_empty(msg);
		// When items are present they stay and the empty view stays hidden; only its text and
		// picture are updated.
		if (baseAdapter == null || baseAdapter.getDataCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
		recyclerView.setLayoutManager(layoutManager);
	}

	public void setAllowPullToRefresh(boolean allow) {
		swipeLayout.setEnabled(allow);
	}

	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	public BaseRecyclerViewAdapter getBaseRecyclerViewAdapter() {
		return baseAdapter;
	}

	public HeaderAdapter getHeaderAdapter() {
		return headerAdapter;
	}

	public void setRecyclerViewAdapter(BaseRecyclerViewAdapter adapter) {
		baseAdapter = adapter;
		// A new wrapper is made each time, so headers added to an earlier one are lost when the
		// adapter is replaced.
		headerAdapter = new HeaderAdapter(adapter);
		adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				// Hides the empty view once data arrives after showEmpty; it is only ever shown by
				// showEmpty.
				if (baseAdapter.getDataCount() > 0) {
					emptyView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				onChanged();
			}
		});
		recyclerView.setAdapter(headerAdapter);
	}

	public void setOnRequestRefresh(OnRequestRefreshListener listener) {
		this.refreshListener = listener;
	}

	public void setOnRequestMore(OnRequestMoreListener listener) {
		this.moreListener = listener;
	}

	/**
	 * A position before the first item scrolls to the top.
	 */
	public void scrollToPosition(int position) {
		// Positions are counted in the wrapper, headers first, so data item i sits at i plus the
		// header count.
		recyclerView.scrollToPosition(Math.max(position, 0));
	}

	public interface OnRequestRefreshListener {
		void onRefresh();
	}

	public interface OnRequestMoreListener {
		void onLoadMore();
	}

	/**
	 * Puts header views before the items of the wrapped adapter.
	 */
	public static class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		/**
		 * Header i gets view type TYPE_HEADER - i (-1000, -1001, ...), one type per header, so
		 * each header gets its own holder. Inner types above -1000, such as the footer's -1 and
		 * the default item type 0, pass through to the wrapped adapter.
		 */
		private static final int TYPE_HEADER = -1000;
		private final ArrayList<View> headers = new ArrayList<View>();
		private final BaseRecyclerViewAdapter inner;

		HeaderAdapter(BaseRecyclerViewAdapter inner) {
			this.inner = inner;
			inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onItemRangeChanged(int positionStart, int itemCount) {
					// Inner positions shift by the header count: a change at inner position 3 with
					// 2 headers is announced at 5.
					notifyItemRangeChanged(positionStart + headers.size(), itemCount);
				}

				@Override
				public void onItemRangeInserted(int positionStart, int itemCount) {
					notifyItemRangeInserted(positionStart + headers.size(), itemCount);
				}

				@Override
				public void onItemRangeRemoved(int positionStart, int itemCount) {
					notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
				}

				@Override
				public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
					notifyDataSetChanged();
				}
			});
		}

		public boolean containsHeader(View view) {
			return headers.contains(view);
		}

		public void addHeader(View view) {
			headers.add(view);
			notifyDataSetChanged();
		}

		public void clearHeaders() {
			headers.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getItemCount() {
			return headers.size() + inner.getItemCount();
		}

		@Override
		public int getItemViewType(int position) {
			if (position < headers.size()) {
				return TYPE_HEADER - position;
			}
			return inner.getItemViewType(position - headers.size());
		}

		@Override
		@SuppressWarnings("unchecked")
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType <= TYPE_HEADER) {
				View header = headers.get(TYPE_HEADER - viewType);
				// A view can have only one parent, so a header still attached elsewhere is
				// detached first; adding an attached view would throw.
				if (header.getParent() != null) {
					((ViewGroup) header.getParent()).removeView(header);
				}
				header.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				return new BaseRecyclerViewAdapter.VH(header);
			}
			return inner.onCreateViewHolder(parent, viewType);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Header holders are complete once created; only inner positions are forwarded,
			// shifted back by the header count.
			if (position >= headers.size()) {
				inner.onBindViewHolder((BaseRecyclerViewAdapter.VH) holder, position - headers.size());
			}
		}
	}
}
