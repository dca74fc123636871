// Stand-in for ShareUtil's me.shaohui.shareutil.share.ShareListener (share SDK wrapper, not on Maven Central).
package me.shaohui.shareutil.share;

public abstract class ShareListener {
    public abstract void shareSuccess();

    public abstract void shareFailure(Exception e);

    public abstract void shareCancel();
}
