package com.bravevia.eth.ui.detail.general;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Strings;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.fragments.BaseFragment;
import com.bravevia.eth.model2.Activity2;
import com.bravevia.eth.util.BundleBuilder;
import com.bravevia.eth.widget.PortraitView;
import com.bravevia.web.sdk.base.ExhibitionService;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Displays one exhibition fetched by id, using the same layout as the event detail screen.
 * newInstance stores the id in the arguments, initView reads it back and creates the service, and
 * onViewReady enqueues the request. A successful response fills the title, location, start time
 * and HTML body; an unsuccessful response or a failure shows a toast. Unlike the event screen, it
 * sets no status text.
 */
public class EthExhibitionDetailFragment extends BaseFragment {

  @BindView(R.id.iv_event_img)
  ImageView mImageEvent;
  @BindView(R.id.tv_event_title)
  TextView mTextTitle;
  @BindView(R.id.tv_event_author)
  TextView mTextAuthor;
  @BindView(R.id.tv_event_cost_desc)
  TextView mTextCostDesc;
  @BindView(R.id.tv_event_status)
  TextView mTextStatus;
  @BindView(R.id.tv_event_start_date)
  TextView mTextStartDate;
  @BindView(R.id.tv_event_location)
  TextView mTextLocation;
  @BindView(R.id.civ_author)
  PortraitView mImageAuthor;

  @BindView(R.id.html_text)
  HtmlTextView htmlTextView;

  private ExhibitionService exhibitionService;

  private String exhibitionId = "";

  public static Fragment newInstance(String exhibitionId) {
    EthExhibitionDetailFragment fragment = new EthExhibitionDetailFragment();
    Bundle args = new BundleBuilder().put("FIELD_ID", exhibitionId).bundle;
    fragment.setArguments(args);
    return fragment;
  }

  @Override public final int getLayoutId() {
    return R.layout.fragment_event_detail_v2_eth;
  }

  @Override public final void initView(View view) {
    super.initView(view);
    exhibitionService = ServiceFactory.createExhibitionService();
    // Requires newInstance to have set the arguments; the id is read under the same FIELD_ID key
    // it was stored with.
    exhibitionId = getArguments().getString("FIELD_ID");
  }

  @Override public final void onViewReady() {
    super.onViewReady();
    exhibitionService.getExhibitionView(exhibitionId).enqueue(new Callback<Activity2>() {
      @Override public void onResponse(Call<Activity2> call, Response<Activity2> response) {
        if (response.isSuccessful()) {
          final Activity2 event = response.body();
          // Fixed nickname shown as the author, independent of the response.
          final String authorNick = "少儿画";
          mTextAuthor.setText(authorNick);
          mTextTitle.setText(event.title);
          // nullToEmpty keeps a missing city or location from printing as "null"; when both are
          // missing, the text is a single space.
          mTextLocation.setText(Strings.nullToEmpty(event.city) + " " + Strings.nullToEmpty(event.location));
          mTextStartDate.setText(Strings.nullToEmpty(event.startTime));
          mTextCostDesc.setText("");

          // Renders the HTML content and loads the images it references into the same view.
          htmlTextView.setHtml(event.content, new org.sufficientlysecure.htmltextview.HtmlHttpImageGetter(htmlTextView));
        } else {
          ToastUtils.showLong(R.string.req_msg_failed);
        }
      }

      @Override public void onFailure(Call<Activity2> call, Throwable throwable) {
        // Any transport failure shows the same toast as an unsuccessful response.
        ToastUtils.showLong(R.string.req_msg_failed);
      }
    });
  }
}
