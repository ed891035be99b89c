/*
 * Copies views from a source view into fields of a ProductActivity and wires five click handlers
 * to its methods; unbind undoes both. The constructor looks each view up by id and casts it to the
 * field's type, and a lookup throws if the id is absent or the type is wrong. For each clickable
 * view it also keeps the View in a private field, so unbind can later detach that view's listener.
 * Unbind nulls the target first, so a second call throws instead of clearing again.
 */
package com.bravevia.eth.goodinfo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.goodinfo.widget.NoScrollViewPager;

public class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  /**
   * Clickable views are held here, apart from the target's fields, so their listeners can be
   * removed in unbind.
   */
  private View viewCommentButton;

  private View viewCollect;

  private View viewPraise;

  private View viewAddShopCart;

  private View viewShop;

  /**
   * Must run on the UI thread, and the layout must contain every id below, or the matching lookup
   * throws.
   */
  @UiThread
  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", NoScrollViewPager.class);
    target.layoutAction = Utils.findRequiredViewAsType(source, R.id.layout_action, "field 'layoutAction'", LinearLayout.class);
    // This view is both stored in a field and given a click handler, so it is found once and then
    // cast rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.layout_comment_button, "field 'layoutCommentButton' and method 'commentButtonClick'");
    target.layoutCommentButton = Utils.castView(view, R.id.layout_comment_button, "field 'layoutCommentButton'", LinearLayout.class);
    viewCommentButton = view;
    // DebouncingOnClickListener ignores a click that closely follows another, so rapid taps reach
    // commentButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentButtonClick();
      }
    });
    target.layoutChat = Utils.findRequiredViewAsType(source, R.id.layout_chat, "field 'layoutChat'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_collect, "field 'layoutCollect' and method 'collect'");
    target.layoutCollect = Utils.castView(view, R.id.layout_collect, "field 'layoutCollect'", LinearLayout.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_praise, "field 'layoutPraise' and method 'praise'");
    target.layoutPraise = Utils.castView(view, R.id.layout_praise, "field 'layoutPraise'", LinearLayout.class);
    viewPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praise();
      }
    });
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_shop_cart, "field 'tvAddShopCart' and method 'tvAddShopCart'");
    target.tvAddShopCart = Utils.castView(view, R.id.tv_add_shop_cart, "field 'tvAddShopCart'", TextView.class);
    viewAddShopCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAddShopCart();
      }
    });
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    // The shop layout is bound only for its click, so it is not cast and nothing is stored on the
    // target; viewShop is its only reference here.
    view = Utils.findRequiredView(source, R.id.layout_shop, "method 'shop'");
    viewShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shop();
      }
    });
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this method to release the
   * bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductActivity target = this.target;
    // target is nulled on the next line, so a repeated unbind fails here rather than on the
    // already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.layoutAction = null;
    target.layoutCommentButton = null;
    target.layoutChat = null;
    target.layoutCollect = null;
    target.ivCollect = null;
    target.layoutPraise = null;
    target.ivPraise = null;
    target.tvAddShopCart = null;
    target.tvBuy = null;
    target.titleLayout = null;

    // The anonymous handlers capture the activity, so detaching them stops these views from
    // keeping it reachable.
    viewCommentButton.setOnClickListener(null);
    viewCommentButton = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewPraise.setOnClickListener(null);
    viewPraise = null;
    viewAddShopCart.setOnClickListener(null);
    viewAddShopCart = null;
    viewShop.setOnClickListener(null);
    viewShop = null;
  }
}
