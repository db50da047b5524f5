// Stand-in for OnBannerListener of the com.youth.banner carousel library (not the real library),
// written from its callers: told the position of the page that was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
