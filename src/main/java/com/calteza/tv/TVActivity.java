/*
 * Loads the station catalogue from the asset tvdata.json into tvData with Gson when each activity
 * instance is created, for subclasses and their fragments to read. It then sends options-menu
 * picks to the news, nation and regional list screens, About and Facebook. Station and TvData
 * mirror the JSON, so their field names must match its keys, because Gson maps fields by name.
 */
package com.calteza.tv;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.pritevan.deetvee.R;

import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Base of the station screens. It reads the station lists from the asset tvdata.json and offers
 * the screens, About and Facebook in its options menu.
 */
public class TVActivity extends SherlockFragmentActivity {

	public static class Station {
		public String icon;
		public String url;
	}

	public static class TvData {
		public String iconurl;
		public ArrayList<Station> news;
		public ArrayList<Station> nation;
		public ArrayList<Station> regi;
	}

	public TvData tvData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, which may restore fragments that read tvData.
		try {
			// Any open or parse failure is only printed and leaves tvData null, so every reader
			// must cope with null.
			tvData = new Gson().fromJson(new InputStreamReader(getAssets().open("tvdata.json"), "UTF-8"), TvData.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.stations, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.news:
			startActivity(new Intent(this, ShowStationList2.class));
			return true;
		case R.id.nation:
			startActivity(new Intent(this, ShowStationList3.class));
			return true;
		case R.id.regional:
			startActivity(new Intent(this, ShowStationList10.class));
			return true;
		case R.id.about:
			startActivity(new Intent(this, AboutActivity.class));
			return true;
		case R.id.facebook:
			startActivity(new Intent(this, FacebookActivity.class));
			return true;
		}
		// Ids not listed here go on to the superclass, so other menu handlers still see them.
		return super.onOptionsItemSelected(item);
	}
}
