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
 * Binds the nine views of the shared detail layout to EthExhibitionDetailFragment's fields and
 * clears them in unbind. The constructor looks each view up once under the inflated root. unbind,
 * allowed once, drops target first and then every field, so the fragment keeps no views
 * afterwards.
 */
public class EthExhibitionDetailFragment_ViewBinding implements Unbinder {
  private EthExhibitionDetailFragment target;

  @UiThread
  public EthExhibitionDetailFragment_ViewBinding(EthExhibitionDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in the error.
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
    EthExhibitionDetailFragment target = this.target;
    // The first unbind sets target to null, so a repeated call throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Fields are cleared only after the check, so a rejected second call changes nothing.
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
