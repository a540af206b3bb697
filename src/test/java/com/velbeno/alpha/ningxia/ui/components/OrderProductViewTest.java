/*
 * Exercises the order view, its confirmation dialog and the login screen under Robolectric. A
 * product or subscription is bound into the view, and its button opens a dialog. Confirming that
 * dialog either posts a message on MessageBus or reports to the OnOrderListener. The first test
 * goes from the view into LoginActivity and back, so login state carries between the two steps
 * through the static Constants.needLogin flag and PrefUtils; each test sets that flag itself
 * before building a view. The listener keeps its last report in reported, which stays null until a
 * confirmed order reaches it.
 */
package com.velbeno.alpha.ningxia.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nornezo.sdk.models.product.ProductInfo;
import com.nornezo.sdk.models.product.SubInfo;
import com.velbeno.alpha.ningxia.R;
import com.velbeno.alpha.ningxia.bus.MessageBus;
import com.velbeno.alpha.ningxia.sys.AppGlobals;
import com.velbeno.alpha.ningxia.sys.Constants;
import com.velbeno.alpha.ningxia.ui.LoginActivity;
import com.velbeno.alpha.ningxia.ui.components.listener.OnOrderListener;
import com.velbeno.alpha.ningxia.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The order view, its dialogs and the login screen (panel 5). */
@RunWith(RobolectricTestRunner.class)
public class OrderProductViewTest {

	private Activity activity;
	private Object[] reported;
	/**
	 * Keeps only the latest call, because a second report overwrites the first, so each test reads
	 * reported right after the click it checks.
	 */
	private final OnOrderListener orderListener = new OnOrderListener() {
		@Override
		public void onClick(boolean isOrder, Object info) {
			reported = new Object[]{isOrder, info};
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(Activity.class);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Clicks the order button and then the OK button of the dialog it opens; gives the message. */
	private static String orderAndConfirm(OrderProductView view) {
		view.findViewById(R.id.btn_order).performClick();
		// getLatestDialog returns whichever dialog was shown last, so this relies on the click
		// opening a new one. The message is read from the dialog's decor view because tv_message
		// sits in the dialog's own layout.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String message = text(dialog.getWindow().getDecorView(), R.id.tv_message);
		dialog.findViewById(R.id.btn_ok).performClick();
		// The OK click must dismiss the dialog; callers then check what that click set off.
		assertFalse(dialog.isShowing());
		return message;
	}

	private static LoginActivity signIn(String phone, String code) {
		// setup() runs the activity through create, start and resume so its fields and button
		// exist before the phone and code are typed in.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_phone)).setText(phone);
		((EditText) login.findViewById(R.id.et_code)).setText(code);
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	@Test
	public void orderAsksForLoginFirstThenReportsTheProduct() {
		Constants.needLogin = true;
		// Resetting the first-login time to "0" lets the later check that it is greater than zero
		// show that the successful sign-in wrote a time.
		PrefUtils.getInstance().putString("apply_first_login_time", "0");
		ProductInfo product = new ProductInfo();
		product.productName = "月度会员";
		product.productDesc = "全站畅看";
		product.price = "15元";
		OrderProductView view = new OrderProductView(activity, product);
		view.setOnOrderListener(orderListener);
		assertEquals("月度会员", text(view, R.id.tv_name));
		assertEquals("全站畅看", text(view, R.id.tv_desc));
		assertEquals("15元", text(view, R.id.tv_price));
		assertEquals("订购", text(view, R.id.btn_order));

		final int[] panel = {0};
		MessageBus.OnMessageListener bus = new MessageBus.OnMessageListener() {
			@Override
			public void onMessage(int id, Bundle bundle) {
				panel[0] = id;
			}
		};
		// The bus listener is registered only around the first confirm, so panel holds the id
		// posted by that click alone. Id 5 is expected there, and the order listener must stay
		// untouched.
		MessageBus.getInstance().register(bus);
		assertEquals("请先登录", orderAndConfirm(view));
		MessageBus.getInstance().unregister(bus);
		assertEquals(5, panel[0]);
		assertEquals(null, reported);

		// A successful sign-in finishes LoginActivity and clears needLogin. After that, the same
		// view's confirm text changes to the order question, and the listener receives true plus
		// the very product object.
		assertTrue(signIn("10000000000", "000000").isFinishing());
		assertFalse(Constants.needLogin);
		assertTrue(AppGlobals.getFirstLoginTime() > 0);
		assertEquals("确定订购月度会员吗？", orderAndConfirm(view));
		assertEquals(true, reported[0]);
		assertSame(product, reported[1]);
	}

	@Test
	public void subscriptionOffersUnsubscribeOnlyForTwo() {
		Constants.needLogin = false;
		SubInfo sub = new SubInfo();
		sub.productName = "体育包";
		sub.unsubscribe = 2;
		OrderProductView view = new OrderProductView(activity, sub);
		view.setOnOrderListener(orderListener);
		assertEquals("退订", text(view, R.id.btn_order));
		assertEquals("是否取消体育包订购", orderAndConfirm(view));
		assertEquals(false, reported[0]);
		assertSame(sub, reported[1]);

		sub.unsubscribe = 1;
		view = new OrderProductView(activity, sub);
		assertEquals(View.GONE, view.findViewById(R.id.btn_order).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.layout).getVisibility());
	}

	@Test
	public void loginRefusesOtherAccountsAndKeepsTheFirstLoginTime() {
		Constants.needLogin = true;
		String dayAgo = String.valueOf(System.currentTimeMillis() - 24 * 3600 * 1000L);
		PrefUtils.getInstance().putString("apply_first_login_time", dayAgo);
		for (String[] account : new String[][]{{"10000000000", "123456"}, {"13900000000", "000000"}}) {
			LoginActivity login = signIn(account[0], account[1]);
			assertFalse(login.isFinishing());
			assertEquals(activity.getString(R.string.login_refused), text(login.getWindow().getDecorView(), R.id.tv_message));
			assertTrue(Constants.needLogin);
		}
		assertTrue(signIn("10000000000", "000000").isFinishing());
		assertEquals(dayAgo, PrefUtils.getInstance().getString("apply_first_login_time"));
	}
}
