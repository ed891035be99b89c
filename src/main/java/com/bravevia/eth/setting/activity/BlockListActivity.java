/*
 * Screen that lists the users the signed-in account has blocked and lets the user unblock them. It
 * plugs into a base recycler-list activity, and the adapter it creates reports unblock taps back
 * here. Refreshes and further pages are fetched from the auth service into the base class's shared
 * callback, and tapping a row opens that user's home page. Unblocking asks for confirmation first
 * and removes the row only after the server confirms.
 */
package com.bravevia.eth.setting.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.bravevia.eth.R;
import com.bravevia.eth.api.ServiceFactory;
import com.bravevia.eth.base.adapter.BaseRecyclerAdapter;
import com.bravevia.eth.base.activities.BaseRecyclerViewActivity;
import com.bravevia.eth.common.format.JsonUtils;
import com.bravevia.eth.model2.UserProfile;
import com.bravevia.eth.g.model.ErrorResponse;
import com.bravevia.eth.setting.blockuser.BlockUserAdapter;
import com.bravevia.eth.user.activities.OtherUserHomeActivity;
import com.bravevia.eth.util.DialogBuilder;
import com.bravevia.eth.util.IntentBuilder;
import com.bravevia.web.sdk.base.AuthService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockListActivity extends BaseRecyclerViewActivity implements BlockUserAdapter.OnUnblockListener {
    /**
     * Created at the end of initView; the list requests and unblock calls below depend on it.
     */
    AuthService authService;

    @Override
    public final void onItemClick(Object item, int position) {
        // Items come from the adapter created below, so each is a UserProfile; navigation uses its
        // userId field.
        UserProfile profile = (UserProfile) item;
        OtherUserHomeActivity.start(getContext(), profile.userId);
    }

    @Override
    public final BaseRecyclerAdapter<UserProfile> createAdapter() {
        // Passes this activity as the unblock listener, so taps on a row's cancel button arrive at
        // onUnblock.
        return new BlockUserAdapter(getContext(), this);
    }

    public static void launch(Context context) {
        IntentBuilder builder = new IntentBuilder();
        builder.context = context;
        context.startActivity(builder.setClass(BlockListActivity.class).intent);
    }

    @Override
    public final void initView() {
        super.initView();

        titleLayout.setBackgroundResource(R.drawable.shape_gradient);
        titleLayout.getCenterTextView().setText(R.string.block_list_title);
        titleLayout.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
        authService = ServiceFactory.createAuthService();
    }

    @Override
    public final void initViews() {
        super.initViews();
    }

    @Override
    public final void onRefresh() {
        // Marks the load as a refresh, so onRefreshRequested asks for the first page instead of
        // the next one.
        refreshing = true;
        adapter.setLoadState(5, true);
        onRefreshRequested();
    }

    @Override
    public final void onRefreshRequested() {
        super.onRefreshRequested();
        // A refresh starts from the first page; otherwise continue from the stored page token
        String id = refreshing ? "" : pageData.nextPageToken;
        authService.getAuthUserBlockList(id).enqueue(callback);

    }

    /**
     * Shows a confirmation dialog; only the positive button sends the delete request, using the
     * profile's id field.
     */
    @Override
    public final void onUnblock(final UserProfile profile) {
        DialogBuilder.confirm(getContext()).content("解除拉黑")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        authService.deleteAuthUserBlock(profile.id).enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                if (response.isSuccessful()) {
                                    // The row is removed locally only after the server accepts the
                                    // delete, and then the whole list is redrawn.
                                    adapter.removeItem(profile);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    try {
                                        // A failed response body is parsed as an ErrorResponse and
                                        // shown; if the body cannot be read, a generic failure
                                        // toast is shown instead.
                                        ErrorResponse error = (ErrorResponse) JsonUtils.fromJson(response.errorBody().string(), ErrorResponse.class);
                                        ToastUtils.showLong(error.toString());
                                    } catch (IOException e) {
                                        ToastUtils.showLong(R.string.req_msg_failed);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                ToastUtils.showLong(R.string.req_msg_failed);
                            }
                        });

                    }})
                .show();
    }
}
