/*
 * Shows CarType.ResultBean brand entries in a RecyclerView, each with a name, an icon and a letter
 * header on the first row of each initial. The base adapter asks getItemView for a new row.
 * getHolder wraps that row in a CarTypeViewHolder, which finds its views once. onBind casts the
 * item and holder and passes them to bindItem. The SectionIndexer methods read resultList, the
 * same list given to the base adapter, and bindItem uses them to decide header visibility.
 */
package com.torlavel.more.breaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SectionIndexer;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.car.CarType;

import java.util.List;

public class CarTypeAdapter extends BaseMyAdapter implements SectionIndexer {
    private BaseActivity activity;
    private List<CarType.ResultBean> resultList;

    public CarTypeAdapter(BaseActivity activity, List dataList) {
        super(activity, dataList);
        this.activity = activity;
        // The raw list is stored as a typed list with no check. An element that is not a
        // ResultBean fails only when it is cast in onBind or read by the section methods.
        this.resultList = dataList;
    }

    @Override
    public BaseViewHolder getHolder(View parentView, View itemView, OnRecyclerViewItemClickListener listener) {
        return createHolder(parentView, itemView, listener);
    }

    @Override
    public void onBind(int position, Object item, View itemView, BaseViewHolder holder) {
        // This cast holds only because getHolder creates every holder as a CarTypeViewHolder.
        bindItem(position, (CarType.ResultBean) item, itemView, (CarTypeViewHolder) holder);
    }

    @Override
    public View getItemView(ViewGroup parentView) {
        // The row is inflated with no parent, so the root's XML layout params are not applied. The
        // next line sets match_parent width (-1) and wrap_content height (-2) instead.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_car_type, null);
        itemView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        return itemView;
    }

    public void bindItem(int position, CarType.ResultBean data, View contentView, CarTypeViewHolder holder) {
        holder.titleView.setText(data.name);//品牌名称

        ImageLoaderBean loaderBean = new ImageLoaderBean.Builder()
                .isFit(false)
                .build();
        ImageLoaderPresenter.getInstance(activity).load(data.url, holder.iconView, loaderBean);//图标

        // Example with enames Audi, Alfa: row 1 gives section 65, whose first row is 0, so row 1
        // hides its header.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(data.getEname());
            // The early return keeps the header visible. Every other row must reach the GONE
            // below, because holders are reused across positions.
            return;
        }

        holder.catalogView.setVisibility(View.GONE);
    }

    public CarTypeViewHolder createHolder(View parentView, View itemView, OnRecyclerViewItemClickListener clickListener) {
        return new CarTypeViewHolder(parentView, itemView, clickListener, activity);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        try {
            for (int i = 0; i < getItemCount(); i++) {
                if (resultList.get(i).getEname().toUpperCase().charAt(0) == sectionIndex) {
                    return i;
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        try {
            // A null or empty ename yields -1, which matches no row, so that row shows no header.
            return resultList.get(position).getEname().charAt(0);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
