/*
 * Shows a bottom-sheet style list of choices chosen by the "type" extra, and hands the picked text
 * back to the caller as an activity result. The base activity's hooks set the layout and lock
 * portrait, then register with EventBus. After that they read the intent, fill the item list and
 * attach the click handler. A pick returns the value together with the original type and "others"
 * bundle. Cancel, a tap on the root view or back just closes the screen with the top animation.
 */
package com.torlavel.more.breaker.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.BottomDialogAdapter2;
import com.torlavel.more.breaker.bean.parseBean.ParseShowMakeOrderBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogBottomActivity extends BaseGeneralActivity {
    @Bind(R.id.lv)
    ListView lv;

    private BottomDialogAdapter2 adapter;
    @Bind(R.id.ll_menu)
    LinearLayout ll_menu;

    //绑定选项
    private List<String> bindOptions = Arrays.asList(UIUtils.getString(R.string.bind_change)
            , UIUtils.getString(R.string.bind_cancel));
    //保存图片
    private List<String> savePicOptions = Arrays.asList(UIUtils.getString(R.string.save_pic));
    //从评论进入
    private List<String> commentReportOptions = Arrays.asList(UIUtils.getString(R.string.chasingcar_comment_copy)
            , UIUtils.getString(R.string.chasingcar_comment_report));
    //从评论进入
    private List<String> commentAdOptions = Arrays.asList(UIUtils.getString(R.string.chasingcar_comment_ad)
            , UIUtils.getString(R.string.chasingcar_comment_cow)
            , UIUtils.getString(R.string.chasingcar_comment_beat)
            , UIUtils.getString(R.string.chasingcar_comment_other));


    private String type = "";
    private List<String> items = new ArrayList<>();
    private Bundle othersBundle;

    @Override
    public void initView() {
        setContentView(R.layout.activity_dialog_bottom);
    }

    @Override
    public void windowFeature() {
        // The orientation is set only when it differs, so no request is made if portrait is
        // already in place.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void init() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        ll_menu.setAlpha(0.8f);
    }


    @Override
    public void initEvent() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");

        //传递其他参数
        othersBundle = intent.getBundleExtra("others");

        // type is null when the extra is absent, and a switch on a null String would throw, so
        // this check comes first. An unknown type leaves items empty, and the list then shows
        // nothing.
        if (StringUtils.isNotEmpty(type)) {
            switch (type) {
                case "bind":
                    items.addAll(bindOptions);
                    break;
                case "save_pic":
                    items.addAll(savePicOptions);
                    break;
                case "comment1":
                    items.addAll(commentReportOptions);
                    break;
                case "comment2":
                    items.addAll(commentAdOptions);
                    break;
            }
        }
        adapter = new BottomDialogAdapter2(this, items);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, final int i, long l) {
                MyLogV2.d_general("选择 " + items.get(i));

                Intent intent = new Intent();
                // The caller gets back its own type and others bundle unchanged, so it can tell
                // which request this answer belongs to.
                intent.putExtra("value", items.get(i));
                intent.putExtra("type", type);
                intent.putExtra("others", othersBundle);

                // The result code is 200, not RESULT_OK, so the receiving onActivityResult must
                // test for 200.
                setResult(200, intent);
                finishAndAnimationFromTop();
            }
        });

    }

    @Override
    public void onBackPressed() {
        onBackPressedTopAnim();
    }


    @OnClick({R.id.tv_cancel, R.id.view_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.view_root:
                finishAndAnimationFromTop();
                break;
        }
    }


    @Subscribe
    public void onReceive(ParseShowMakeOrderBean event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
