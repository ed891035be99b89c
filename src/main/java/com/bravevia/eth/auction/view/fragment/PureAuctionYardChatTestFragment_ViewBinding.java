/*
 * Binds the test fragment's five `@BindView` fields by looking up each required id under `source`
 * and casting it, and `unbind` nulls them again. It sets no listeners, since the fragment attaches
 * its own Send listener in `initView`.
 */
package com.bravevia.eth.auction.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;

public class PureAuctionYardChatTestFragment_ViewBinding implements Unbinder {
	private PureAuctionYardChatTestFragment target;

	/**
	 * A missing id or mismatched view type throws here, naming the field.
	 */
	@UiThread
	public PureAuctionYardChatTestFragment_ViewBinding(PureAuctionYardChatTestFragment target, View source) {
		this.target = target;

		target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
		target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
		target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
		target.centect = Utils.findRequiredViewAsType(source, R.id.centect, "field 'centect'", Button.class);
		target.layoutAuctionHistory = Utils.findRequiredViewAsType(source, R.id.layout_auction_history, "field 'layoutAuctionHistory'", LinearLayout.class);
	}

	/**
	 * Clears the target first so a second call throws `IllegalStateException`, then nulls each
	 * bound field so the fragment releases its views.
	 */
	@Override
	@CallSuper
	public void unbind() {
		PureAuctionYardChatTestFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.editText = null;
		target.textview = null;
		target.send = null;
		target.centect = null;
		target.layoutAuctionHistory = null;
	}
}
