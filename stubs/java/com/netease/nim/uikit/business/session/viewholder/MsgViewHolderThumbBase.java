// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase: a view holder of
// picture-like messages, whose thumbnails are at most getImageMaxEdge() wide.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.res.Resources;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public abstract class MsgViewHolderThumbBase extends MsgViewHolderBase {

    public MsgViewHolderThumbBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /** About half of the screen's width (165/320). */
    public static int getImageMaxEdge() {
        return (int) (165.0 / 320.0 * Resources.getSystem().getDisplayMetrics().widthPixels);
    }
}
