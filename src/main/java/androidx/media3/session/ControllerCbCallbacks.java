/*
 * Static entry points that each take a controller callback, a sequence number and one piece of
 * session, player or library state, covering player changes, library results and session commands.
 * Every method here has an empty body, so a call returns at once without touching cb or reading
 * seq or any other argument. None returns a value or throws, so a caller cannot learn anything
 * from calling one.
 */
package androidx.media3.session;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;

import java.util.List;

public final class ControllerCbCallbacks {
    public static void sendAudioAttributes( MediaSession.ControllerCb cb, int seq,  AudioAttributes audioAttributes) {
    }

    public static void sendAvailableCommands( MediaSession.ControllerCb cb, int seq,  Player.Commands commands) {
    }

    public static void sendChildren( MediaSession.ControllerCb cb, int seq,  List children) {
    }

    /**
     * itemCount and the nullable params are accepted alongside parentId, but the body reads none
     * of them.
     */
    public static void sendChildrenChanged( MediaSession.ControllerCb cb, int seq,  String parentId, int itemCount,  @Nullable MediaLibraryService.LibraryParams params) {
    }

    public static void sendCustomCommandResult( MediaSession.ControllerCb cb, int seq,  SessionCommand command,  Bundle extras) {
    }

    public static void sendDeviceInfo( MediaSession.ControllerCb cb, int seq,  DeviceInfo deviceInfo) {
    }

    public static void sendDeviceVolume( MediaSession.ControllerCb cb, int seq, int deviceVolume, boolean isDeviceMuted) {
    }

    /**
     * Carries only the callback and the sequence number, with no payload at all.
     */
    public static void sendEmptyEvent( MediaSession.ControllerCb cb, int seq) {
    }

    public static void sendExtras( MediaSession.ControllerCb cb, int seq,  Bundle extras) {
    }

    public static void sendIsLoading( MediaSession.ControllerCb cb, int seq, boolean isLoading) {
    }

    public static void sendIsPlaying( MediaSession.ControllerCb cb, int seq, boolean isPlaying) {
    }

    public static void sendLibraryResult( MediaSession.ControllerCb cb, int seq,  LibraryResult result) {
    }

    /**
     * mediaItem is marked nullable, so passing null here is allowed and has no effect.
     */
    public static void sendMediaItemTransition( MediaSession.ControllerCb cb, int seq,  @Nullable MediaItem mediaItem, int transitionReason) {
    }

    public static void sendMediaMetadata( MediaSession.ControllerCb cb, int seq,  MediaMetadata mediaMetadata) {
    }

    public static void sendPlayWhenReadyChanged( MediaSession.ControllerCb cb, int seq, boolean playWhenReady, int reason) {
    }

    public static void sendPlaybackParameters( MediaSession.ControllerCb cb, int seq,  PlaybackParameters playbackParameters) {
    }

    public static void sendPlaybackState( MediaSession.ControllerCb cb, int seq, int state) {
    }

    /**
     * oldPlayerWrapper may be null, while newPlayerWrapper is not marked that way; neither is
     * read.
     */
    public static void sendPlayerChanged( MediaSession.ControllerCb cb, int seq,  @Nullable PlayerWrapper oldPlayerWrapper,  PlayerWrapper newPlayerWrapper) {
    }

    public static void sendPlayerError( MediaSession.ControllerCb cb, int seq,  @Nullable PlaybackException playerError) {
    }

    /**
     * Unlike sendPlayerError, this one also takes an int code; both ignore all of their arguments.
     */
    public static void sendPlayerErrorWithCode( MediaSession.ControllerCb cb, int seq, int sessionPlayerError,  @Nullable PlaybackException playerError) {
    }

    /**
     * Takes the full PlayerInfo together with the available commands, the next and previous window
     * flags and an int for position discontinuity events. The empty body uses none of them.
     */
    public static void sendPlayerInfo( MediaSession.ControllerCb cb, int seq,  PlayerInfo info,  Player.Commands availableCommands, boolean hasNextWindow, boolean hasPreviousWindow, int eventFlagPositionDiscontinuity) {
    }

    public static void sendPlaylistMetadata( MediaSession.ControllerCb cb, int seq,  MediaMetadata mediaMetadata) {
    }

    public static void sendPositionDiscontinuity( MediaSession.ControllerCb cb, int seq,  Player.PositionInfo oldPosition,  Player.PositionInfo newPosition, int positionDiscontinuityReason) {
    }

    /**
     * The two booleans arrive with the position info, but they change nothing because the body is
     * empty.
     */
    public static void sendPositionInfo( MediaSession.ControllerCb cb, int seq,  SessionPositionInfo info, boolean canChangeAvailableCommands, boolean canChangeMetadata) {
    }

    public static void sendRenderedFirstFrame( MediaSession.ControllerCb cb, int seq) {
    }

    public static void sendRepeatMode( MediaSession.ControllerCb cb, int seq, int repeatMode) {
    }

    /**
     * Has the same shape as sendChildrenChanged, with a query string in place of the parent id;
     * the nullable params may be null.
     */
    public static void sendSearchResultChanged( MediaSession.ControllerCb cb, int seq,  String query, int itemCount,  @Nullable MediaLibraryService.LibraryParams params) {
    }

    public static void sendSeekBackIncrement( MediaSession.ControllerCb cb, int seq, long seekBackIncrementMs) {
    }

    public static void sendSeekForwardIncrement( MediaSession.ControllerCb cb, int seq, long seekForwardIncrementMs) {
    }

    public static void sendSessionActivity( MediaSession.ControllerCb cb, int seq,  PendingIntent sessionActivity) {
    }

    /**
     * Takes the session commands and the player commands together in one call.
     */
    public static void sendSessionCommandsChanged( MediaSession.ControllerCb cb, int seq,  SessionCommands sessionCommands,  Player.Commands commands) {
    }

    public static void sendSessionResult( MediaSession.ControllerCb cb, int seq,  SessionResult sessionResult) {
    }

    public static void sendShuffleModeEnabled( MediaSession.ControllerCb cb, int seq, boolean shuffleModeEnabled) {
    }

    public static void sendTimelineChanged( MediaSession.ControllerCb cb, int seq,  Timeline timeline, int timelineChangeReason) {
    }

    public static void sendTrackSelectionParameters( MediaSession.ControllerCb cb, int seq,  TrackSelectionParameters trackSelectionParameters) {
    }

    public static void sendTracks( MediaSession.ControllerCb cb, int seq,  Tracks tracks) {
    }

    public static void sendVideoSize( MediaSession.ControllerCb cb, int seq,  VideoSize videoSize) {
    }

    public static void sendVolume( MediaSession.ControllerCb cb, int seq, float volume) {
    }
}
