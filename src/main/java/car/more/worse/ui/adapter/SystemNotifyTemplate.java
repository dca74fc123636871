/*
 * Renders each SystemNotify item in a list: title, a date built from the item's seconds timestamp,
 * description, a trumpet icon, a top separator, and grey or dark text depending on the read flag.
 * The type string is fixed at construction. It hides the icon when it is "1", and it is passed on
 * to InnerBrowserActivity2 when the row is tapped. A tap also records a statistics event and greys
 * the row's text at once.
 */
package car.more.worse.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import car.more.worse.Core;
import car.more.worse.model.bean.SystemNotify;
import car.more.worse.ui.tool.InnerBrowserActivity2;
import car.more.worse.utils.UmengDotUtil;

import com.torlavel.more.R;

import java.util.Calendar;
import java.util.Date;

import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;

public class SystemNotifyTemplate extends AyoItemTemplate {

    /**
     * Defaults to "2" when the one-argument constructor is used; only the value "1" changes the
     * layout, by hiding the icon.
     */
    public String type = "2";
    public SystemNotifyTemplate(Activity activity){
        super(activity);
    }
    public SystemNotifyTemplate(Activity activity, String type){
        super(activity);
        this.type = type;
    }

    @Override
    public boolean isForViewType(ItemBean item, int position) {
        // Claims every SystemNotify item whatever its position, so no other template in the same
        // adapter should also accept SystemNotify.
        if(item instanceof SystemNotify){
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_system_notify;
    }

    @Override
    public void onBindViewHolder(ItemBean item, int position, AyoViewHolder holder) {
        final TextView tv_title = holder.id(R.id.tv_title);
        final TextView tv_time = holder.id(R.id.tv_time);
        final TextView tv_content = holder.id(R.id.tv_content);

        final SystemNotify bean = (SystemNotify)item;
        tv_title.setText(bean.title);
        tv_time.setText(serverToClientTime(bean.time));


        // The click only recolours the two TextViews; bean.isRead is not changed here, so a later
        // rebind colours the row from the stored flag again.
        holder.root().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 友盟统计
                UmengDotUtil.getInstance().clickActivityMsgDetail(mActivity, bean.id);

                InnerBrowserActivity2.start(mActivity, bean.infoUrl, "", bean, type);
                tv_title.setTextColor(0xff999999);
                tv_content.setTextColor(0xff999999);
            }
        });

        ImageView iv = (ImageView) holder.id(R.id.iv);
        // The icon drawable depends on Core.isBreaker(); visibility is decided separately from
        // type just below.
        if(Core.isBreaker())iv.setImageResource(R.drawable.ic_trumpet);
        else iv.setImageResource(R.drawable.ic_trumpet_f);
        if(type.equals("1")){
            iv.setVisibility(View.GONE);
        }else{
            iv.setVisibility(View.VISIBLE);
        }

        tv_content.setText(bean.desc);

        View sep_top = (View)holder.id(R.id.sep_top);
        View sep_bottom = (View)holder.id(R.id.sep_bottom);
        // In breaker mode only the row at position 0 shows the top separator; every other case
        // hides it, and both branches set visibility so a recycled view does not keep an old
        // state.
        if(Core.isBreaker()){
            if(position == 0){
                sep_top.setVisibility(View.VISIBLE);
            }else{
                sep_top.setVisibility(View.GONE);
            }
        }else{
            sep_top.setVisibility(View.GONE);
        }


        // Only isRead == 1 counts as read; any other value gets the dark colour. Both branches set
        // the colour, so a grey left by an earlier click on a recycled view is reset.
        if(bean.isRead == 1){
            tv_title.setTextColor(0xff999999);
            tv_content.setTextColor(0xff999999);
        }else{
            tv_title.setTextColor(0xff333333);
            tv_content.setTextColor(0xff333333);
        }
    }

    /**
     * Turns a server timestamp in seconds into a "year-MM-dd" string in the device's default time
     * zone. Null becomes an empty string, and text that does not parse as a long is returned
     * unchanged (for example "abc" gives "abc").
     */
    private String serverToClientTime(String millisTime) {
        if (millisTime == null)
            millisTime = "";
        else {
            Calendar cd = Calendar.getInstance();
            try {
                // Appending "000" to the text turns seconds into milliseconds without arithmetic;
                // a value too long for a long makes parseLong throw, and the catch then returns
                // the raw text.
                cd.setTime(new Date(Long.parseLong(millisTime + "000")));// 服务器返回的是秒,需要加000变成毫秒
            } catch (NumberFormatException nfe) {
                return millisTime;
            }

            int hour = cd.get(Calendar.HOUR_OF_DAY);
            int minute = cd.get(Calendar.MINUTE);
            int second = cd.get(Calendar.SECOND);

            int year = cd.get(Calendar.YEAR);
            int month = cd.get(Calendar.MONTH) + 1;
            int day = cd.get(Calendar.DAY_OF_MONTH);

            // Pads single-digit parts to two digits, so month 3 becomes "03" and day 7 becomes
            // "07".
            String monthStr = month < 10 ? "0" + month : month + "";
            String strDay = day < 10 ? "0" + day : day + "";

            String hourStr = hour < 10 ? "0" + hour : hour + "";
            String minuteStr = minute < 10 ? "0" + minute : minute + "";
            String secondStr = second < 10 ? "0" + second : second + "";
            // Only the date part goes into the result; the hour, minute and second strings are not
            // included.
            millisTime = year + "-" + monthStr + "-" + strDay ;
        }

        return millisTime;
    }

}
