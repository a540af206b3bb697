/*
 * Draws one clickable text tab per page of a ViewPager's adapter in a horizontally scrolling row,
 * and keeps the highlight in step with the pager both ways: a tab click sets the pager's current
 * item, and the pager's page-selected callback restyles the tabs through select. The styling
 * setters and setWeight only store values. So setWeight must come before setViewPager, which picks
 * the layout params, and colours and backgrounds show from the next selection on.
 */
package com.velbeno.alpha.ningxia.ui.components;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbeno.alpha.ningxia.R;

/**
 * A row of tabs titled from a ViewPager's page titles. The tab of the current page takes the
 * selected colour and background, the others the unselected ones; with setWeight(true) the tabs
 * share the width equally. The bar scrolls so that the selected tab shows.
 */
public class TabPageIndicator extends HorizontalScrollView {

	private LinearLayout tabsLayout;
	private ViewPager viewPager;
	private boolean weight = false;
	private int selectedColor = R.color.text_FF9800;
	private int unSelectedColor = R.color.text_666666;
	/**
	 * Zero means no background, since setBackgroundResource(0) removes any background.
	 */
	private int selectedBackground = 0;
	private int unSelectedBackground = 0;

	private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			select(position);
		}
	};

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabsLayout = new LinearLayout(context);
		addView(tabsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setWeight(boolean weight) {
		this.weight = weight;
		// Fill-viewport stretches the tab row to the bar's width, which gives the zero-width,
		// weight-1 tabs that width to divide.
		setFillViewport(weight);
	}

	public void setSelectedColor(int colorRes) {
		selectedColor = colorRes;
	}

	public void setUnSelectedColor(int colorRes) {
		unSelectedColor = colorRes;
	}

	public void setSelectedBackground(int backgroundRes) {
		selectedBackground = backgroundRes;
	}

	public void setUnSelectedBackground(int backgroundRes) {
		unSelectedBackground = backgroundRes;
	}

	public void setViewPager(ViewPager pager) {
		// Unhooks the previous pager so its page changes no longer move these tabs.
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(pageListener);
		}
		viewPager = pager;
		pager.addOnPageChangeListener(pageListener);
		// The pager's adapter must be set before this call; the tab count and titles are read only
		// here, so later adapter changes need another setViewPager.
		tabsLayout.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(30, 15, 30, 15);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(index);
				}
			});
			tabsLayout.addView(tab, weight ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		select(pager.getCurrentItem());
	}

	private void select(int position) {
		for (int i = 0; i < tabsLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabsLayout.getChildAt(i);
			boolean selected = i == position;
			tab.setSelected(selected);
			tab.setTextColor(getResources().getColor(selected ? selectedColor : unSelectedColor));
			tab.setBackgroundResource(selected ? selectedBackground : unSelectedBackground);
		}
		// The chosen tab is scrolled into the middle of the bar once the tabs are laid out.
		final View chosen = tabsLayout.getChildAt(position);
		if (chosen != null) {
			post(new Runnable() {
				@Override
				public void run() {
					// Example: a tab at left 400 and width 200 in a 600-wide bar scrolls to 400 -
					// 200 = 200, putting the tab at 200..400 on screen; HorizontalScrollView
					// clamps values past either end.
					scrollTo(chosen.getLeft() - (getWidth() - chosen.getWidth()) / 2, 0);
				}
			});
		}
	}
}
