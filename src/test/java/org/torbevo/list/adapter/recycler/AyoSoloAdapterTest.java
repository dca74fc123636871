/*
 * Feeds AyoSoloAdapter beans tagged with a kind, and KindTemplates that each claim one kind or,
 * with "any", every bean. getItemViewType gives the list index of the first template whose
 * isForViewType returns true. The first test then creates and binds a holder for every row by hand
 * and checks which template bound which position. A row no template claims makes getItemViewType
 * throw IllegalStateException.
 */
package org.torbevo.list.adapter.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;

/**
 * Each row is drawn by the first template that claims it; a row that no template claims is a
 * programming error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AyoSoloAdapterTest {

    /**
     * A row bean whose kind is also what getTag9527 returns.
     */
    static class Bean implements ItemBean {
        final String kind;

        Bean(String kind) {
            this.kind = kind;
        }

        @Override
        public String getTag9527() {
            return kind;
        }
    }

    /** Claims beans of one kind and records what it bound. */
    static class KindTemplate extends AyoItemTemplate {
        /**
         * The kind this template claims; the value "any" claims every bean.
         */
        final String kind;
        final List<String> bound = new ArrayList<>();

        KindTemplate(Activity activity, String kind) {
            super(activity);
            this.kind = kind;
        }

        @Override
        protected int getLayoutId() {
            // The view comes from onCreateViewHolder, which builds a TextView in code.
            return 0;
        }

        @Override
        public AyoViewHolder onCreateViewHolder(ViewGroup parent) {
            return AyoViewHolder.bind(new TextView(mActivity));
        }

        @Override
        public boolean isForViewType(ItemBean item, int position) {
            // The cast holds because the adapter is only given Bean rows.
            return kind.equals(((Bean) item).kind) || "any".equals(kind);
        }

        @Override
        public void onBindViewHolder(ItemBean item, int position, AyoViewHolder holder) {
            // Records position and kind, so the test can see which rows this template bound.
            bound.add(position + ":" + ((Bean) item).kind);
        }
    }

    @Test
    public void firstClaimingTemplateDrawsTheRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KindTemplate title = new KindTemplate(activity, "title");
        KindTemplate any = new KindTemplate(activity, "any");
        // Order decides: title comes first, so a title row goes to it even though any also claims
        // it.
        AyoSoloAdapter<Bean> adapter = new AyoSoloAdapter<>(activity, Arrays.<AyoItemTemplate>asList(title, any));
        adapter.notifyDataSetChanged(Arrays.asList(new Bean("comment"), new Bean("title"), new Bean("comment")));

        // Type 1 is the index of any and type 0 that of title; rows 0 and 2 are comment rows, so
        // only row 1 gets 0.
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(1));
        assertEquals(1, adapter.getItemViewType(2));

        FrameLayout parent = new FrameLayout(activity);
        // Each row gets a holder from the template of its type and is bound through it, with no
        // list view involved.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            AyoViewHolder h = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.bindViewHolder(h, i);
        }
        assertEquals(Arrays.asList("1:title"), title.bound);
        // Only any bound the comment rows, in position order, and title bound only row 1.
        assertEquals(Arrays.asList("0:comment", "2:comment"), any.bound);
    }

    @Test
    public void rowNoTemplateClaimsFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AyoSoloAdapter<Bean> adapter = new AyoSoloAdapter<>(activity,
                Arrays.<AyoItemTemplate>asList(new KindTemplate(activity, "title")));
        // The only template claims title, so this comment row has no template to map to.
        adapter.notifyDataSetChanged(Arrays.asList(new Bean("comment")));
        try {
            adapter.getItemViewType(0);
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
