package app

/** App-wide state read when the last screen is left. */
object AppState
