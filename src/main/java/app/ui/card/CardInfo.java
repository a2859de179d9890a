/*
 * Immutable holder for one card's content: an int icon id, a title, a description, the action text
 * and a kind string, all set once in the constructor.
 */
package app.ui.card;

import org.jetbrains.annotations.NotNull;

public final class CardInfo {
    public final int iconId;
    @NotNull
    public final String title;
    @NotNull
    public final String desc;
    @NotNull
    public final String actionText;
    @NotNull
    public final String kind;

    /**
     * actionString is stored as actionText, and type is stored as kind.
     */
    public CardInfo(int iconId, @NotNull String title, @NotNull String desc, @NotNull String actionString, @NotNull String type) {
        this.iconId = iconId;
        this.title = title;
        this.desc = desc;
        this.actionText = actionString;
        this.kind = type;
    }
}
