/*
 * Share sheet shown as an Activity. It reads title, desc, redirectUrl, imageUrl, an optional id
 * and a type from the launching Intent. It passes them to ShareUtil for the platform tapped and
 * reports the result with a toast. After a successful share, if an id was given and the user is
 * logged in, it reports the share to the server through WorkerTop.getShareComplate using the id
 * and type; HTTP failures are passed to HttpErrorHandler. Tapping cancel or the background closes
 * the sheet with a top-in, bottom-out transition.
 */
package car.more.worse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import car.more.worse.UserInfo;
import car.more.worse.model.bean.IntPoints;
import car.more.worse.model.http.HttpErrorHandler;
import car.more.worse.model.http.worker.WorkerTop;

import com.torlavel.more.R;

import me.shaohui.shareutil.ShareUtil;
import me.shaohui.shareutil.share.ShareListener;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.notify.toaster.Toaster;

public class ShareDialog extends AppCompatActivity implements View.OnClickListener {
    private ViewGroup vg_sina;
    private ViewGroup vg_wechat;
    private ViewGroup vg_wechat_timeline;
    private ViewGroup vg_root;
    private TextView  tv_cancel;

    /**
     * This field holds the optional "id" extra. When it is null or empty, a successful share is
     * only toasted and nothing is reported to the server.
     */
    private String id_2;
    private String type = "2";
    private String title;
    private String desc;
    private String redirectUrl;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_dialog);
        vg_sina = (ViewGroup) findViewById(R.id.vg_sina);
        vg_wechat = (ViewGroup) findViewById(R.id.vg_wechat);
        vg_wechat_timeline = (ViewGroup) findViewById(R.id.vg_wechat_timeline);
        vg_root = (ViewGroup) findViewById(R.id.vg_root);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        vg_sina.setOnClickListener(this);
        vg_wechat.setOnClickListener(this);
        vg_wechat_timeline.setOnClickListener(this);
        // The root is registered too, so a tap on its area outside the option rows closes the
        // sheet like cancel does.
        vg_root.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);


        Intent in = getIntent();
        id_2 = in.getStringExtra("id");
        title = in.getStringExtra("title");
        desc = in.getStringExtra("desc");
        redirectUrl = in.getStringExtra("redirectUrl");
        imageUrl = in.getStringExtra("imageUrl");
        type = in.getStringExtra("type");
        // If the Intent has no "type" extra, getStringExtra returns null and isEmpty(null) is
        // true, so type becomes "2". This is the same value as the field initializer, which the
        // earlier assignment has already overwritten.
        if(TextUtils.isEmpty(type)){
            type = "2";
        }
    }

    @Override
    public void onClick(View v) {
        // share platforms: 5 = Weibo, 3 = WeChat, 4 = WeChat timeline
        if (v.getId() == R.id.vg_sina) {
            ShareUtil.shareMedia(this, 5, title, desc, redirectUrl, imageUrl, mShareListener);
        } else if (v.getId() == R.id.vg_wechat) {
            ShareUtil.shareMedia(this, 3, title, desc, redirectUrl, imageUrl, mShareListener);
        } else if (v.getId() == R.id.vg_wechat_timeline) {
            ShareUtil.shareMedia(this, 4, title, desc, redirectUrl, imageUrl, mShareListener);
        } else if (v.getId() == R.id.tv_cancel || v.getId() == R.id.vg_root) {
            finish();
            // This is called right after finish() so that the given pair replaces the default exit
            // animation.
            overridePendingTransition(R.anim.vdo_in_from_top, R.anim.vdo_out_to_bottom);
        }
    }

    /**
     * The same listener instance is passed to all three shareMedia calls, so success, failure and
     * cancel toasts are handled the same way whichever platform was used.
     */
    ShareListener mShareListener = new ShareListener() {
        @Override
        public void shareSuccess() {
            Toaster.toastShort("分享成功");
            // Example: if the id extra is "12" and the user is logged in, the server gets "12"
            // together with type; if there is no id, or the user is logged out, only the toast is
            // shown.
            if (!TextUtils.isEmpty(id_2) && UserInfo.currentUser().isLogin()) {
                WorkerTop.getShareComplate("分享成功", id_2, type, new BaseHttpCallback<IntPoints>() {
                    @Override
                    public void onFinish(boolean b, HttpProblem httpProblem, FailInfo failInfo, IntPoints intPoints) {
                        // A successful response needs no handling here; only failures are
                        // forwarded, with the problem and fail info, to HttpErrorHandler.
                        if (!b) {
                            HttpErrorHandler.notifyHttpError(httpProblem, failInfo);
                        }
                    }
                });
            }
        }

        @Override
        public void shareFailure(Exception e) {
            Toaster.toastShort("分享失败");
        }

        @Override
        public void shareCancel() {
            Toaster.toastShort("取消分享");
        }
    };
}
