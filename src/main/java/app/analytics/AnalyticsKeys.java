/*
 * Declares an empty final class with no members or behavior.
 */
package app.analytics;

public final class AnalyticsKeys {
}
