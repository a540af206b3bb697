package com.velbeno.alpha.ningxia.ui.components.floating;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A floating button that shows once the attached list is scrolled down, and hides at the top of
 * the list or by hide().
 */
public class FloatingActionButton extends TextView {

	public FloatingActionButton(Context context) {
		super(context);
	}

	public FloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void attachToRecyclerView(RecyclerView recyclerView) {
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView rv, int dx, int dy) {
				if (dy > 0) {
					show();
				} else if (!rv.canScrollVertically(-1)) {
					hide();
				}
			}
		});
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
