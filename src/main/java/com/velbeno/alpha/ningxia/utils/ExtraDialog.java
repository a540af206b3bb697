/*
 * Builds a title-less dialog from a caller's layout. The Builder stores the message and each
 * button's text and listener; create inflates the layout, fills tv_message, btn_ok and btn_cancel,
 * and installs the view. A button click forwards the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE
 * to its listener without dismissing, so the listener decides whether to close.
 */
package com.velbeno.alpha.ningxia.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velbeno.alpha.ningxia.R;

/**
 * A dialog of a message and two buttons, built from a layout with tv_message, btn_ok and
 * btn_cancel.
 */
public class ExtraDialog extends Dialog {

	public ExtraDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context context;
		private final int layoutRes;
		private String message;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context, int layoutRes) {
			this.context = context;
			this.layoutRes = layoutRes;
		}

		/**
		 * The resource-id overloads resolve the string through the context at call time and
		 * delegate to the String form.
		 */
		public Builder setMessage(int message) {
			return setMessage(context.getString(message));
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
			return setPositiveButton(context.getString(text), listener);
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
			return setNegativeButton(context.getString(text), listener);
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public ExtraDialog create() {
			ExtraDialog dialog = new ExtraDialog(context);
			// Must come before setContentView, because requesting a window feature after content
			// is added throws.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Inflated with no parent, so the layout root's own layout_ attributes are not
			// applied.
			View view = LayoutInflater.from(context).inflate(layoutRes, null);
			((TextView) view.findViewById(R.id.tv_message)).setText(message);
			bindButton(dialog, (TextView) view.findViewById(R.id.btn_ok), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
			bindButton(dialog, (TextView) view.findViewById(R.id.btn_cancel), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(view);
			return dialog;
		}

		private void bindButton(final ExtraDialog dialog, TextView button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The text and listener are the values held when create ran; later setter
					// calls affect only dialogs created afterwards.
					listener.onClick(dialog, which);
				}
			});
		}
	}
}
