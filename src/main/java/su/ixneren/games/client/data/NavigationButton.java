/*
 * Holds one navigation button's text and command, with default font, text size and side padding,
 * and caches its measured layout. Callers build it with of and must call prerender before reading
 * width, textWidth or textHeight. Until then those fields stay zero. They also go stale whenever
 * text, font or sizes change.
 */
package su.ixneren.games.client.data;

import su.ixneren.lib.api.fonts.CustomFont;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.gui.utils.scale.ScaleValue;

public class NavigationButton {

    public String text;
    public String command;
    public CustomFont textFont = FontTypes.minecraftFive;
    public ScaleValue textSize = ScaleValue.of(24);
    public ScaleValue textLRPadding = ScaleValue.of(18*2);

    /**
     * The measured fields are transient so serialization skips them, and prerender recomputes
     * them.
     */
    public transient float width;

    public transient float textWidth;
    public transient float textHeight;

    public static NavigationButton of(String text, String command) {
        NavigationButton btn = new NavigationButton();
        btn.text = text;
        btn.command = command;
        return btn;
    }

    // * Methods

    public void prerender() {
        this.textWidth = CustomFontRenderer.getStringWidth(textFont, text, textSize.get());
        this.textHeight = CustomFontRenderer.getStringHeight(textFont, text, textSize.get());

        // Total width is the measured text width plus the padding value that ScaleValue returns
        // for an argument of 2.0F.
        this.width = textWidth + textLRPadding.get(2.0F);
    }

}
