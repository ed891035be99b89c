/*
 * Hosts a share screen that shows the ShareBean from the intent extra "bean" in a web view and
 * adds a content fragment that each subclass supplies. The save and share buttons both go through
 * performAction, which passes the chosen action to that fragment. Storage-write permission is
 * asked for through RxPermissions, and the callback records a grant in storageGranted. Until that
 * flag is set, both buttons only show a toast.
 */
package com.bravevia.eth.ui.detail.share;

import android.view.View;

import io.reactivex.functions.Consumer;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.orhanobut.logger.Logger;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BackActivity;
import com.bravevia.eth.bean.ShareBean;
import com.bravevia.eth.widget.OWebView;

public abstract class ShareActivity extends BackActivity implements View.OnClickListener, Runnable {

    protected OWebView webView;

    protected ShareBean shareBean;

    protected ShareContentFragment contentFragment;

    /**
     * These are the only two values stored in actionType; performAction shares on ACITON_SHARE and
     * saves on anything else.
     */
    private static final int ACITON_SHARE = 1, ACTION_SAVE = 2;

    private int actionType;

    private RxPermissions rxPermissions;

    /**
     * Only the permission callback sets this, and only ever to true; performAction reads it on
     * each click.
     */
    private boolean storageGranted = false;

    private String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    public int getLayoutId() {

        return R.layout.activity_share;
    }

    // Permission: request rxpermissions
    @Override
    public final void requestStoragePermission(){

        super.requestStoragePermission();

        rxPermissions = new RxPermissions(this);

        // requestEach emits one Permission per requested name, so with the single entry the
        // callback runs once per request.
        rxPermissions.requestEach(storagePermissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // The callback has three outcomes: granted sets the flag; denied while a
                        // rationale can still be shown only logs and toasts; denied with no
                        // further prompt toasts and leaves the flag false.
                        if (permission.granted) {
                            storageGranted = true;
                            Logger.i("testRxPermission CallBack onPermissionsGranted() : " + permission.name + " request granted , to do something...");
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            Logger.w("testRxPermission CallBack onPermissionsDenied() : " + permission.name + "request denied");
                            ToastUtils.showLong("拒绝权限，等待下次询问哦");
                        } else {
                            ToastUtils.showLong("拒绝权限，不再弹出询问框，请前往APP应用设置中打开此权限");
                        }
                    }
                });
    }

    @Override
    public void initViews() {

        super.initViews();

        webView = (OWebView) findViewById(R.id.webView);

        // The bean must be present: a null result fails when shareBean.content is read on the next
        // statement.
        shareBean = (ShareBean) getIntent().getSerializableExtra("bean");

        webView.loadContent(shareBean.content, this);

        // The fragment is created after shareBean is read, so a subclass can use the bean when
        // building it.
        contentFragment = createContentFragment();

        addFragment(R.id.fl_content, contentFragment);
    }

    @Override
    @OnClick({R.id.ll_save, R.id.ll_share})
    public void onClick(View v){

        // actionType is set before performAction runs, because that method chooses share or save
        // only from the field.
        switch (v.getId()){
            case R.id.ll_save:
                actionType = ACTION_SAVE;

                performAction();
                break;

            case R.id.ll_share:
                actionType = ACITON_SHARE;

                performAction();
                break;
        }
    }

    private void performAction(){

        // With no grant recorded, neither fragment method is called, whichever button was pressed.
        if(storageGranted){
            if(actionType == ACITON_SHARE)
                contentFragment.share();
            else
                contentFragment.save();
        }else{
            ToastUtils.showLong("请授予文件读写权限");
        }
    }

    /**
     * Subclasses return the fragment that initViews places in fl_content and that performs share
     * and save.
     */
    protected abstract ShareContentFragment createContentFragment();

    public static void validateBean(ShareBean bean){
        if(bean == null){
            return;
        }
    }

    @Override
    public void run() {

    }
}
