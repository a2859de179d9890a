/*
 * Subclass of CleanViewModel that adds no members of its own.
 */
package app.scanning.anim;

import app.activity.CleanViewModel;

public final class ScanResultPage extends CleanViewModel {
}
