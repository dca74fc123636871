// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.common.ui.recyclerview.loadmore.MsgListFetchLoadMoreView: the message
// list's "loading earlier messages" row (see LoadMoreView).
package com.netease.nim.uikit.common.ui.recyclerview.loadmore;

public class MsgListFetchLoadMoreView extends LoadMoreView {
}
