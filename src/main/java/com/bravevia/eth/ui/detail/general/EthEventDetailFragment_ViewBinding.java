package com.bravevia.eth.ui.detail.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravevia.eth.R;
import com.bravevia.eth.widget.PortraitView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Binds the nine views of the event detail layout to EthEventDetailFragment's fields when
 * constructed with the inflated root, and clears them again in unbind. No listeners are attached,
 * so unbind only nulls fields. Construction must come before unbind, and unbind may run only once.
 */
public class EthEventDetailFragment_ViewBinding implements Unbinder {
  private EthEventDetailFragment target;

  @UiThread
  public EthEventDetailFragment_ViewBinding(EthEventDetailFragment target, View source) {
    this.target = target;

    // Throws if an id is absent under source or its view is not of the requested type; the quoted
    // text names the field in that error.
    target.mImageEvent = Utils.findRequiredViewAsType(source, R.id.iv_event_img, "field 'mImageEvent'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'mTextTitle'", TextView.class);
    target.mTextAuthor = Utils.findRequiredViewAsType(source, R.id.tv_event_author, "field 'mTextAuthor'", TextView.class);
    target.mTextCostDesc = Utils.findRequiredViewAsType(source, R.id.tv_event_cost_desc, "field 'mTextCostDesc'", TextView.class);
    target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.tv_event_status, "field 'mTextStatus'", TextView.class);
    target.mTextStartDate = Utils.findRequiredViewAsType(source, R.id.tv_event_start_date, "field 'mTextStartDate'", TextView.class);
    target.mTextLocation = Utils.findRequiredViewAsType(source, R.id.tv_event_location, "field 'mTextLocation'", TextView.class);
    target.mImageAuthor = Utils.findRequiredViewAsType(source, R.id.civ_author, "field 'mImageAuthor'", PortraitView.class);
    target.htmlTextView = Utils.findRequiredViewAsType(source, R.id.html_text, "field 'htmlTextView'", HtmlTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EthEventDetailFragment target = this.target;
    // A second call throws here because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    // Nulling the fields releases the fragment's references to the view tree.
    target.mImageEvent = null;
    target.mTextTitle = null;
    target.mTextAuthor = null;
    target.mTextCostDesc = null;
    target.mTextStatus = null;
    target.mTextStartDate = null;
    target.mTextLocation = null;
    target.mImageAuthor = null;
    target.htmlTextView = null;
  }
}
