/*
 * Lets code refer to PlayerMediaActivity under the DetailVideoPlayerActivity name.
 */
package com.dorvetor.freedownloadvideo.ui.detailmedia.audio_video

typealias DetailVideoPlayerActivity = PlayerMediaActivity
