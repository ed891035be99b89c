/*
 * Fixed description of one pager tab: its title, the fragment class to create, and that fragment's
 * arguments.
 */
package com.bravevia.eth.base;

import android.os.Bundle;

public final class TabInfo {
    String title;
    Class<?> fragmentClass;
    Bundle args;

    public TabInfo(String title, Class<?> fragmentClass, Bundle args) {
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }
}
