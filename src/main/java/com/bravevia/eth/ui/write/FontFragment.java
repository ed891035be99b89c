package com.bravevia.eth.ui.write;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.bravevia.eth.R;
import com.bravevia.eth.base.fragments.BaseFragment;

/**
 * 写文章的字体面板：标题大小、颜色，粗体、斜体、删除线三个开关，以及左、中、右三选一的对齐。
 */
public class FontFragment extends BaseFragment {
    RecyclerView mRecyclerTitle;
    RecyclerView mRecyclerColor;
    ImageButton mBtnBold;
    ImageButton mBtnItalic;
    ImageButton mBtnMidLine;
    ImageButton mBtnAlignLeft;
    ImageButton mBtnAlignCenter;
    ImageButton mBtnAlignRight;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_font;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mRecyclerTitle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerTitle.setAdapter(new TitleSizeAdapter(getContext()));
        mRecyclerColor.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBtnAlignLeft.setSelected(true);
    }

    void onClick(View v) {
        if (v == mBtnAlignLeft || v == mBtnAlignCenter || v == mBtnAlignRight) {
            mBtnAlignLeft.setSelected(v == mBtnAlignLeft);
            mBtnAlignCenter.setSelected(v == mBtnAlignCenter);
            mBtnAlignRight.setSelected(v == mBtnAlignRight);
        } else {
            v.setSelected(!v.isSelected());
        }
    }
}
