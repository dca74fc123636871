/*
 * Lists CarPickerBean car entries, each with an icon, a name and an alphabetical section header.
 * The SectionIndexer methods map a row to the character code of the first letter of its ename.
 * They also map a section back to the first row whose upper-cased ename starts with that code.
 * bindItem compares the two results so the header shows only on the first row of each letter
 * group. carList is the list passed to the base adapter, and the section lookups read it by index.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.car.CarPickerBean;

import java.util.List;

public class CarPickerAdapter extends BaseMyAdapter implements SectionIndexer {
    private Activity activity;
    private List<CarPickerBean.DataBean> carList;

    public CarPickerAdapter(Activity activity, List<CarPickerBean.DataBean> dataList) {
        super(activity, dataList, R.layout.item_car_type);
        this.activity = activity;
        this.carList = dataList;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        bindItem(holder, (CarPickerBean.DataBean) item, position);
    }


    private void bindViews(BaseViewHolder holder) {
        iconView = (ImageView) holder.getView(R.id.iv_icon);
        catalogView = (TextView) holder.getView(R.id.catalog);
        titleView = (TextView) holder.getView(R.id.title);


    }

    ImageView  iconView;
    TextView catalogView;
    TextView titleView;
    public void bindItem(BaseViewHolder holder, CarPickerBean.DataBean data, int position) {
        bindViews(holder);

        ImageLoaderBean loaderBean = new ImageLoaderBean.Builder()
                .isFit(false)
                .build();
        ImageLoaderPresenter.getInstance(activity).load(data.getUrl(), iconView, loaderBean);
        catalogView.setText(data.getEname());
        titleView.setText(data.getName());

        // Example with enames Audi, BMW, Benz: row 2 gives section 66 ('B'), whose first row is 1,
        // so row 2 hides the header and row 1 shows it.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            catalogView.setVisibility(View.VISIBLE);
            catalogView.setText(data.getEname());
        } else {
            catalogView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        try {
            for (int i = 0; i < getCount(); i++) {
                if (carList.get(i).getEname().toUpperCase().charAt(0) == sectionIndex) {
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
            // Returns the first char as an int code. A null or empty ename gives -1, which no row
            // index equals, so that row gets no header.
            return carList.get(position).getEname().charAt(0);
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
