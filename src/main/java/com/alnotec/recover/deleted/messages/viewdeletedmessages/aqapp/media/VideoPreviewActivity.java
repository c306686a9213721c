/*
 * Plays the video at the intent's path full-screen; start is requested right after the path is
 * set, and VideoView begins playback once the file is prepared.
 */
package com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.media;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

import com.alnotec.recover.deleted.messages.viewdeletedmessages.aqapp.Common;

public class VideoPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoPath(getIntent().getStringExtra(Common.PATH));
        videoView.start();
    }
}
