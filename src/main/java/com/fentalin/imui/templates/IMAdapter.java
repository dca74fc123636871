/*
 * Adapter that turns a list of IMMessage into chat rows, each of which is an IMTemplate view.
 * getView recycles a row only when the message type and sender match. Otherwise it picks a
 * template factory from IMTemplate's registry by the body's class, falls back to the default JSON
 * template, and binds it. A recycled row is refilled with bind2. Head-image clicks from every row
 * go through one shared listener.
 */
package com.fentalin.imui.templates;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ayo.im.msg.IMMessage;

import java.util.List;

import org.torbevo.core.log.JLog;

public class IMAdapter extends BaseAdapter implements View.OnClickListener {
    Activity mActivity;
    List<IMMessage> mList;

    public interface HeadViewClickListener {
        void clickListener(View view);
    }
    private HeadViewClickListener headViewClickListener;
    /**
     * Every row gets this listener for its head image in IMTemplate.bind. It forwards the click,
     * with the image view tagged by m.from, to the listener given to the three-argument
     * constructor.
     */
    public View.OnClickListener myOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            headViewClickListener.clickListener(view);
        }
    };


    public IMAdapter(Activity activity, List<IMMessage> list) {
        mActivity = activity;
        mList = list;
    }
    public IMAdapter(Activity activity, List<IMMessage> list, HeadViewClickListener headViewClickListener) {
        mActivity = activity;
        mList = list;
        this.headViewClickListener = headViewClickListener;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public IMMessage getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when messages are inserted above.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IMMessage m = mList.get(position);

        JLog.i("12313123123","from "+ m.from  + " to " + m.to);

        // ListView only hands back views this adapter created, so the cast to IMTemplate holds.
        IMTemplate _convertView = (IMTemplate) convertView;

        // A recycled row keeps the sent or received layout and the content view chosen at its
        // first bind, and bind2 does not redo them, so a row built for another type or sender is
        // dropped and rebuilt.
        if(_convertView != null && (!_convertView.getMessage().type.equals(m.type)
                || !_convertView.getMessage().from.equals(m.from))) {//类型或来源不同时不能复用
            _convertView = null;
        }

        if (_convertView == null) {
            IMTemplate.IMTemplateProvider provider = null;

            if(m.body != null){
                // The lookup uses the exact runtime class of the body, so a body whose class is
                // not registered, or a null body, gets the default template.
                provider = IMTemplate.getTypeMap().get(m.body.getClass());
            }

            if (provider == null) {
                provider = IMTemplate.DefaultTemplate;
            }

            _convertView = provider.createTemplate(mActivity);
            // A new template is fully built by bind; a recycled one only has its content, time and
            // status refreshed by bind2.
            _convertView.bind(m, myOnClick);
        }else {
            _convertView.bind2(m);
        }

        return _convertView;
    }

    public void notifyDataSetChanged(List<IMMessage> llist){
        mList = llist;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {

    }
}
