/*
 * Hosts the event list. initContent sets the empty layout's click handler and adds an
 * EventListFragment to lay_container. It then creates the presenter with the fragment as view,
 * this activity as host, and the author id and name read from the launch intent. The presenter is
 * created after the fragment because it needs that fragment instance.
 */
package com.bravevia.eth.user.event;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseBackActivity;
import com.bravevia.eth.ui.empty.EmptyLayout;

public class UserEventActivity extends BaseBackActivity implements EventContract.EventHost {

    @BindView(R.id.lay_error)
    EmptyLayout mEmptyLayout;

    private EventPresenterImpl presenter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_user_event;
    }

    @Override
    public final void initContent() {
        super.initContent();

        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click switches the layout to NETWORK_LOADING unless its error state is 2.
                if (mEmptyLayout.getErrorState() != 2) {
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                }
            }
        });

        EventListFragment fragment = EventListFragment.newInstance();
        addFragment(R.id.lay_container, fragment);
        Intent intent = getIntent();
        // authorId defaults to 0 when the intent lacks it, and authorName is null when the extra
        // is absent.
        presenter = new EventPresenterImpl(fragment, this,
                intent.getLongExtra("authorId", 0),
                intent.getStringExtra("authorName"));
    }
}
