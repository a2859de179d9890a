/*
 * Adds nothing to CleanViewModel, so it behaves exactly like its parent.
 */
package app.main;

import app.activity.CleanViewModel;

public final class PlaceholderGuideView extends CleanViewModel {
}
