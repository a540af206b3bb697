package com.velbeno.alpha.ningxia.ui.wasuplayer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.velbeno.alpha.ningxia.R;
import com.nornezo.sdk.models.catalog.Content;

/**
 * The player's screen in its plainest form: it shows the content it was given (name, code and
 * the parent code: "parent_code" from the screens, "parent_live_code" from the alarm). There is
 * no stream to play.
 */
public class VideoPlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_player);
		Bundle extras = getIntent().getExtras();
		if (extras == null) return;
		Content content = (Content) extras.getSerializable("content");
		if (content != null) {
			((TextView) findViewById(R.id.player_name)).setText(content.name);
			((TextView) findViewById(R.id.player_code)).setText(content.code);
		}
		((TextView) findViewById(R.id.player_parent_code)).setText(
				extras.getString("parent_code", extras.getString("parent_live_code")));
	}
}
