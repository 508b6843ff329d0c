// Stand-in for metalib's InfoButton: a button of an info pane; a click runs onClick with the screen.
package su.ixneren.lib.api.info;

import lombok.Builder;
import lombok.Getter;
import su.ixneren.lib.api.gui.GuiScreenMeta;

import java.awt.Color;
import java.util.function.Consumer;

@Getter
@Builder
public class InfoButton {
    private final String text;
    private final Consumer<GuiScreenMeta> onClick;
    private final Color[] backgroundColors;
}
