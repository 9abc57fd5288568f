/*
 * VideoView that reports its own start and pause calls to one optional listener, after the base
 * class has acted.
 */
package com.appnext.video;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.VideoView;

import androidx.annotation.RequiresApi;

public final class PlaybackVideoView extends VideoView {

    /**
     * Null means no notifications; setting a new listener replaces the old one.
     */
    private PlaybackListener playbackListener;

    public PlaybackVideoView(Context context) {
        super(context);
    }

    public PlaybackVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaybackVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PlaybackVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context,attrs, defStyleAttr, defStyleRes);
    }

    public final void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    @Override
    public final void pause() {
        super.pause();
        // Fires only when pause() is called on this view, after VideoView has paused.
        if (playbackListener != null) playbackListener.onPause();
    }

    @Override
    public final void start() {
        super.start();
        // Fires after VideoView.start() on every call, even if playback was already running.
        if (playbackListener != null) playbackListener.onPlay();
    }

    public interface PlaybackListener {
        void onPlay();
        void onPause();
    }
}
