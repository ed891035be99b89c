/*
 * Displays one event fetched by id. newInstance stores the id in the arguments, initView reads it
 * back and creates the service, and onViewReady enqueues the request. A successful response fills
 * the title, location, start time, status and HTML body, then posts the event's apply status on
 * the default EventBus; an unsuccessful response or a failure shows a toast. The pending call is
 * kept so onDestroy can cancel it.
 */
package com.bravevia.eth.ui.detail.general;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.fragments.BaseFragment;
import com.bravevia.eth.g.model.EventInfo;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.util.BundleBuilder;
import com.bravevia.eth.widget.PortraitView;
import com.bravevia.web.sdk.base.EventService;

import org.greenrobot.eventbus.EventBus;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EthEventDetailFragment extends BaseFragment {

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

  private EventService eventService;

  /**
   * Replaced in initView by the id read from the arguments.
   */
  private String eventId = "";

  /**
   * Kept so onDestroy can cancel the request if it is still running.
   */
  private Call<EventInfo> eventCall;

  public static Fragment newInstance(String eventId) {
    EthEventDetailFragment fragment = new EthEventDetailFragment();
    Bundle args = new BundleBuilder().put("FIELD_ID", eventId).bundle;
    fragment.setArguments(args);
    return fragment;
  }

  @Override public final int getLayoutId() {
    return R.layout.fragment_event_detail_v2_eth;
  }

  @Override public final void initView(View view) {
    super.initView(view);
    eventService = ServiceFactory.createEventService();
    // Relies on newInstance having stored the id under FIELD_ID; without arguments getArguments
    // returns null and this line throws.
    eventId = getArguments().getString("FIELD_ID");
  }

  @Override public final void onViewReady() {
    super.onViewReady();
    eventCall = eventService.getEventView(eventId);
    eventCall.enqueue(new Callback<EventInfo>() {
      @Override public void onResponse(Call<EventInfo> call, Response<EventInfo> response) {
        if (response.isSuccessful()) {
          final EventInfo event = response.body();
          // The author line shows this fixed nickname rather than a value from the response.
          final String authorNick = "少儿画";
          mTextAuthor.setText(authorNick);
          mTextTitle.setText(event.title);
          // City and location are joined with a single space.
          mTextLocation.setText(event.getCity() + " " + event.getLocation());
          mTextStartDate.setText(event.startTime);
          mTextCostDesc.setText("");
          String status = "";
          // Status 1, 2 and 3 pick the ended, applying and applying-ended strings; any other value
          // leaves the status text empty.
          switch (event.status) {
            case 1:
              status = getString(R.string.event_status_end);
              break;
            case 2:
              status = getString(R.string.event_status_applying);
              break;
            case 3:
              status = getString(R.string.event_status_end_applying);
              break;
          }
          mTextStatus.setText(status);

          // The image getter loads images referenced by the HTML and shows them in the same view.
          htmlTextView.setHtml(event.content, new org.sufficientlysecure.htmltextview.HtmlHttpImageGetter(htmlTextView));
          // Posts a ThirdBox carrying 8 and the event's apply status to whatever subscribers are
          // registered.
          EventBus.getDefault().post(new Wrappers.ThirdBox(8, event.getApplyStatus()));
        } else {
          ToastUtils.showLong(R.string.req_msg_failed);
        }
      }

      @Override public void onFailure(Call<EventInfo> call, Throwable throwable) {
        // A call cancelled by onDestroy also arrives here, and this check keeps it from showing a
        // toast.
        if (call.isCanceled()) {
          return;
        }
        ToastUtils.showLong(R.string.req_msg_failed);
      }
    });
  }

  @Override public void onDestroy() {
    if (eventCall != null) {
      // Cancelling keeps onResponse from updating the views of a destroyed fragment; the cancelled
      // call reaches onFailure instead.
      eventCall.cancel();
    }
    super.onDestroy();
  }
}
