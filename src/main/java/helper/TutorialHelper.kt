package helper

/** Held by TutorialActivity; the tutorial's steps are built by the activity itself. */
class TutorialHelper
