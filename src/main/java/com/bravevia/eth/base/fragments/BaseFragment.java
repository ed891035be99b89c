/*
 * Base fragment that inflates its layout once and hands the same view back on later onCreateView
 * calls of this instance. On first creation it runs beforeBindView, ButterKnife binding, initView
 * and onViewReady in that order, so bound fields are already set inside initView. The context is
 * held only between onAttach and onDetach. Arguments are read in onCreate and passed to
 * parseArguments, and a Glide RequestManager is created on first use and dropped in onDestroy.
 */
package com.bravevia.eth.base.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public abstract class BaseFragment extends Fragment {
    /**
     * Not cleared in onDestroy, so when this instance builds its view again it gets the same view
     * back and none of the setup hooks run a second time.
     */
    protected View rootView;
    protected LayoutInflater inflater;
    public Context context;
    private RequestManager requestManager;
    protected Bundle arguments;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before parseArguments runs, so subclasses can read either the parameter or this
        // field; it is null when no arguments were set.
        arguments = getArguments();
        parseArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 可以在这里进行统一处理

        if (rootView != null) {
            // 这里直接移除掉父组件，防止出现
            // java.lang.IllegalStateException: The specified child already has a parent. You must call removeView() on the child's parent first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflated with attachToRoot false, because the fragment machinery attaches the
            // returned view to the container.
            rootView = inflater.inflate(getLayoutId(), container, false);
            // Stored before initView because subclasses inflate extra views with it there, as
            // BaseRecyclerFragment does for its footer.
            this.inflater = inflater;

            beforeBindView(rootView);
            ButterKnife.bind(this, rootView);

            initView(rootView);
            onViewReady();
        }

        return rootView;
    }

    protected void parseArguments(Bundle bundle) {

    }

    /**
     * 初始化布局之前准备知识 可以不重写
     */
    protected void beforeBindView(View rootView) {

    }

    /**
     * initView 初始化视图控件
     *
     * @param rootView 当前fragment的view
     */
    protected void initView(View rootView) {
    }

    /**
     * 当fragment关联的view有可能值，不为空，这里默认保证Fragment是可以显示的
     */
    protected void onViewReady() {
    }

    protected abstract int getLayoutId();

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestManager = null;
        arguments = null;
    }

    @SuppressWarnings("unchecked")
    protected final <T extends View> T findView(int viewId) {
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment; this works only after onCreateView has set rootView.
        return (T) this.rootView.findViewById(viewId);
    }

    public final synchronized RequestManager getRequestManager() {
        if (requestManager == null) {
            // Glide.with(this) ties image loads to this fragment's lifecycle; the synchronized
            // null check builds it once, until onDestroy clears it.
            requestManager = Glide.with(this);
        }
        return requestManager;
    }

}
