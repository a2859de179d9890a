package app.cleaner.core.base.event

/** Base of the clean events that MainActivity subscribes to. */
open class CleanEvent
