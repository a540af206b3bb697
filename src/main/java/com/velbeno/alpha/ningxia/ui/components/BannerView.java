/*
 * Shows a list of contents as ViewPager pages, each with an image and a name strip, turns the page
 * on a Handler timer, and reports taps to a listener. setData copies the list and installs a new
 * adapter. startAutoPlay and stopAutoPlay post and remove the same self-rescheduling Runnable, and
 * the playing flag ensures only one chain runs.
 */
package com.velbeno.alpha.ningxia.ui.components;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornezo.sdk.models.catalog.Content;
import com.nornezo.sdk.models.catalog.ImageFile;
import com.velbeno.alpha.ningxia.R;
import com.velbeno.alpha.ningxia.utils.ImageFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner of a category page: one page per content (picture and name), turned every few
 * seconds while autoplay runs; a tap reports the content to the listener.
 */
public class BannerView extends FrameLayout {

	/**
	 * Delay between page turns, in milliseconds.
	 */
	private static final long INTERVAL = 4000;

	private final ViewPager viewPager;
	/**
	 * Bound to the looper of the thread that constructs the view, so the timer runs on that
	 * thread.
	 */
	private final Handler handler = new Handler();
	private List<Content> contents = new ArrayList<Content>();
	private OnBannerClickListener listener;
	private boolean playing = false;

	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			if (contents.size() > 1) {
				// Wraps back to the first page: with 3 pages, index 2 advances to (2 + 1) % 3 = 0.
				// A single page is never moved.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % contents.size());
			}
			// The Runnable reposts itself on every run, so the loop continues until stopAutoPlay
			// removes it.
			handler.postDelayed(this, INTERVAL);
		}
	};

	public BannerView(Context context) {
		super(context);
		viewPager = new ViewPager(context);
		// 180 dp converted to pixels, e.g. a density of 2.0 gives 360.
		int height = (int) (180 * getResources().getDisplayMetrics().density);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, height));
	}

	/**
	 * The banner keeps its own copy of the contents.
	 */
	public void setData(List<Content> data, OnBannerClickListener listener) {
		this.contents = new ArrayList<Content>(data);
		this.listener = listener;
		// A fresh adapter makes the pager rebuild its pages from the copied list.
		viewPager.setAdapter(new BannerAdapter());
	}

	public void startAutoPlay() {
		// Without this check, a second call would start a second chain and the pages would turn
		// twice as often.
		if (!playing) {
			playing = true;
			handler.postDelayed(next, INTERVAL);
		}
	}

	public void stopAutoPlay() {
		playing = false;
		handler.removeCallbacks(next);
	}

	public interface OnBannerClickListener {
		void onBannerClick(Content data, int position, View view);
	}

	private class BannerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return contents.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			final Content content = contents.get(position);
			FrameLayout page = new FrameLayout(getContext());
			SimpleDraweeView image = new SimpleDraweeView(getContext());
			image.getHierarchy().setPlaceholderImage(R.drawable.img_default);
			// Passes the types "6", "5" and "3" to findImage; if it returns null, the placeholder
			// stays.
			ImageFile imageFile = ImageFileUtils.findImage(content.getImageFiles(), "6", "5", "3");
			if (imageFile != null) {
				image.setImageURI(Uri.parse(imageFile.url));
			}
			page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			TextView name = new TextView(getContext());
			name.setText(content.name);
			name.setTextColor(getResources().getColor(R.color.white));
			// Black at about half alpha, drawn behind the name.
			name.setBackgroundColor(0x80000000);
			name.setPadding(12, 6, 12, 6);
			page.addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			page.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onBannerClick(content, position, v);
					}
				}
			});
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
