/*
 * Shows a test screen that combines a ten-row list, an empty-state layout and a WebView filled
 * from a fixed HTML string. The base activity's hooks drive it: initView sets the layout, init
 * calls load on the empty layout, and initEvent fills the list through the inner adapter and loads
 * the HTML with a Java bridge exposed to page scripts. The bound fields must already be set when
 * init and initEvent run, or their first view call throws. onDestroy tears the WebView down and
 * clears its field.
 */
package com.torlavel.more.breaker.ui.base;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.SoupUtils;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.MyWebViewClient;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.util.JavascriptInterface2PhotoView;

import java.util.ArrayList;
import java.util.List;

public class TestEmptyActivity extends BaseGeneralActivity {
    @Bind(R.id.emptylayout)
    EmptyLayout emptylayout;
    @Bind(R.id.lv)
    ListView lv;

    @Bind(R.id.webview)
    WebView webview;
    /**
     * These are the rows for the list; initEvent hands this list to the adapter and only then
     * fills it.
     */
    private List<String> items = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_test_empty);
    }

    @Override
    public void init() {
        emptylayout.load();
    }

    @Override
    public void initEvent() {

        // The adapter is built and attached while the list is still empty; the notification after
        // the loop asks the ListView to redraw from the adapter.
        final TestItemAdapter adapter = new TestItemAdapter(TestEmptyActivity.this, items);
        lv.setAdapter(adapter);

        // Adds ten rows, from item0 through item9.
        for (int i = 0; i < 10; i++) {
            items.add("item" + i);
        }
        adapter.notifyDataSetChanged();

        // Shows the empty layout only when no row was added.
        if (items.size() == 0) {
            emptylayout.show();
        }

        if (StringUtils.isNotEmpty("<p class=\"15\" style=\"margin-left:0.0000pt;\"> 11<span>月</span><span>20</span><span>日 &nbsp;北京－成都－科伦坡</span> </p> <p class=\"MsoNormal\"> &nbsp; </p> <p class=\"MsoNormal\"> <span>一行</span>9<span>人的斯里兰卡之行队伍，由叫兽易小星及粉丝，芭莎男士、饭米粒和旅途管家组成的队伍从北京出发。“卤蛋男神”叫兽易小星从</span><span>20</span><span>日上午</span><span>10:00</span><span>抵达北京机场时，手机一直忙碌的工作不能停歇。</span> </p> <p class=\"MsoNormal\" style=\"text-indent:24.0000pt;\"> &nbsp; </p> <p class=\"MsoNormal\"> 上飞机后，手机清静了，当这一段长途飞行过程中，机舱内灯光暗去，周遭的人都陆续睡去时，叫兽专注在电脑上看片儿，下飞机以后问及他才说：需要做功课，挤一切尽可能的时间多看片儿，学习世界各地优秀影视作品。 </p> <p class=\"MsoNormal\"> &nbsp; </p> <p class=\"MsoNormal\"> 就是这样一个勤奋的人，路途中，没有拍他，因为，他太疲惫了。没有丝毫休息，我们开玩笑说，叫兽一路精神矍铄的时候就是看片子和剧本的时候，下了飞机和候机的时间里，眼睛里红血丝是熬夜工作的印迹。 </p> <p class=\"MsoNormal\"> &nbsp; </p> <p class=\"MsoNormal\"> <span>北京时间</span>11<span>月</span><span>21</span><span>日凌晨</span><span>1:30</span><span>抵达斯里兰卡，入境、换币、购置当地电话卡等一气呵成，当地旅游局派出的地接团队送上我们一行人花环欢迎。</span> </p> <p class=\"MsoNormal\"> <br /> </p> <p class=\"MsoNormal\" align=\"center\" style=\"text-align:left;\"> <img src=\"http://images.example/uploads/image/201611/644e071204a7.jpg?e=1479840532&token=ACCESS_KEY_PLACEHOLDER:SIGNATURE_PLACEHOLDER\" alt=\"\" />&nbsp; </p> <p class=\"MsoNormal\"> 科伦坡机场外，交警很亲民，公交车透着上世纪的回忆； </p> <p class=\"MsoNormal\"> <br /> </p> <p class=\"MsoNormal\"> <img src=\"http://images.example/uploads/image/201611/8c166b90cdd0.jpg?e=1479840595&token=ACCESS_KEY_PLACEHOLDER:SIGNATURE_PLACEHOLDER\" alt=\"\" /> </p> <p class=\"MsoNormal\" align=\"center\" style=\"text-align:left;\"> &nbsp; </p> <p class=\"MsoNormal\"> 我们的小巴车，上车后，当地人帮忙把行李从车窗外有序递进车内，有趣的嘞～在当地，要记得给小费哦～ </p> <p class=\"MsoNormal\"> <br /> </p> <p class=\"MsoNormal\"> <img src=\"http://images.example/uploads/image/201611/a4d89d93d3af.jpg?e=1479840621&token=ACCESS_KEY_PLACEHOLDER:SIGNATURE_PLACEHOLDER\" alt=\"\" /> </p> <p class=\"MsoNormal\" align=\"center\" style=\"text-align:left;\"> &nbsp; </p> <p class=\"MsoNormal\"> <span>入住酒店时已经是当地时间</span>0<span>点</span><span>30</span><span>分，睡眠很宝贵，因为我们约定一早去当地尼甘布最有名的</span><span>Lellama Fish Market</span><span>鱼市。</span> </p>")) {
            // JavaScript must be on for page scripts to reach the bridge that is registered on the
            // next line.
            webview.getSettings().setJavaScriptEnabled(true);

            // Exposes the bridge object to page scripts under the global name imagelistner.
            webview.addJavascriptInterface(new JavascriptInterface2PhotoView(TestEmptyActivity.this), "imagelistner");

            // The HTML passes through SoupUtils first and is read as UTF-8 text/html; a null base
            // URL loads it as about:blank, and a null history URL records none.
            webview.loadDataWithBaseURL(null, SoupUtils.getNewContent("<p class=\"15\" style=\"margin-left:0.0000pt;\"> 11<span>月</span><span>20</span><span>日 &nbsp;北京－成都－科伦坡</span> </p> <p class=\"MsoNormal\"> &nbsp; </p> <p class=\"MsoNormal\"> <span>一行</span>9<span>人的斯里兰卡之行队伍，由叫兽易小星及粉丝，芭莎男士、饭米粒和旅途管家组成的队伍从北京出发。“卤蛋男神”叫兽易小星从</span><span>20</span><span>日上午</span><span>10:00</span><span>抵达北京机场时，手机一直忙碌的工作不能停歇。</span> </p> <p class=\"MsoNormal\" style=\"text-indent:24.0000pt;\"> &nbsp; </p> <p class=\"MsoNormal\"> 上飞机后，手机清静了，当这一段长途飞行过程中，机舱内灯光暗去，周遭的人都陆续睡去时，叫兽专注在电脑上看片儿，下飞机以后问及他才说：需要做功课，挤一切尽可能的时间多看片儿，学习世界各地优秀影视作品。 </p> <p class=\"MsoNormal\"> &nbsp; </p> <p class=\"MsoNormal\"> 就是这样一个勤奋的人，路途中，没有拍他，因为，他太疲惫了。没有丝毫休息，我们开玩笑说，叫兽一路精神矍铄的时候就是看片子和剧本的时候，下了飞机和候机的时间里，眼睛里红血丝是熬夜工作的印迹。 </p> <p class=\"MsoNormal\"> &nbsp; </p> <p class=\"MsoNormal\"> <span>北京时间</span>11<span>月</span><span>21</span><span>日凌晨</span><span>1:30</span><span>抵达斯里兰卡，入境、换币、购置当地电话卡等一气呵成，当地旅游局派出的地接团队送上我们一行人花环欢迎。</span> </p> <p class=\"MsoNormal\"> <br /> </p> <p class=\"MsoNormal\" align=\"center\" style=\"text-align:left;\"> <img src=\"http://images.example/uploads/image/201611/644e071204a7.jpg?e=1479840532&token=ACCESS_KEY_PLACEHOLDER:SIGNATURE_PLACEHOLDER\" alt=\"\" />&nbsp; </p> <p class=\"MsoNormal\"> 科伦坡机场外，交警很亲民，公交车透着上世纪的回忆； </p> <p class=\"MsoNormal\"> <br /> </p> <p class=\"MsoNormal\"> <img src=\"http://images.example/uploads/image/201611/8c166b90cdd0.jpg?e=1479840595&token=ACCESS_KEY_PLACEHOLDER:SIGNATURE_PLACEHOLDER\" alt=\"\" /> </p> <p class=\"MsoNormal\" align=\"center\" style=\"text-align:left;\"> &nbsp; </p> <p class=\"MsoNormal\"> 我们的小巴车，上车后，当地人帮忙把行李从车窗外有序递进车内，有趣的嘞～在当地，要记得给小费哦～ </p> <p class=\"MsoNormal\"> <br /> </p> <p class=\"MsoNormal\"> <img src=\"http://images.example/uploads/image/201611/a4d89d93d3af.jpg?e=1479840621&token=ACCESS_KEY_PLACEHOLDER:SIGNATURE_PLACEHOLDER\" alt=\"\" /> </p> <p class=\"MsoNormal\" align=\"center\" style=\"text-align:left;\"> &nbsp; </p> <p class=\"MsoNormal\"> <span>入住酒店时已经是当地时间</span>0<span>点</span><span>30</span><span>分，睡眠很宝贵，因为我们约定一早去当地尼甘布最有名的</span><span>Lellama Fish Market</span><span>鱼市。</span> </p>"), "text/html", "UTF-8", null);
            // Installs the custom client, built with this same WebView, to receive the page's
            // navigation callbacks.
            webview.setWebViewClient(new MyWebViewClient(webview));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after destroy makes a repeated call skip this block; child views are
        // removed before the WebView is destroyed and can no longer be used.
        if (webview != null) {
            webview.removeAllViews();
            webview.destroy();
            webview = null;
        }
    }

    /**
     * 增加适配列表项的适配器
     *
     * @see BaseViewHolder
     */
    class TestItemAdapter extends BaseMyAdapter {
        /**
         * Rows are inflated from item_test_emptyview, and each row is drawn from one element of
         * mList.
         */
        public TestItemAdapter(Activity context, List<String> mList) {
            super(context, mList, R.layout.item_test_emptyview);
        }

        /**
         * This field is reassigned on every bind, so it refers only to the row that is currently
         * being bound.
         */
        TextView nameView;

        /**
         * Looks up the row's name text through the holder.
         */
        private void bindViews(BaseViewHolder holder) {
            nameView = (TextView) holder.getView(R.id.tv_name);
        }

        /**
         * 与每个item绑定
         *
         * @param holder   item的ViewHolder
         * @param position 每个具体item的子项(0~n)
         * @param info     每个项目对应的model
         */
        public void bindItem(BaseViewHolder holder, String info, int position) {
            // The view must be fetched before setText, because nameView still holds whichever row
            // was bound last.
            bindViews(holder);

            nameView.setText(info);
        }

        /**
         * 与每个item绑定(可重写)
         */
        @Override
        public void convert(BaseViewHolder holder, Object item, int position) {
            // Each item is cast to String, so a list element that is not a String would throw
            // ClassCastException here.
            bindItem(holder, (String) item, position);
        }
    }
}
