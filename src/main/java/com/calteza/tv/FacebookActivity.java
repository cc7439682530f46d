/*
 * Shows a mobile web page in a WebView hosted by a fragment that fills the activity's content
 * area. The page address is a fixed prefix joined to the facebook_id string resource. onCreate
 * attaches the fragment. The fragment's onCreateView inflates the layout, stores the WebView,
 * progress bar and address in static fields of the outer class, and then calls loadUrl. loadUrl
 * configures the settings, installs the clients and starts the load. Progress updates change the
 * window title and progress and hide the bar at completion.
 */
package com.calteza.tv;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.pritevan.deetvee.R;

public class FacebookActivity extends SherlockFragmentActivity {

	/**
	 * Static, so every fragment instance shares it; it is assigned in onCreateView before loadUrl
	 * reads it.
	 */
	static WebView webview;

	/**
	 * Hidden by the progress callback when loading reaches 100.
	 */
	static ProgressBar bar;

	/**
	 * Static and not final: it is set in onCreateView each time a view is built, then read by
	 * loadUrl.
	 */
	private static String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentManager fm = getSupportFragmentManager();
		// Added only on first creation; after recreation the FragmentManager restores it.
		if (fm.findFragmentById(android.R.id.content) == null) {
			fm.beginTransaction().add(android.R.id.content, new WebviewFragment()).commit();
		}
	}

	public static class WebviewFragment extends SherlockFragment {
		public WebviewFragment() {
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view;
			try {
				view = inflater.inflate(R.layout.activity_webview, container, false);
				webview = (WebView) view.findViewById(R.id.webView1);
				bar = (ProgressBar) view.findViewById(R.id.load);
				// Must be assigned before loadUrl runs, since loadUrl reads this static field.
				url = "http://m.facebook.com/" + getResources().getString(R.string.facebook_id);
				loadUrl();
			} catch (Exception e) {
				e.printStackTrace();
				// On any failure the fragment gets no view instead of crashing the activity.
				view = null;
			}

			return view;
		}

		private void loadUrl() {
			WebSettings webSettings = webview.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setDomStorageEnabled(true);
			// Cached copies are used even if stale; the network is used only when nothing is
			// cached.
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			// 1024 * 1024 * 8 = 8,388,608 bytes (8 MiB) of application cache.
			webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
			final SherlockFragmentActivity activity = getSherlockActivity();

			webview.setWebChromeClient(new WebChromeClient() {
				public void onProgressChanged(WebView view, int progress) {
					activity.setTitle(getResources().getString(R.string.app_name));
					// WebView reports 0 to 100, while the window progress scale runs 0 to 10000,
					// so 50 becomes 5000.
					activity.setProgress(progress * 100);
					if (progress == 100) {
						if (bar.getVisibility() == View.VISIBLE) {
							bar.setVisibility(View.GONE);
						}
					}
				}
			});

			webview.setWebViewClient(new WebViewClient() {
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					// The toast shows the current page title, not the error description.
					Toast.makeText(activity, view.getTitle(), Toast.LENGTH_SHORT).show();
				}

				@Override
				public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
					// Returning false keeps every link inside this WebView rather than handing it
					// to another app.
					return false;
				}
			});

			webview.loadUrl(url);
		}
	}

}
