/*
 * Shows a VideoView as the whole screen with playback controls and plays the address given in the
 * intent's "url" extra as soon as the activity is created.
 */
package com.calteza.tv;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the stream named by the extra "url" in a full-screen VideoView.
 */
public class PlayTV extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView video = new VideoView(this);
		setContentView(video);
		video.setMediaController(new MediaController(this));
		video.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
		// Called at once; VideoView holds the request until the stream is prepared.
		video.start();
	}
}
