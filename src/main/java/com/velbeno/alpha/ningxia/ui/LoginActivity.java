package com.velbeno.alpha.ningxia.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velbeno.alpha.ningxia.R;
import com.velbeno.alpha.ningxia.sys.AppGlobals;
import com.velbeno.alpha.ningxia.sys.Constants;

/**
 * Panel 5: sign in with phone and code. The sign-in service is not rebuilt, so only the test
 * account (AppGlobals.isTestAccount) passes; any other account is refused with a message.
 */
public class LoginActivity extends Activity {

	private EditText et_phone;
	private EditText et_code;
	private TextView tv_message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_code = (EditText) findViewById(R.id.et_code);
		tv_message = (TextView) findViewById(R.id.tv_message);
		findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		if (AppGlobals.isTestAccount(et_phone.getText().toString(), et_code.getText().toString())) {
			// Only the first sign-in starts the test account's seven days.
			if (AppGlobals.getFirstLoginTime() == 0) {
				AppGlobals.saveFirstLoginTime();
			}
			Constants.needLogin = false;
			finish();
		} else {
			tv_message.setText(R.string.login_refused);
		}
	}
}
