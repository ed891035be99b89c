/*
 * ButterKnife binder for CategorySearchActivity. The constructor looks up the drawer and the title
 * bar by id inside the source view and writes them into the activity's fields. unbind clears those
 * fields and the stored target, so a binder can be unbound only once.
 */
package com.bravevia.eth.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class CategorySearchActivity_ViewBinding implements Unbinder {
    private CategorySearchActivity target;

    @UiThread
    public CategorySearchActivity_ViewBinding(CategorySearchActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted field name is used in that error.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategorySearchActivity target = this.target;
        // The target is set to null on the first unbind, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerLayout = null;
        target.titleLayout = null;
    }
}
