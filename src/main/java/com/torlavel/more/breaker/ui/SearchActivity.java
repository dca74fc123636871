/*
 * Search screen: a keyword box, a flow of suggested tags loaded from the server, and three result
 * containers. The containers hold a case list for type 0, a SearchFragment for types 1 and 2, and
 * a Q&A list for type 3. The current type arrives through a SearchTypeEvent. A keyboard search
 * action or a tag tap sends the keyword to the fragment for that type. It then shows only that
 * fragment's container and hides the tag area. All three fragments are attached in onCreate, and
 * their containers stay hidden until the first search.
 */
package com.torlavel.more.breaker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import car.more.worse.base.BaseActivity;
import car.more.worse.event.SearchTypeEvent;
import car.more.worse.model.bean.TagTech;
import car.more.worse.model.bean.words;
import car.more.worse.model.http.worker.WorkerStuffCore;
import car.more.worse.ui.UI;
import car.more.worse.ui.cases.CaseSoSoListFragment;
import car.more.worse.ui.qa.fragment.QaSoSoListFragment;

import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.layout.flow.FlowLayout;
import org.torbevo.list.adapter.recycler.AyoSoloAdapter;
import org.torbevo.notify.toaster.Toaster;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {
    SearchView mSearchView;
    EditText et_keyword;
    /**
     * Stays 0 until a SearchTypeEvent arrives. A value other than 0 to 3 matches no branch, so a
     * search only hides the tag area.
     */
    int type;//搜索类型
    /**
     * Receives both the keyword and the type, because it serves types 1 and 2.
     */
    SearchFragment frag;
    CaseSoSoListFragment type0;
    QaSoSoListFragment type3;
    AyoSoloAdapter adapter_sel;
    /**
     * Null until the first successful hot-word load. Each success replaces it with a new list.
     */
    List<TagTech> tags;
    LinearLayout ll_tag;//标签layout
    FrameLayout fl_frag_container;
    FrameLayout fl_type0;
    FrameLayout fl_type3;
    /**
     * The intent carries no extras. The search type is set later by event, not at launch.
     */
    public static void start(Context context){
        Intent i = new Intent(context, SearchActivity.class);
        context.startActivity(i);
    }
    private FlowLayout fl_tags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mSearchView = (SearchView) id(R.id.main_search_layout);
        UI.systembar(getActivity());
        fl_tags = (FlowLayout) id(R.id.fl_tags);
        et_keyword = (EditText)id(R.id.et_keyword);
        ll_tag = (LinearLayout)id(R.id.ll_tag);
        fl_frag_container = (FrameLayout) id(R.id.fl_frag_container);
        fl_type0 = (FrameLayout) id(R.id.fl_type0);
        fl_type3 = (FrameLayout) id(R.id.fl_type3);
        // Requested before the fragments exist. The callback touches only the tag list and its
        // flow layout.
        loadHotWords();
        et_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches on the IME search action. On devices whose Build.MODEL contains "MI 2S"
                // it also searches on IME_NULL. Returning false leaves the editor's default action
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (actionId == EditorInfo.IME_NULL && Build.MODEL != null && Build.MODEL.contains("MI 2S"))) {
                    // Each type branch makes exactly one result container visible and hides the
                    // other two.
                    if(type == 0){
                        type0.setKeyword(et_keyword.getText().toString(), "0");
                        fl_type0.setVisibility(View.VISIBLE);
                        fl_frag_container.setVisibility(View.GONE);
                        fl_type3.setVisibility(View.GONE);
                    }
                    if(type == 1 || type == 2){
                        frag.setKeyword(et_keyword.getText().toString(), type);
                        fl_frag_container.setVisibility(View.VISIBLE);
                        fl_type0.setVisibility(View.GONE);
                        fl_type3.setVisibility(View.GONE);
                    }
                    if(type == 3){
                        type3.setKeyword(et_keyword.getText().toString());
                        fl_type3.setVisibility(View.VISIBLE);
                        fl_type0.setVisibility(View.GONE);
                        fl_frag_container.setVisibility(View.GONE);
                    }
                    ll_tag.setVisibility(View.GONE);
                }
                return false;
            }
        });
        frag = new SearchFragment();
        // The search result list runs without banner or search bar, with an empty cache flag and
        // not marked as the first page.
        frag.enableBanner(false).enableSearch(false).cacheFlag("").setIsTheFirstPage(false);
        // Each fragment replaces whatever is in its own container, so the three never share a
        // slot.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_frag_container, frag).commit();
        type0 = new CaseSoSoListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_type0, type0).commit();
        type3 = new QaSoSoListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_type3, type3).commit();
        // Focuses the keyword box and asks for the keyboard to be visible as soon as the screen
        // opens.
        showSoftInputFromWindow(getActivity(),et_keyword);
        // Hidden after the commits: the fragments stay attached, and only the tag area shows until
        // a search.
        fl_frag_container.setVisibility(View.GONE);
        fl_type0.setVisibility(View.GONE);
        fl_type3.setVisibility(View.GONE);
    }

    /**
     * 加载推荐词汇
     */
    private void loadHotWords() {
        // On success, each string in t.words becomes a TagTech with only tagName set, and the flow
        // layout is shown. On failure, the server's error reason is toasted, and tags keeps its
        // previous value, which is null if it never loaded.
        WorkerStuffCore.getsearchKeyWords("技能标签们", new BaseHttpCallback<words>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, words t) {
                if(isSuccess){
                    tags=new ArrayList<>();
                    // An empty words array still shows the flow layout, just with no tags in it.
                    for(int i=0;i<t.words.length;i++){
                        TagTech tag=new TagTech();
                        tag.tagName=t.words[i];
                        tags.add(tag);
                    }
                    fl_tags.setVisibility(View.VISIBLE);
                    refreshTags();
                }else {
                    Toaster.toastShort(resp.dataErrorReason);
                }
            }
        });
    }
    private void refreshTags() {
        // Clears earlier tag views so a reload does not append duplicates.
        fl_tags.removeAllViews();
        fl_tags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        for(int i=0;i<tags.size();i++){
            int pos = i;
            final TagTech bean = tags.get(pos);
            // Each tag is inflated from the item layout. The click goes on the text's parent view,
            // so the whole item area responds, not only the text.
            View v = View.inflate(agent.getActivity(), R.layout.item_tag_tech_soso, null);
            final TextView tv_tag = (TextView) v.findViewById(R.id.tv_tag);
            tv_tag.setText(bean.tagName);
            final View ll = (View) tv_tag.getParent();
            // -2 is WRAP_CONTENT for both width and height. The margins are 10 px on the right and
            // 5 px below, which space the tags in the flow.
            LinearLayout.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(-2,-2);
            lp.rightMargin = 10;
            lp.bottomMargin = 5;
            fl_tags.addView(v , lp);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Puts the tag text into the keyword box and then runs the same per-type
                    // dispatch as the keyboard search action. The box is kept in sync so a later
                    // search action reuses the tag.
                    String keyword=bean.tagName;
                    et_keyword.setText(keyword);
                    if(type == 0){
                        type0.setKeyword(et_keyword.getText().toString(), "0");
                        fl_type0.setVisibility(View.VISIBLE);
                        fl_frag_container.setVisibility(View.GONE);
                        fl_type3.setVisibility(View.GONE);
                    }
                    if(type == 1 || type == 2){
                        frag.setKeyword(et_keyword.getText().toString(), type);
                        fl_frag_container.setVisibility(View.VISIBLE);
                        fl_type0.setVisibility(View.GONE);
                        fl_type3.setVisibility(View.GONE);
                    }
                    if(type == 3){
                        type3.setKeyword(et_keyword.getText().toString());
                        fl_type3.setVisibility(View.VISIBLE);
                        fl_type0.setVisibility(View.GONE);
                        fl_frag_container.setVisibility(View.GONE);
                    }
                    ll_tag.setVisibility(View.GONE);
                }
            });
        }
    }
    /**
     * 显示软键盘
     */
    public static void ShowKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 显示软键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Makes the box focusable in both modes before requesting focus. The window mode then
        // keeps the keyboard visible when the window gains focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Runs on the main thread and changes only the type used by the next search. Results already
     * on screen are not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(SearchTypeEvent e){
        type=e.type;
    }
}
