package com.velbeno.alpha.ningxia.ui.components.recyclerrefreshlayout;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over dataList: one item layout, or one layout per view type (the index in the
 * layout list is the type that getItemType returns). onBindItem returns the ids of the views
 * that report a click to the OnItemClickListener. While hasMore is set a footer row follows the
 * items.
 */
public class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.VH> {

	public static final int TYPE_FOOTER = -1;

	protected List<T> dataList;
	private OnItemClickListener<T> listener;
	private int layoutRes;
	private ArrayList<Integer> layoutResByViewType;
	private boolean hasMore = false;

	public BaseRecyclerViewAdapter(List<T> dataList, OnItemClickListener<T> listener, int layoutRes) {
		this.dataList = dataList;
		this.listener = listener;
		this.layoutRes = layoutRes;
	}

	public BaseRecyclerViewAdapter(List<T> dataList, ArrayList<Integer> layoutResByViewType) {
		this.dataList = dataList;
		this.layoutResByViewType = layoutResByViewType;
	}

	/**
	 * Binds the item at position to the holder's views and returns the ids of the clickable ones.
	 */
	public ArrayList<Integer> onBindItem(VH holder, int position) {
		return null;
	}

	public int getItemType(int position, T item) {
		return 0;
	}

	public void setHasMore(boolean hasMore) {
		if (this.hasMore != hasMore) {
			this.hasMore = hasMore;
			notifyDataSetChanged();
		}
	}

	public boolean hasMore() {
		return hasMore;
	}

	public int getDataCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public int getItemCount() {
		return getDataCount() + (hasMore ? 1 : 0);
	}

	@Override
	public int getItemViewType(int position) {
		return position == getDataCount() ? TYPE_FOOTER : getItemType(position, dataList.get(position));
	}

	@Override
	public VH onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_FOOTER) {
			TextView footer = new TextView(parent.getContext());
			footer.setText("正在加载...");
			footer.setGravity(android.view.Gravity.CENTER);
			footer.setPadding(0, 20, 0, 20);
			return new VH(footer);
		}
		int res = layoutResByViewType != null ? layoutResByViewType.get(viewType) : layoutRes;
		return new VH(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
	}

	@Override
	public void onBindViewHolder(VH holder, final int position) {
		if (position == getDataCount()) {
			return;
		}
		ArrayList<Integer> ids = onBindItem(holder, position);
		if (ids == null || listener == null) {
			return;
		}
		for (int id : ids) {
			holder.getView(id).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemClick(v, position, dataList.get(position));
				}
			});
		}
	}

	public static class VH extends RecyclerView.ViewHolder {
		private final SparseArray<View> views = new SparseArray<View>();

		public VH(View itemView) {
			super(itemView);
		}

		public View getView(int id) {
			View view = views.get(id);
			if (view == null) {
				view = itemView.findViewById(id);
				views.put(id, view);
			}
			return view;
		}
	}

	public interface OnItemClickListener<T> {
		void onItemClick(View view, int position, T item);
	}
}
