/*
 * Main screen: a ViewPager of category pages under a TabPageIndicator, plus an overlay panel
 * driven by the fragment back stack. Page 0 is a 精选 category built here, followed by
 * AppGlobals.categories. While it is alive, the activity listens on MessageBus and turns panel ids
 * either into fragments shown in the panel or into other activities. A back-stack listener keeps
 * the panel's visibility and title in step with the stack.
 */
package com.velbeno.alpha.ningxia.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.velbeno.alpha.ningxia.R;
import com.velbeno.alpha.ningxia.bus.MessageBus;
import com.velbeno.alpha.ningxia.model.CategoryDO;
import com.velbeno.alpha.ningxia.sys.AppGlobals;
import com.velbeno.alpha.ningxia.ui.components.TabPageIndicator;
import com.velbeno.alpha.ningxia.ui.fragemnt.CategoryListFragmentPro;
import com.velbeno.alpha.ningxia.ui.fragemnt.CategoryProgramFragment;
import com.velbeno.alpha.ningxia.ui.fragemnt.CategoryProgramsFragment;
import com.velbeno.alpha.ningxia.ui.wasuplayer.VideoPlayerActivity;
import com.velbeno.alpha.ningxia.utils.ChannelRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: a category bar over the pages of 精选 and AppGlobals.categories, and the panels that
 * the pages post on MessageBus (3 filter page, 4 player, 5 login, 12 category page, 21 web page).
 */
public class HomeActivity extends FragmentActivity implements MessageBus.OnMessageListener {

	/**
	 * Pager order: the root category at index 0, then the global categories in their own order.
	 */
	private final List<CategoryDO> categories = new ArrayList<CategoryDO>();
	private View panel;
	private TextView panelTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		CategoryDO root = new CategoryDO();
		root.name = "精选";
		root.cid = AppGlobals.cid;
		root.type_name = "jx";
		categories.add(root);
		categories.addAll(AppGlobals.categories);

		ViewPager pager = (ViewPager) findViewById(R.id.home_pager);
		pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				CategoryDO category = categories.get(position);
				// A category whose type_name has a ChannelRegistry entry gets a list page; every
				// other category gets a programmes page keyed by its cid.
				if (ChannelRegistry.firstItem(category.type_name) != null) {
					return CategoryListFragmentPro.newInstance(category);
				}
				return CategoryProgramsFragment.newInstance(category.cid);
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return categories.get(position).name;
			}

			@Override
			public int getCount() {
				return categories.size();
			}
		});
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.home_indicator);
		indicator.setSelectedColor(R.color.white);
		indicator.setUnSelectedColor(R.color.text_666666);
		indicator.setSelectedBackground(R.color.text_FF9800);
		indicator.setUnSelectedBackground(R.color.line_d7d8d9);
		indicator.setViewPager(pager);

		panel = findViewById(R.id.panel);
		panelTitle = (TextView) findViewById(R.id.panel_title);
		// The back button goes through onBackPressed, which pops the top panel fragment while the
		// back stack is not empty.
		findViewById(R.id.panel_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		getSupportFragmentManager().addOnBackStackChangedListener(
				new FragmentManager.OnBackStackChangedListener() {
					@Override
					public void onBackStackChanged() {
						FragmentManager fm = getSupportFragmentManager();
						int count = fm.getBackStackEntryCount();
						// With no entries the panel is hidden; otherwise its title is the name of
						// the top entry, which showPanel set from the title.
						panel.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
						if (count > 0) {
							panelTitle.setText(fm.getBackStackEntryAt(count - 1).getName());
						}
					}
				});
		// Registered here and unregistered in onDestroy, so the bus does not call a destroyed
		// activity.
		MessageBus.getInstance().register(this);
	}

	@Override
	protected void onDestroy() {
		MessageBus.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onMessage(int id, Bundle bundle) {
		switch (id) {
			case 3:
				// Panel 3 expects a CategoryDO under the key category; mArea and mFilter become
				// the country and orderType arguments, each defaulting to empty text.
				CategoryDO category = (CategoryDO) bundle.getSerializable("category");
				CategoryProgramFragment programs = CategoryProgramFragment.newInstance(category.cid);
				programs.getArguments().putString("country", bundle.getString("mArea", ""));
				programs.getArguments().putString("orderType", bundle.getString("mFilter", ""));
				showPanel(programs, category.name);
				break;
			case 4:
				startActivity(new Intent(this, VideoPlayerActivity.class).putExtras(bundle));
				break;
			case 5:
				startActivity(new Intent(this, LoginActivity.class));
				break;
			case 12:
				String code = bundle.getString("categoryCode");
				// Panel 12 opens the programmes of categoryCode, narrowed to curFolderCode when
				// that key is present; the title falls back to empty text.
				showPanel(bundle.containsKey("curFolderCode")
						? CategoryProgramsFragment.newInstance(code, bundle.getString("curFolderCode"))
						: CategoryProgramsFragment.newInstance(code), bundle.getString("categoryName", ""));
				break;
			case 21:
				// The url goes to whatever app handles ACTION_VIEW for it; any id not listed here
				// is ignored.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bundle.getString("url"))));
				break;
		}
	}

	private void showPanel(Fragment fragment, String title) {
		// replace swaps the fragment in the panel, and addToBackStack names the entry with the
		// title, so Back restores the previous panel or empties the stack.
		getSupportFragmentManager().beginTransaction().replace(R.id.panel_body, fragment)
				.addToBackStack(title).commit();
	}
}
