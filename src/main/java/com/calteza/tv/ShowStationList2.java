/*
 * Shows the news stations from the hosting TVActivity's tvData as an icon grid, and tapping a cell
 * starts PlayTV with that station's url in the "url" extra. onCreate attaches AppListFragment. The
 * fragment's onCreateView reads tvData from the activity, so TVActivity must have filled it by
 * then. The same list backs both the adapter and the click lookup. StationListLoader separately
 * builds one drawable id for each entry of station_names2 and keeps its last result between
 * starts.
 */
package com.calteza.tv;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.AsyncTaskLoader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.pritevan.deetvee.R;

import java.util.ArrayList;
import java.util.List;

public class ShowStationList2 extends TVActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentManager fm = getSupportFragmentManager();
		// Added only the first time; after recreation the FragmentManager restores the existing
		// fragment.
		if (fm.findFragmentById(android.R.id.content) == null) {
			AppListFragment list = new AppListFragment();
			fm.beginTransaction().add(android.R.id.content, list).commit();
		}
	}

	@Override
	protected void onDestroy() {
		// An exception from super.onDestroy is printed and swallowed.
		try {
			super.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static class AppListFragment extends SherlockFragment implements AdapterView.OnItemClickListener {
		private DrawableListAdapter mAdapter;
		private GridView gridView;
		private ProgressBar progressBar;
		private TextView textView;
		private FrameLayout layout;

		public AppListFragment() {
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			getSherlockActivity().setTitle(getResources().getString(R.string.app_name));
			// Enables menu callbacks; onCreateOptionsMenu below adds no items.
			setHasOptionsMenu(true);
		}

		@Override
		public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		}

		@Override
		public void onItemClick(AdapterView<?> av, View view, int position, long id) {
			Intent intent = new Intent(getActivity(), PlayTV.class);
			// The position indexes the same news list given to the adapter, so tapping cell i
			// plays station i.
			intent.putExtra("url", ((TVActivity)getSherlockActivity()).tvData.news.get(position).url);
			startActivity(intent);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view;
			try {
				view = inflater.inflate(R.layout.station_list, container, false);
				gridView = (GridView) view.findViewById(R.id.list);
				progressBar = (ProgressBar) view.findViewById(R.id.load);
				textView = (TextView) view.findViewById(R.id.empty);
				layout = (FrameLayout) view.findViewById(R.id.list_show);

				// The cast requires the host to be a TVActivity; a null tvData throws here and is
				// caught below.
				TVActivity.TvData tvdata = ((TVActivity)getSherlockActivity()).tvData;
				// DrawableListAdapter prefixes iconurl to each station's icon to form the image
				// address.
				mAdapter = new DrawableListAdapter(getActivity(), tvdata.news, tvdata.iconurl);
				gridView.setAdapter(mAdapter);
				gridView.setOnItemClickListener(this);

			} catch (Exception e) {
				e.printStackTrace();
				// On any failure the fragment returns no view and the screen stays empty.
				view = null;
			}

			return view;
		}
	}

	/**
	 * Loads drawable ids off the main thread and keeps the last result so a restart can show it at
	 * once.
	 */
	public static class StationListLoader extends AsyncTaskLoader<List<Integer>> {
		private List<Integer> stationsImage;
		Context context;

		public StationListLoader(Context context) {
			super(context);
			this.context = context;
		}

		@Override
		public List<Integer> loadInBackground() {
			List<Integer> stationImage = new ArrayList<Integer>();
			Resources rs = context.getResources();
			int drawableId;

			// i runs from 1 to n inclusive, where n is the length of station_names2, so 3 names
			// look up station2_1, station2_2 and station2_3.
			for (int i = 1; i <= rs.getStringArray(R.array.station_names2).length; i++) {
				drawableId = rs.getIdentifier("station2_" + i, "drawable", context.getPackageName());
				// getIdentifier returns 0 when no such drawable exists, so a missing icon falls
				// back to station_default.
				if (drawableId <= 0)
					drawableId = rs.getIdentifier("station_default", "drawable", context.getPackageName());

				stationImage.add(drawableId);
			}
			return stationImage;
		}

		@Override
		public void deliverResult(List<Integer> images) {
			// Stored even when not started, so onStartLoading can hand it back later.
			stationsImage = images;

			// Results reach the LoaderManager only while the loader is started.
			if (isStarted()) {
				super.deliverResult(images);
			}
		}

		@Override
		protected void onStartLoading() {
			// Redelivers the stored list, and forceLoad then always reloads, so a start can
			// deliver twice.
			if (stationsImage != null)
				deliverResult(stationsImage);

			forceLoad();
		}

		@Override
		protected void onStopLoading() {
			cancelLoad();
		}

		@Override
		public void onCanceled(List<Integer> images) {
			super.onCanceled(images);
		}

		@Override
		protected void onReset() {
			super.onReset();

			// Cancels any pending background load after the reset.
			onStopLoading();
		}

		/**
		 * Integer ids hold nothing to release.
		 */
		protected void onReleaseResources(List<Integer> images) {
		}
	}
}
