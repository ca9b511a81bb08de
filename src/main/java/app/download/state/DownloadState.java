/*
 * Enumerates four download states, whose declaration order gives ordinals 0 to 3.
 */
package app.download.state;

public enum DownloadState {
    START, PROGRESS, FORCE_STOP, COMPLETE
}
