// Stand-in for Banner 1.4's com.youth.banner.listener.OnBannerListener (not on Maven Central).
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: index of the clicked image in the list given to setImages. */
    void OnBannerClick(int position);
}
