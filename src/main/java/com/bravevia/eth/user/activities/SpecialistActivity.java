/*
 * Lists specialists in the recycler screen from BaseRecyclerViewActivity and returns the one the
 * user taps. initInputMethod sets up the title bar and creates userService, which
 * onRefreshRequested then uses to fetch pages of UserInfo. A tap posts the chosen user on the
 * default EventBus and closes the screen.
 */
package com.bravevia.eth.user.activities;

import android.content.Context;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.activities.BaseRecyclerViewActivity;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.model.UserInfo;
import com.bravevia.eth.model.Wrappers;
import com.bravevia.eth.user.adapter.SpecialistAdapter;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.UserService;

import org.greenrobot.eventbus.EventBus;

public class SpecialistActivity extends BaseRecyclerViewActivity {
    private UserService userService;

    @Override
    public void onItemClicked(Object item, int position) {
        UserInfo userInfo = (UserInfo) item;
        // Posts the selection wrapped with code 47 for any EventBus subscriber listening for it,
        // then finishes. The screen itself keeps no result.
        EventBus.getDefault().post(new Wrappers.SecondBox(47, userInfo));
        finish();
    }

    public static void start(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(SpecialistActivity.class).intent);
    }

    @Override
    public void initInputMethod() {
        super.initInputMethod();

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);

        titleLayout.getCenterTextView().setText(R.string.text_specialist);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });

        // onRefreshRequested dereferences userService, so this setup must run before the first
        // refresh.
        userService = ServiceFactory.createUserService();
    }

    @Override
    public void onRefreshRequested() {
        super.onRefreshRequested();
        // A pull-to-refresh sends an empty token to start over. A load-more passes the token the
        // base class saved in pageData, and the shared callback appends the results.
        String nextPageToken = refreshing ? "" : pageData.nextPageToken;
        userService.getSpecialist(nextPageToken)
                .enqueue(callback);
    }

    @Override
    public BaseRecyclerAdapter<UserInfo> createAdapter() {
        return new SpecialistAdapter(this.getContext());
    }
}
