/*
 * Shows brand news. init sets the title and the back button, and initEvent puts an article-list
 * fragment from FragmentFactory into fl_frag, passing the "pid" extra as its category.
 */
package com.torlavel.more.breaker.ui.pingpai;

import android.view.View;
import android.widget.TextView;

import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.fragment.FragmentFactory;

/**
 * 品牌资讯：品牌专区的资讯入口，以品牌 id（"pid"）为分类列出文章，点开进入文章详情
 */
public class PPNewsActivity extends BaseGeneralActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_pp_news);
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.layout_title)).setText("品牌资讯");
        findViewById(R.id.layout_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAndAnimation();
            }
        });
    }

    @Override
    public void initEvent() {
        String pid = getIntent().getStringExtra("pid");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_frag, FragmentFactory.createFragment(FragmentFactory.TYPE_ARTICLE, false, pid == null ? "" : pid, "品牌资讯"))
                .commit();
    }
}
