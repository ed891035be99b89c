// Stand-in for youth banner 1.4's OnBannerListener (not served by any registry). Positions start at 0.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
