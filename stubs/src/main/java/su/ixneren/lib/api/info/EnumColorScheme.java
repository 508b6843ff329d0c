// Stand-in for metalib's EnumColorScheme: the colour pairs of info pane buttons.
package su.ixneren.lib.api.info;

import java.awt.Color;

public enum EnumColorScheme {
    GREEN_BUTTON(new Color(0xA1E036), new Color(0x00AA00));

    private final Color[] colors;

    EnumColorScheme(Color... colors) {
        this.colors = colors;
    }

    public Color[] getColors() {
        return colors;
    }
}
