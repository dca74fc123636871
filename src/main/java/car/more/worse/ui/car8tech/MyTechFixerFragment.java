/*
 * Lets the user pick up to ten skill tags from a server-supplied pool. A two-row horizontal grid
 * shows every fetched tag, and a second grid shows the tags chosen so far. onCreateView restores
 * the chosen list from the current user's stored JSON before the first fetch, so that
 * preProcessTags can mark those tags as taken when the pool arrives. Tapping a pool tag disables
 * it and appends it to tagsSelected. Long-pressing a chosen tag reveals its delete icon, which
 * removes the tag and re-enables the matching pool view, found by its view tag. save writes the
 * selection to the user record and, when online, also submits it to the server.
 */
package car.more.worse.ui.car8tech;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import car.more.worse.UserInfo;
import car.more.worse.base.BaseFragment;
import car.more.worse.model.bean.RespTagTech;
import car.more.worse.model.bean.TagTech;
import car.more.worse.model.http.worker.WorkerCar;
import car.more.worse.model.http.worker.WorkerStuffCore;

import com.torlavel.more.R;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.http.callback.NetWorkUtils;
import org.torbevo.lang.JsonUtils;
import org.torbevo.lang.Lang;
import org.torbevo.lang.Lists;
import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.list.adapter.recycler.AyoSoloAdapter;
import org.torbevo.notify.loading.LoadingDialog;
import org.torbevo.notify.toaster.Toaster;

public class MyTechFixerFragment extends BaseFragment {

    RecyclerView rv_tags;
    RecyclerView rv_sel_tags;

    TextView tv_swich;
    TextView tv_info;

