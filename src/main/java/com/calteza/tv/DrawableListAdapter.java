/*
 * Feeds a list of stations into grid cells that each show one icon loaded from a URL. getView
 * reuses a recycled cell or inflates a new one. It then asks UrlImageViewHelper to load the base
 * URL plus the station's icon into the image, showing station_default until the image arrives.
 */
package com.calteza.tv;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pritevan.deetvee.R;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

public class DrawableListAdapter extends BaseAdapter {

	/**
	 * Kept by reference, so the caller's list and this adapter see the same entries.
	 */
	ArrayList<TVActivity.Station> stations;
	String iconurl;

	public DrawableListAdapter(Context context, ArrayList<TVActivity.Station> stations, String iconurl) {
		this.stations = stations;
		this.iconurl = iconurl;
	}

	@Override
	public int getCount() {
		return stations.size();
	}

	@Override
	public Object getItem(int position) {
		return stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			view = inflater.inflate(R.layout.stations_list_item, parent, false);
		}

		Log.i("BANK", "show image : " + iconurl + stations.get(position).icon);

		// Plain concatenation with no separator added, e.g. base "x/" plus icon "a.png" gives
		// "x/a.png".
		UrlImageViewHelper.setUrlDrawable(((ImageView) view.findViewById(R.id.image)), iconurl + stations.get(position).icon, R.drawable.station_default);
		return view;
	}
}
