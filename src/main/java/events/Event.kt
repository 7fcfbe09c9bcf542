package events

/** An event that the screens report. */
interface Event
