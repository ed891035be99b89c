/*
 * Fragment whose layout is the search navigation view. It returns that layout id, and
 * SearchNavFragment_ViewBinding fills its container and its two price input fields from that
 * layout.
 */
package com.bravevia.eth.home.view;

import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bravevia.eth.R;
import com.bravevia.eth.base.fragments.BaseFragment;

public class SearchNavFragment extends BaseFragment {
    @BindView(R.id.ll_container)
    LinearLayout ll_container;

    @BindView(R.id.et_price_1)
    EditText et_price_1;

    @BindView(R.id.et_price_2)
    EditText et_price_2;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_search_outputstream_navi;
    }
}
