/*
 * Builds a vertically stacked, centred pair of an image above a text entirely in code, so no
 * layout resource is needed. The two setters fill the image and the text after construction.
 */
package com.velbeno.alpha.ningxia.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The empty state of a list: a picture above a line of text.
 */
public class EmptyView extends LinearLayout {

	private ImageView img_empty;
	private TextView desc_empty;

	public EmptyView(Context context) {
		this(context, null);
	}

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Centres both children within the whole area the view is given.
		setGravity(Gravity.CENTER);
		img_empty = new ImageView(context);
		addView(img_empty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		desc_empty = new TextView(context);
		desc_empty.setGravity(Gravity.CENTER);
		addView(desc_empty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setImg_empty(int drawableRes) {
		img_empty.setImageResource(drawableRes);
	}

	public void setDesc_empty(String desc) {
		desc_empty.setText(desc);
	}
}
