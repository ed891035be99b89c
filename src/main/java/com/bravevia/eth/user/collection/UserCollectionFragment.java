/*
 * Lists the titles of the user's favorites in a ListView, with tv_empty shown while the list is
 * empty. A presenter given through setPresenter is asked to load cached favorites once the view
 * exists, and it answers through setItems, which replaces the adapter's rows. setPresenter
 * therefore has to run before onViewCreated, or nothing is loaded.
 */
package com.bravevia.eth.user.collection;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bravevia.eth.R;
import com.bravevia.eth.user.model.UserFavorites;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户收藏列表：显示每条收藏的标题，视图建好后由presenter读取缓存填充
 */
public final class UserCollectionFragment extends Fragment implements UserCollectionContract.CollectionView {

    private UserCollectionContract.CollectionPresenter presenter;
    /**
     * Created in onCreateView, so setItems must not run before the view exists.
     */
    private ArrayAdapter<String> adapter;

    static UserCollectionFragment newInstance() {
        return new UserCollectionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_user_collection, container, false);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = (ListView) root.findViewById(R.id.lv_collection);
        // The ListView hides itself and shows this view whenever the adapter has no rows.
        listView.setEmptyView(root.findViewById(R.id.tv_empty));
        listView.setAdapter(adapter);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a presenter the list stays empty, and setPresenter itself does not start a load.
        if (presenter != null) {
            presenter.loadCache(getContext());
        }
    }

    @Override
    public void setPresenter(UserCollectionContract.CollectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setItems(List<UserFavorites> items) {
        // Clearing first makes each call a full replacement; ArrayAdapter notifies the list on
        // clear and add by default, so rows redraw without an explicit notifyDataSetChanged.
        adapter.clear();
        for (UserFavorites item : items) {
            adapter.add(item.title);
        }
    }
}
