/*
 * Shows case tags in item_tag_case rows and reports taps on a tag's text to the listener passed
 * in. The list is held by reference and can be swapped through notifyDataSetChanged(list), which
 * replaces it and redraws every row.
 */
package car.more.worse.ui.cases.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import car.more.worse.model.bean.CaseTags;

import com.torlavel.more.R;

import java.util.List;

import org.torbevo.lang.Lang;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.old.OnViewClickListener;

public class CaseTagAdapter extends RecyclerView.Adapter<AyoViewHolder>{

    List<CaseTags> mList;
    private LayoutInflater mInflater;
    private OnViewClickListener<CaseTags> onViewClickListener;

    public CaseTagAdapter(Context c, List<CaseTags> list, OnViewClickListener<CaseTags> onViewClickListener){
        mInflater = LayoutInflater.from(c);
        mList = list;
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public AyoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = mInflater.inflate(R.layout.item_tag_case, parent, false);
        AyoViewHolder holder = AyoViewHolder.bind(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(final AyoViewHolder holder, final int position) {
        final TextView tv_tag = holder.findViewById(R.id.tv_tag);
        final ImageView iv_selected = holder.findViewById(R.id.iv_selected);
        tv_tag.setText(mList.get(position).tagName);
        // Each tap reports the position captured at bind time, the item at that position, the tag
        // view and the row root. The listener must not be null, since it is called directly.
        tv_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onViewClickListener.onViewClicked(position, mList.get(position), tv_tag, holder.root());
            }
        });
    }

    @Override
    public int getItemCount() {
        return Lang.count(mList);
    }

    /**刷新数据
     * @param list
     */
    public void notifyDataSetChanged(List<CaseTags> list){
        // The reference is swapped before notifying so that rebinds read the new list; later
        // changes to the old list are no longer seen.
        this.mList = list;
        this.notifyDataSetChanged();
    }
}
