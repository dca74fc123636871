/*
 * Adapts a list of title, icon and tag items to rows of one list layout, showing each title in a
 * text view and each icon as the background of an image view. The tag is stored with the item but
 * never displayed. Rows are reused through convertView, and a new one is inflated only when none
 * is passed in.
 */
package com.torlavel.more.breaker.location.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlavel.more.breaker.R;

import java.util.List;

public class LocationAdapter extends ArrayAdapter<LocationAdapter.AdapterItem> {

	public static class AdapterItem {
		private final String title;
		private final Drawable icon;
		private final Object tag;

		public AdapterItem(String title, Drawable icon, Object tag) {
			this.icon = icon;
			this.title = title;
			this.tag = tag;
		}

		public String getTitle() {
			return title;
		}

		public Drawable getIcon() {
			return icon;
		}

		public Object getTag() {
			return tag;
		}
	}

	private static final int layoutResId = R.layout.icon_list_item;

	protected LayoutInflater inflater;

	public LocationAdapter(Context context, List<AdapterItem> list) {
		super(context, layoutResId, list);

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows skip inflation, but both views are still rebound, so no title or icon from
		// an earlier item remains.
		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, parent, false);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.text1);
		tv.setText(getItem(position).getTitle());
		ImageView ib = (ImageView) convertView.findViewById(R.id.icon);
		ib.setBackgroundDrawable(getItem(position).getIcon());
		return convertView;
	}

}
