/*
 * Activity that shows the activity_product_test layout and styles its title bar, giving it a
 * status bar color from theme_color and a gradient background before switching the status bar
 * mode.
 */
package com.bravevia.eth.goodinfo.activity;

import android.app.Activity;
import android.os.Bundle;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;

public class ProductTest extends Activity {
    private CommonTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_test);
        titleBar = (CommonTitleBar) findViewById(R.id.titlebar);
        titleBar.setStatusBarColor(getResources().getColor(R.color.theme_color));
        titleBar.setBackgroundResource(R.drawable.shape_gradient);
        // 切换状态栏的明暗模式
        titleBar.toggleStatusBarMode();
    }

}