    AyoSoloAdapter adapter;
    AyoSoloAdapter adapter_sel;
    /**
     * Full tag pool from the last successful fetch. refreshRepo replaces it wholesale, so its
     * isSelected flags come only from preProcessTags.
     */
    List<TagTech> tags = new ArrayList<>();
    /**
     * Tags the user has chosen, capped at ten by the tap handler. Both templates' callbacks and
     * save read this list.
     */
    List<TagTech> tagsSelected;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_my_tech;
    }

    @Override
    public void onCreateView(View root) {
        rv_tags = (RecyclerView) id(R.id.rv_tags);
        rv_sel_tags = (RecyclerView) id(R.id.rv_sel_tags);
        tv_swich = (TextView)id(R.id.tv_swich);
        tv_info = (TextView) id(R.id.tv_info);


        // Span count 2 with horizontal orientation gives two rows that scroll sideways.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL) ;
        rv_tags.setLayoutManager(staggeredGridLayoutManager);
        // The pool template is built with long press off, so its items answer taps. The selected
        // grid's template (true) answers long presses instead.
        adapter = new AyoSoloAdapter(getActivity(), Lists.newArrayList(new TechTagTemplate(getActivity(), false)));
        rv_tags.setAdapter(adapter);

        StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL) ;
        rv_sel_tags.setLayoutManager(staggeredGridLayoutManager2);
        adapter_sel = new AyoSoloAdapter(getActivity(), Lists.newArrayList(new TechTagTemplate(getActivity(), true)));
        rv_sel_tags.setAdapter(adapter_sel);

        tv_swich.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshRepo();
            }
        });

        // This must run before refreshRepo, because preProcessTags reads tagsSelected when the
        // fetch returns.
        tagsSelected = JsonUtils.getBeanList(UserInfo.currentUser().getTags(), TagTech.class);
        if(Lang.isEmpty(tagsSelected)){
            // An empty result is swapped for a new list, so addSelected always has a list to add
            // to.
            tagsSelected = new ArrayList<>();
        }else{
            adapter_sel.notifyDataSetChanged(tagsSelected);
        }
        // Shows the chosen count against the limit of ten, for example 3/10. addSelected and
        // deleteSelected rewrite it the same way.
        tv_info.setText(Lang.count(tagsSelected) + "/10");
        refreshRepo();
    }

    public void save(){
        UserInfo u = UserInfo.currentUser();
        // The local copy is written first and is kept even when offline or when the upload fails.
        u.tagList = JsonUtils.toJson(tagsSelected);
        u.save();

        if(NetWorkUtils.isConnected(getActivity())){
            final LoadingDialog loadingDlg = new LoadingDialog(getActivity());
            loadingDlg.show();
            // The dialog is dismissed on every finish, success or not, and the Boolean result is
            // not read.
            WorkerCar.submitFixerTechTags("技能标签", tagsSelected, new BaseHttpCallback<Boolean>() {
                @Override
                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean result) {
                    loadingDlg.dismiss();
                }
            });
        }
    }

    private void refreshRepo(){
        WorkerStuffCore.getTechTags("技能标签们", new BaseHttpCallback<RespTagTech>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, RespTagTech respTagTech) {
                if (isSuccess) {
                    // The new list replaces the old one, so flags set on the previous objects are
                    // dropped.
                    tags = respTagTech.hostWords;
                    preProcessTags();
                    adapter.notifyDataSetChanged(tags);
                } else {
                    Toaster.toastShort(resp.dataErrorReason);
                }
            }
        });
    }

    private void preProcessTags(){
        // There is nothing to mark if either list is empty. Matching is by tagId: chosen [A] with
        // pool [A, B] flags only A, which onBindViewHolder then draws disabled.
        if(Lang.isEmpty(tags) || Lang.isEmpty(tagsSelected)) return;
        for(TagTech tag : tagsSelected){
            for(int i = 0; i < tags.size(); i ++){
                if(tag.tagId.equals(tags.get(i).tagId)){
                    tags.get(i).isSelected = true;
                }
            }
        }
    }

    private void addSelected(TagTech tag){
        tagsSelected.add(tag);
        tv_info.setText(Lang.count(tagsSelected) + "/10");
        adapter_sel.notifyDataSetChanged(tagsSelected);
    }

    private void deleteSelected(TagTech tag, int position){
        tagsSelected.remove(tag);
        tv_info.setText(Lang.count(tagsSelected) + "/10");
        adapter_sel.notifyItemRangeChanged(position);

        // contains and indexOf go through TagTech equality. Tags added by tapping are the very
        // pool objects, while tags restored from JSON are separate objects.
        if(tags.contains(tag)){
            TagTech t = tags.get(tags.indexOf(tag));
            t.isSelected = false;
            // Only a pool item currently laid out is found by the tagId set in onBindViewHolder.
            // Others pick up the cleared flag when they are next bound.
            TextView tv_tag = (TextView) rv_tags.findViewWithTag(t.tagId);
            if(tv_tag != null){
                tv_tag.setEnabled(true);
                // Selected true with enabled true is the same state onBindViewHolder gives an
                // unchosen tag.
                tv_tag.setSelected(true);
            }
        }
    }

    /**
     * One template serves both grids, and enableLongPress picks which gesture each item answers
     * to.
     */
    class TechTagTemplate extends AyoItemTemplate{
        private boolean enableLongPress = false;
        public TechTagTemplate(Activity activity, boolean enableLongPress) {
            super(activity);
            this.enableLongPress = enableLongPress;
        }

        @Override
        public boolean isForViewType(ItemBean item, int position) {
            return item instanceof TagTech;
        }

        @Override
        public void onBindViewHolder(ItemBean item, final int position, AyoViewHolder holder) {
            final TagTech bean = (TagTech) item;
            final TextView tv_tag = (TextView) holder.findViewById(R.id.tv_tag);
            final ImageView iv_delete = (ImageView)holder.findViewById(R.id.iv_delete);
            tv_tag.setText(bean.tagName);
            // Chosen tags render with selected and enabled both false, unchosen tags with both
            // true. The tap handler and deleteSelected set the same pairs by hand.
            if(bean.isSelected){
                tv_tag.setSelected(false);
                tv_tag.setEnabled(false);
            }else{
                tv_tag.setSelected(true);
                tv_tag.setEnabled(true);
            }

            if(!enableLongPress){
                tv_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With nine chosen, a tap adds the tenth. At ten, the tap only shows the
                        // toast.
                        if(Lang.count(tagsSelected) < 10){
                            tv_tag.setSelected(false);
                            tv_tag.setEnabled(false);
                            addSelected(bean);
                        }else{
                            Toaster.toastShort("最多选取10个标签");
                        }
                    }
                });
            }else{
                tv_tag.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        iv_delete.setVisibility(View.VISIBLE);
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
            }

            // position is the adapter position at bind time. It is passed to deleteSelected for
            // refreshing the selected grid.
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteSelected(bean, position);
                    iv_delete.setVisibility(View.GONE);
                }
            });

            // This lets deleteSelected find this pool view through findViewWithTag.
            tv_tag.setTag(bean.tagId);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_tag_tech_all;
        }
    }
}
