/*
 * Screen for picking up to ten fixers from three grids (recent, suggested and active) and passing
 * the choice on to order creation. initEvent builds one adapter per list, each constructed with
 * the same selectedTokens list, then asks a UniversalPresenter for data. The data comes back
 * through FixerDataView.showGroups, which fills the three lists. Grid taps only toggle an item's
 * select flag; the selection lists change when a FixerEvent arrives over EventBus, which init
 * registers for and onDestroy unregisters. Submitting joins the selected tokens and starts
 * PreOrderCreateActivity with them and with copies of the selected beans.
 */
package com.torlavel.more.breaker.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_widght.InnerGridView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.FixerAdapter;
import com.torlavel.more.breaker.adapter.FixerAdapter2;
import com.torlavel.more.breaker.adapter.RecentFixerAdapter;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.bean.FindFixerBean;
import com.torlavel.more.breaker.event.FixerEvent;
import com.torlavel.more.breaker.ui.base.H5Activity;
import com.torlavel.more.breaker.ui.search.SearchActivity;
import com.torlavel.more.breaker.util.ListUtil;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFixerActivity extends BaseGeneralActivity implements AdapterView.OnItemClickListener{


    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.recently_gridview)
    InnerGridView recentlyGridview;
    @Bind(R.id.suggest_gridview)
    InnerGridView suggestGridview;
    @Bind(R.id.active_gridview)
    InnerGridView activeGridview;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.hsv_recent_fixer)
    HorizontalScrollView hsvRecentFixer;

    /**
     * Tokens of the chosen fixers, changed only in onReceived; its size is the ten-item cap that
     * the grid tap handlers check.
     */
    List<String> selectedTokens = new ArrayList<>();
    /**
     * Beans kept alongside selectedTokens by onReceived and copied into the submit intent.
     */
    List<FindFixerBean.DataBeanX.DataBean> selectedBeans = new ArrayList<>();

    //最近浏览过的技师
    List<FindFixerBean.DataBeanX.DataBean> recentFixers = new ArrayList<>();
    //系统推荐的技师
    List<FindFixerBean.DataBeanX.DataBean> suggestFixers = new ArrayList<>();
    //活跃度
    List<FindFixerBean.DataBeanX.DataBean> activeFixers = new ArrayList<>();

    /**
     * Fetches the screen's data and delivers it to the FixerDataView created in initEvent.
     */
    UniversalPresenter presenter;
    private FixerAdapter2 suggestAdapter;
    private RecentFixerAdapter recentAdapter;
    private TextView titleHint;
    private FixerAdapter activeAdapter;

    private int fixerCount;
    @Bind(R.id.tv_fixers1)
    TextView tv_fixers1;
    @Bind(R.id.tv_fixers2)
    TextView tv_fixers2;
    @Bind(R.id.tv_fixers3)
    TextView tv_fixers3;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.tv_no_recent)
    TextView tvNoRecent;


    @Override
    public void initView() {
        setContentView(R.layout.activity_find_fixer);
    }

    @Override
    public void init() {
        // 注册
        EventBus.getDefault().register(this);
        layoutTitle.setText("找技师");
        layoutTitleRight.setVisibility(View.VISIBLE);
        layoutTitleRight.setText("排行榜");
        layoutTitleRight.setTextColor(UIUtils.getColor(R.color.main_color));
    }

    @Override
    public void initEvent() {
        // All three adapters are built with the same selectedTokens instance, and onReceived keeps
        // that instance in place rather than replacing it.
        recentAdapter = new RecentFixerAdapter(this, recentFixers,selectedTokens);
        suggestAdapter = new FixerAdapter2(this, suggestFixers,selectedTokens);
        activeAdapter = new FixerAdapter(this, activeFixers,selectedTokens);
        recentlyGridview.setAdapter(recentAdapter);
        suggestGridview.setAdapter(suggestAdapter);
        activeGridview.setAdapter(activeAdapter);
        // Data is requested only after the adapters exist, because showGroups notifies them when
        // the results arrive.
        presenter=new UniversalPresenter(new FixerDataView(),ApiRequests.FindFixerModel.class);
        presenter.receiveData(1);
        // A tap flips only the bean's select flag and redraws the grid. With ten tokens already
        // chosen, tapping an unselected fixer shows a toast and leaves it unselected, while
        // tapping a selected one still clears it. The recent and active grids below repeat this
        // rule.
        suggestGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyLog.e("点击了推荐技师");
                if (suggestFixers.get(position).getIsSelect()) {
                    suggestFixers.get(position).setSelect(false);
                } else {
                    if (selectedTokens.size() < 10) {
                        suggestFixers.get(position).setSelect(true);
                    } else {
                        UIUtils.showToastSafe("最多可选10个技师哦");
                    }
                }
                suggestAdapter.notifyDataSetChanged();
            }
        });
        recentlyGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (recentFixers.get(position).getIsSelect()) {
                    recentFixers.get(position).setSelect(false);
                } else {
                    if (selectedTokens.size() < 10) {
                        recentFixers.get(position).setSelect(true);
                    } else {
                        UIUtils.showToastSafe("最多可选10个技师哦");
                    }
                }
                recentAdapter.notifyDataSetChanged();
            }
        });
        activeGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (activeFixers.get(position).getIsSelect()) {
                    activeFixers.get(position).setSelect(false);
                } else {
                    if (selectedTokens.size() < 10) {
                        activeFixers.get(position).setSelect(true);
                    } else {
                        UIUtils.showToastSafe("最多可选10个技师哦");
                    }
                }
                activeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Receives the presenter's result and spreads it over the three fixer groups.
     */
    private class FixerDataView extends UniversalViewImpl {

        /**
         * The cast checks only that obj is a List; its elements are used as groups from then on.
         */
        @Override
        public void showData(int type, Object obj) {
            showGroups(type, (List<FindFixerBean.DataBeanX>) obj);
        }

        /**
         * data must hold at least three groups: index 0 feeds the recent grid, 1 the suggested
         * grid and 2 the active grid, and fewer groups throw IndexOutOfBoundsException. A group's
         * title replaces its header text only when non-empty, so an empty title keeps the layout's
         * own text.
         */
        public void showGroups(int type, List<FindFixerBean.DataBeanX> data) {
            super.showData(type, data);
            if(StringUtils.isNotEmpty(data.get(0).getTitle())){
                tv_fixers1.setText(data.get(0).getTitle());
            }
            if(StringUtils.isNotEmpty(data.get(1).getTitle())){
                tv_fixers2.setText(data.get(1).getTitle());
            }
            if(StringUtils.isNotEmpty(data.get(2).getTitle())){
                tv_fixers3.setText(data.get(2).getTitle());
            }
            // Items are appended to the existing lists, not swapped in, so a second delivery would
            // add the same fixers again.
            recentFixers.addAll(data.get(0).getData());
            suggestFixers.addAll(data.get(1).getData());
            activeFixers.addAll(data.get(2).getData());
            recentAdapter.notifyDataSetChanged();
            suggestAdapter.notifyDataSetChanged();
            activeAdapter.notifyDataSetChanged();
            // With no recent fixers the placeholder text shows and the horizontal scroller is
            // hidden; otherwise the reverse.
            if (ListUtil.isEmpty(recentFixers)) {
                tvNoRecent.setVisibility(View.VISIBLE);
                hsvRecentFixer.setVisibility(View.GONE);
            } else {
                tvNoRecent.setVisibility(View.GONE);
                hsvRecentFixer.setVisibility(View.VISIBLE);
            }
            // The width is recomputed after the recent list is filled, because it depends on that
            // list's size.
            updateRecentGridWidth();
        }
    }

    /**
     * Handles the four views wired in the binder, chosen by view id; any other id falls through
     * with no action.
     */
    @OnClick({R.id.layout_title_left, R.id.layout_title_right,R.id.btn_submit,R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                // The ranking visit is logged before the ranking page opens in H5Activity through
                // the url extra.
                UmengEventTracker.getInstance().trackRankingPage(this);
                Intent rankingIntent = new Intent(FindFixerActivity.this, H5Activity.class);
                rankingIntent.putExtra("url", Constant.url_h5_skill_ranking);
                startActivity(rankingIntent);
                break;
            case R.id.btn_submit:
                // An empty selection only shows a toast and starts nothing.
                if (ListUtil.isEmpty(selectedTokens)) {
                    UIUtils.showToastSafe("您还没有选择技师");
                } else {
                    // Joins the tokens with commas, e.g. ["a", "b", "c"] gives "a,b,c", and a
                    // single token gives just that token.
                    String tokens = "";
                    for (int i = 0; i < selectedTokens.size(); i++) {
                        if (tokens == "") {
                            tokens = selectedTokens.get(i);
                        } else {
                            tokens = tokens + "," + selectedTokens.get(i);
                        }
                    }
                    //避免引用同一地址
                    ArrayList<FindFixerBean.DataBeanX.DataBean> listSelect = new ArrayList<>();
                    // Each copy carries only name, tag, icon and token; the select flag and any
                    // other fields of the original are not copied.
                    if(selectedBeans!=null&&selectedBeans.size()>0){
                        for (FindFixerBean.DataBeanX.DataBean bean : selectedBeans){
                            FindFixerBean.DataBeanX.DataBean dataNew = new FindFixerBean.DataBeanX.DataBean();
                            dataNew.setName(bean.getName());
                            dataNew.setTag(bean.getTag());
                            dataNew.setIcon(bean.getIcon());
                            dataNew.setToken(bean.getToken());
                            listSelect.add(dataNew);
                        }
                    }
                    MyLog.e("tokens==："+tokens);
                    UmengEventTracker.getInstance().trackQuestionSubmit(FindFixerActivity.this, "question", "", tokens, "找技师下一步", "");
                    Intent intent4 = new Intent(this, PreOrderCreateActivity.class);
                    intent4.putExtra("tokens", tokens);
                    // The ArrayList goes in through the Serializable overload of putExtra, so the
                    // beans it holds must serialize when the intent is sent.
                    intent4.putExtra("listSelect", listSelect);
                    startActivity(intent4);
                }
                break;
            case R.id.ll_search:
                Intent intent = new Intent(FindFixerActivity.this, SearchActivity.class);
                intent.putExtra("type", "fixer");
                startActivity(intent);
                break;
        }
    }


    /**
     * Lays the recent grid out as a single row with one column per fixer at 110dp each. For
     * example, 4 fixers give 4 columns and a width of 440dp converted to pixels, which
     * hsvRecentFixer scrolls sideways.
     */
    private void updateRecentGridWidth() {
        //设置最近浏览的集合的列数，防止太多就缩了
        int num = recentFixers.size();
        recentlyGridview.setNumColumns(num);

        int width = UIUtils.dip2px(110) * num;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        recentlyGridview.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 取消注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Runs on the main thread because it sets the submit button text and notifies adapters. A
     * selected event adds the name and the bean; otherwise the first matching entry of each is
     * removed. The deduplication below keeps at most one copy of each, so one removal clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(FixerEvent event) {
        if (event.isSelected()) {
            selectedTokens.add(event.getName());
            selectedBeans.add(event.getFixer());
        } else {
            selectedTokens.remove(event.getName());
            selectedBeans.remove(event.getFixer());
        }
        //去除相同,因为同一个会点2次
        selectedTokens = uniqueStrings(selectedTokens);
        selectedBeans = uniqueBeans(selectedBeans);
        // Shows the count against the cap, e.g. three chosen gives 下一步(3/10).
        btnSubmit.setText("下一步(" + selectedTokens.size() + "/10)");
        refreshSelection();
    }

    /**
     * Marks as selected every item in the three lists whose token is in selectedTokens, so the
     * same token appearing in several grids is marked in each of them. It only sets the flag to
     * true; in this class, clearing happens only in the grid tap handlers.
     */
    private void refreshSelection() {
        for (FindFixerBean.DataBeanX.DataBean data : activeFixers) {
            if (selectedTokens.contains(data.getToken())) {
                activeFixers.get(activeFixers.indexOf(data)).setSelect(true);
                activeAdapter.notifyDataSetChanged();
            }
        }
        for (FindFixerBean.DataBeanX.DataBean data : recentFixers) {
            if (selectedTokens.contains(data.getToken())) {
                recentFixers.get(recentFixers.indexOf(data)).setSelect(true);
                recentAdapter.notifyDataSetChanged();
            }
        }
        for (FindFixerBean.DataBeanX.DataBean data : suggestFixers) {
            if (selectedTokens.contains(data.getToken())) {
                suggestFixers.get(suggestFixers.indexOf(data)).setSelect(true);
                suggestAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes duplicates in place and keeps first-seen order, e.g. [a, b, a, c] becomes [a, b, c].
     * The returned list is the object passed in, which is why onReceived's reassignment keeps the
     * instance the adapters were given.
     */
    public static List<String> uniqueStrings(List<String> list) {
        Set set = new LinkedHashSet();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * The same in-place deduplication for beans, where duplicates are judged by the bean's equals
     * and hashCode.
     */
    public static List<FindFixerBean.DataBeanX.DataBean> uniqueBeans(List<FindFixerBean.DataBeanX.DataBean> list) {
        Set set = new LinkedHashSet();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }
}
