// Stand-in for youth banner 1.4's OnBannerClickListener (not served by any registry). Positions start at 1.
package com.youth.banner.listener;

@Deprecated
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
