/*
 * Holds static methods that each take a Player.Listener followed by the arguments of one player
 * event, such as a Timeline, Tracks, VideoSize or PlaybackException. Every body is empty, so a
 * call has no effect and returns nothing whatever the arguments, including null. The class keeps
 * no state and no method calls another, so the order of calls does not matter.
 */
package androidx.media3.common;

import androidx.annotation.Nullable;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.UnstableApi;

import java.util.List;

public final class t_2 {
    public static void A(Player.Listener listener, int i) {
    }

    public static void B(Player.Listener listener, long value) {
    }

    public static void C(Player.Listener listener, long value) {
    }

    public static void D(Player.Listener listener, boolean flag) {
    }

    public static void E(Player.Listener listener, boolean flag) {
    }

    public static void F(Player.Listener listener, int i, int j) {
    }

    public static void G(Player.Listener listener, Timeline timeline, int i) {
    }

    public static void H(Player.Listener listener, TrackSelectionParameters parameters) {
    }

    public static void I(Player.Listener listener, Tracks tracks) {
    }

    public static void J(Player.Listener listener, VideoSize size) {
    }

    public static void K(Player.Listener listener, float value) {
    }

    public static void a(Player.Listener listener, AudioAttributes attributes) {
    }

    @UnstableApi
    public static void b(Player.Listener listener, int i) {
    }

    public static void c(Player.Listener listener, Player.Commands commands) {
    }

    public static void d(Player.Listener listener, CueGroup group) {
    }

    /**
     * Deprecated and unstable, like k, v and x; its raw List parameter carries no element type and
     * is never read.
     */
    @Deprecated
    @UnstableApi
    public static void e(Player.Listener listener, List list) {
    }

    public static void f(Player.Listener listener, DeviceInfo info) {
    }

    public static void g(Player.Listener listener, int i, boolean flag) {
    }

    public static void h(Player.Listener listener, Player player, Player.Events events) {
    }

    public static void i(Player.Listener listener, boolean flag) {
    }

    public static void j(Player.Listener listener, boolean flag) {
    }

    @Deprecated
    @UnstableApi
    public static void k(Player.Listener listener, boolean flag) {
    }

    public static void l(Player.Listener listener, long value) {
    }

    public static void m(Player.Listener listener, @Nullable MediaItem item, int i) {
    }

    public static void n(Player.Listener listener, MediaMetadata metadata) {
    }

    @UnstableApi
    public static void o(Player.Listener listener, Metadata metadata) {
    }

    public static void p(Player.Listener listener, boolean flag, int i) {
    }

    public static void q(Player.Listener listener, PlaybackParameters parameters) {
    }

    public static void r(Player.Listener listener, int i) {
    }

    public static void s(Player.Listener listener, int i) {
    }

    public static void t(Player.Listener listener, PlaybackException e) {
    }

    public static void u(Player.Listener listener, @Nullable PlaybackException e) {
    }

    @Deprecated
    @UnstableApi
    public static void v(Player.Listener listener, boolean flag, int i) {
    }

    public static void w(Player.Listener listener, MediaMetadata metadata) {
    }

    @Deprecated
    @UnstableApi
    public static void x(Player.Listener listener, int i) {
    }

    /**
     * Takes two PositionInfo values and an int; like every other parameter here, all are ignored.
     */
    public static void y(Player.Listener listener, Player.PositionInfo info, Player.PositionInfo secondInfo, int i) {
    }

    public static void z(Player.Listener listener) {
    }
}
