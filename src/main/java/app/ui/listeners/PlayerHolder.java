package app.ui.listeners;

import com.google.android.exoplayer2.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The player screens' shared ExoPlayer (BaseMediaActivity.player); +10 s is its forward step.
 * Java, so that callers may write both {@code playWhenReady = x} and {@code setPlayWhenReady(x)}.
 */
public final class PlayerHolder {
    public ExoPlayer player;
    public Function2<Long, Long, Unit> onPositionChanged;

    public boolean getPlayWhenReady() {
        return player != null && player.getPlayWhenReady();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (player != null) player.setPlayWhenReady(playWhenReady);
    }

    public void seekTo(long position) {
        if (player != null) player.seekTo(position);
    }

    public void play() {
        if (player != null) player.play();
    }

    public void pause() {
        if (player != null) player.pause();
    }
}
