package app.analytics

import app.cleaner.core.base.event.CleanEvent

/** Posted when a clean starts. */
class CleanStartEvent : CleanEvent()
