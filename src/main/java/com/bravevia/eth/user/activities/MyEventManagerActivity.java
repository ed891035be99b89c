/*
 * Lists the events the current user has applied to, paging them through the base recycler-list
 * activity, and lets the user withdraw an application. Each refresh fetches a page from the event
 * service and hands the response to the base class's shared callback. Tapping a row opens the
 * event detail screen, while the adapter's own event callback shows a confirm dialog that deletes
 * the application and, on success, reloads the list through autoRefresh.
 */
package com.bravevia.eth.user.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.activities.BaseRecyclerViewActivity;
import com.bravevia.eth.event.EventDetailActivity;
import com.bravevia.eth.event.EventAdapter;
import com.bravevia.eth.g.model.EventInfo;
import com.bravevia.eth.util.DialogUtils2;
import com.bravevia.web.sdk.base.EventService;

import retrofit2.Call;
import retrofit2.Response;

public class MyEventManagerActivity extends BaseRecyclerViewActivity<EventInfo> {

    /**
     * Created lazily on the first refresh and reused afterwards; the cancel-application flow calls
     * the same instance.
     */
    private EventService eventService;

    @Override
    public final void onItemClicked(EventInfo data, int position) {
        // Opens the detail screen for the tapped row, keyed by the event id.
        EventDetailActivity.start(this, data.id);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyEventManagerActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                break;
        }
    }

    @Override
    public final void initInputMethod() {
        super.initInputMethod();
        // The title bar comes from the base class; here it gets the gradient background, the
        // screen title and a back action on its left view.
        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.actionbar_title_my_event);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public final void onRefreshRequested() {
        // The base call runs before the request; which page is asked for depends on the refreshing
        // flag and pageData held by the base class.
        super.onRefreshRequested();
        if (eventService == null) {
            eventService = ServiceFactory.createEventService();
        }
        // An empty token asks for the first page
        eventService.getEventApplyList(refreshing ? "" : pageData.nextPageToken).enqueue(callback);
    }


    @Override
    public final void initViews() {
        super.initViews();
    }

    @Override
    public final BaseRecyclerAdapter<EventInfo> createAdapter() {
        return new EventAdapter(getContext(), new EventAdapter.OnEventClickListener() {
            @Override
            public void onItemClick(final EventInfo event) {
                DialogUtils2.createDialog(getContext(), R.string.dialog_title, R.string.event_apply_cancel).setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion is asynchronous, and the list is reloaded only after the server
                        // confirms, so a failed delete leaves the row in place and shows a toast.
                        eventService.deleteApply(event.id).enqueue(new retrofit2.Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                if (response.isSuccessful()) {
                                    autoRefresh();
                                } else {
                                    // A non-2xx reply and a transport failure both end in the same
                                    // failure toast.
                                    ToastUtils.showLong(R.string.req_msg_failed);
                                }
                            }

                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        });
                    }
                }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    // Cancel does nothing, leaving the application in place.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });
    }
}
