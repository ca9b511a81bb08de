package convert

/** The steps of converting a video to audio. */
enum class ConvertState { START, PROGRESS, COMPLETE, FORCE_STOP }
