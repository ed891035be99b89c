/*
 * Binds the views of the auction chat layout into the fragment's fields: the constructor looks up
 * each required view by id under `source`, casts it to the field's type and assigns it, and
 * `unbind` later nulls them again. Three views (avatar, username, simple username) also get
 * debounced click listeners that forward to the fragment's `onViewClicked`. The binder keeps its
 * own references to those three clickable views so that `unbind` can detach their listeners.
 * Construct once on the UI thread with the inflated root; `unbind` may run only once and throws if
 * called again.
 */
package com.bravevia.eth.auction.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravevia.eth.R;
import com.bravevia.eth.ui.empty.EmptyLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PureAuctionYardChatFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until `unbind`; `unbind` uses null here to detect a second call.
	 */
	private PureAuctionYardChatFragment target;

	/**
	 * These hold the clickable views as plain `View`s. `unbind` nulls the fragment's typed fields
	 * before it removes the listeners, so without these copies it could no longer reach the views.
	 */
	private View avatarView;
	private View simpleUsernameView;
	private View usernameView;

	/**
	 * Each ButterKnife `Utils.findRequired*` call throws `IllegalStateException` if the id is
	 * missing under `source`, naming the field from the description string. Casting to the wrong
	 * type also fails here, so a layout change that drops or retypes any of these ids fails at
	 * bind time, not later.
	 */
	@UiThread
	public PureAuctionYardChatFragment_ViewBinding(final PureAuctionYardChatFragment target, View source) {
		this.target = target;

		target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
		target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
		target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layoutStatus'", LinearLayout.class);
		View view;
		// The lookup and the cast are split because the same view is needed both as the typed
		// fragment field and as a plain `View` for the listener. The description names both the
		// field and the method, so a failed lookup reports both.
		view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
		target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
		avatarView = view;
		// ButterKnife's `DebouncingOnClickListener` ignores a click that arrives before it
		// re-enables itself on the main thread after a previous click, so a rapid double tap calls
		// `onViewClicked` once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Uses the final constructor parameter, not `this.target`, so the call does not
				// depend on the binder's field. The listener itself is removed in `unbind`.
				target.onViewClicked(v);
			}
		});
		// The username shares the avatar's handler, so `onViewClicked` must tell the views apart
		// by `v`'s id.
		view = Utils.findRequiredView(source, R.id.tv_username, "field 'tvUsername' and method 'onViewClicked'");
		target.tvUsername = Utils.castView(view, R.id.tv_username, "field 'tvUsername'", TextView.class);
		usernameView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvUserStatus = Utils.findRequiredViewAsType(source, R.id.tv_user_status, "field 'tvUserStatus'", TextView.class);
		target.layoutUser = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'layoutUser'", LinearLayout.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
		target.ivAuctionDoing = Utils.findRequiredViewAsType(source, R.id.iv_auction_doing, "field 'ivAuctionDoing'", ImageView.class);
		target.tvPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_price_label, "field 'tvPriceLabel'", TextView.class);
		target.tvMinAddPrice = Utils.findRequiredViewAsType(source, R.id.tv_min_add_price, "field 'tvMinAddPrice'", TextView.class);
		target.layoutMinAddPrice = Utils.findRequiredViewAsType(source, R.id.layout_min_add_price, "field 'layoutMinAddPrice'", LinearLayout.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
		target.layoutWholeStatus = Utils.findRequiredViewAsType(source, R.id.layout_whole_status, "field 'layoutWholeStatus'", RelativeLayout.class);
		target.simpleTvStatus = Utils.findRequiredViewAsType(source, R.id.simple_tv_status, "field 'simpleTvStatus'", TextView.class);
		target.simpleTvFinish = Utils.findRequiredViewAsType(source, R.id.simple_tv_finish, "field 'simpleTvFinish'", TextView.class);
		target.simpleLayoutStatus = Utils.findRequiredViewAsType(source, R.id.simple_layout_status, "field 'simpleLayoutStatus'", LinearLayout.class);
		// The compact ("simple") header has its own username view, bound to the same click handler
		// as the other two.
		view = Utils.findRequiredView(source, R.id.simple_tv_username, "field 'simpleTvUsername' and method 'onViewClicked'");
		target.simpleTvUsername = Utils.castView(view, R.id.simple_tv_username, "field 'simpleTvUsername'", TextView.class);
		simpleUsernameView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.simpleTvUserStatus = Utils.findRequiredViewAsType(source, R.id.simple_tv_user_status, "field 'simpleTvUserStatus'", TextView.class);
		target.simpleLayoutUser = Utils.findRequiredViewAsType(source, R.id.simple_layout_user, "field 'simpleLayoutUser'", LinearLayout.class);
		target.simpleTvTime = Utils.findRequiredViewAsType(source, R.id.simple_tv_time, "field 'simpleTvTime'", TextView.class);
		target.simpleLayoutTime = Utils.findRequiredViewAsType(source, R.id.simple_layout_time, "field 'simpleLayoutTime'", LinearLayout.class);
		target.simpleIvAuctionDoing = Utils.findRequiredViewAsType(source, R.id.simple_iv_auction_doing, "field 'simpleIvAuctionDoing'", ImageView.class);
		target.simpleTvPriceLabel = Utils.findRequiredViewAsType(source, R.id.simple_tv_price_label, "field 'simpleTvPriceLabel'", TextView.class);
		target.simpleTvPrice = Utils.findRequiredViewAsType(source, R.id.simple_tv_price, "field 'simpleTvPrice'", TextView.class);
		target.simpleLayoutPrice = Utils.findRequiredViewAsType(source, R.id.simple_layout_price, "field 'simpleLayoutPrice'", LinearLayout.class);
		target.simpleLayoutWholeStatus = Utils.findRequiredViewAsType(source, R.id.simple_layout_whole_status, "field 'simpleLayoutWholeStatus'", RelativeLayout.class);
		target.ivAlarm = Utils.findRequiredViewAsType(source, R.id.iv_alarm, "field 'ivAlarm'", ImageView.class);
		target.tvAlarm = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'tvAlarm'", TextView.class);
		target.layoutAlarm = Utils.findRequiredViewAsType(source, R.id.layout_alarm, "field 'layoutAlarm'", LinearLayout.class);
		target.layoutEnterSession = Utils.findRequiredViewAsType(source, R.id.layout_enter_session, "field 'layoutEnterSession'", LinearLayout.class);
		target.layoutWholeAlarm = Utils.findRequiredViewAsType(source, R.id.layout_whole_alarm, "field 'layoutWholeAlarm'", RelativeLayout.class);
		target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
		target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
		target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
		target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
		target.layoutAuctionHistory = Utils.findRequiredViewAsType(source, R.id.layout_auction_history, "field 'layoutAuctionHistory'", RelativeLayout.class);
		target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PureAuctionYardChatFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Every field set in the constructor is nulled, so the fragment does not keep the old view
		// tree alive after its view is destroyed.
		target.tvStatus = null;
		target.tvFinish = null;
		target.layoutStatus = null;
		target.ivAvatar = null;
		target.tvUsername = null;
		target.tvUserStatus = null;
		target.layoutUser = null;
		target.tvTime = null;
		target.layoutTime = null;
		target.ivAuctionDoing = null;
		target.tvPriceLabel = null;
		target.tvMinAddPrice = null;
		target.layoutMinAddPrice = null;
		target.tvPrice = null;
		target.layoutPrice = null;
		target.layoutWholeStatus = null;
		target.simpleTvStatus = null;
		target.simpleTvFinish = null;
		target.simpleLayoutStatus = null;
		target.simpleTvUsername = null;
		target.simpleTvUserStatus = null;
		target.simpleLayoutUser = null;
		target.simpleTvTime = null;
		target.simpleLayoutTime = null;
		target.simpleIvAuctionDoing = null;
		target.simpleTvPriceLabel = null;
		target.simpleTvPrice = null;
		target.simpleLayoutPrice = null;
		target.simpleLayoutWholeStatus = null;
		target.ivAlarm = null;
		target.tvAlarm = null;
		target.layoutAlarm = null;
		target.layoutEnterSession = null;
		target.layoutWholeAlarm = null;
		target.layoutTop = null;
		target.swipeTarget = null;
		target.swipeToLoadLayout = null;
		target.errorLayout = null;
		target.layoutAuctionHistory = null;
		target.ivRefresh = null;

		// Listeners are detached last, through the binder's own references, because
		// `target.ivAvatar` and the other typed fields are already null at this point.
		avatarView.setOnClickListener(null);
		avatarView = null;
		usernameView.setOnClickListener(null);
		usernameView = null;
		simpleUsernameView.setOnClickListener(null);
		simpleUsernameView = null;
	}
}
