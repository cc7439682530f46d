/*
 * Feeds a list of stations into grid cells that each show one icon loaded from a URL. Unlike
 * DrawableListAdapter, getView passes each station's icon value to UrlImageViewHelper as the whole
 * image address, with no prefix, and shows station_default until the image arrives.
 */
package com.calteza.tv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pritevan.deetvee.R;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

public class DrawableListAdapter2 extends BaseAdapter {

	/**
	 * Kept by reference, so the caller's list and this adapter see the same entries.
	 */
	ArrayList<TVActivity.Station> stations;
	String iconurl;

	public DrawableListAdapter2(Context context, ArrayList<TVActivity.Station> stations, String iconurl) {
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
		// A recycled cell is reused, and only its image is replaced.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			view = inflater.inflate(R.layout.stations_list_item, parent, false);
		}

		UrlImageViewHelper.setUrlDrawable(((ImageView) view.findViewById(R.id.image)), stations.get(position).icon, R.drawable.station_default);
		return view;
	}
}
