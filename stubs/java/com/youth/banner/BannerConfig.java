// Stand-in for Banner 1.4's com.youth.banner.BannerConfig (com.youth.banner:banner:1.4.x is not on Maven Central): the style and
// indicator gravity values.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
