// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.common.ui.recyclerview.loadmore.LoadMoreView: the row a list shows while
// it fetches more items. The stand-in's lists hold all their items at once, so they never show it.
package com.netease.nim.uikit.common.ui.recyclerview.loadmore;

public abstract class LoadMoreView {
}
