/*
 * Base for content pages with back navigation that adds a storage-permission hook, run after every
 * inherited view hook.
 */
package com.bravevia.eth.base.activities;

/**
 * description：带返回的内容页基类
 */
public abstract class BackActivity extends BaseBackActivity {

    @Override
    protected void initViewHooks() {
        super.initViewHooks();
        requestStoragePermission();
    }

    /**
     * 需要存储权限的页面在此申请
     */
    protected void requestStoragePermission() {
    }
}
