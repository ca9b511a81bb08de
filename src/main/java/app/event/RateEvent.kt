package app.event

/** One more use that counts towards the rating prompt (HomeActivity.onRate). */
class RateEvent
