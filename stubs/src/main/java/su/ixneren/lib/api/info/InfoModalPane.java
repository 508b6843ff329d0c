// Stand-in for metalib's InfoModalPane: a modal pane with a title, elements side by side and buttons under them.
package su.ixneren.lib.api.info;

import lombok.Builder;
import lombok.Singular;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.components.modal.MetaModalPane;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;

import java.awt.Color;
import java.util.List;

public class InfoModalPane extends MetaModalPane {
    private static final float ELEMENT_WIDTH = 360;
    private static final float BUTTON_HEIGHT = 70;

    private final String title;
    private final List<InfoElement> elements;
    private final List<InfoButton> buttons;

    @Builder
    private InfoModalPane(GuiScreenMeta currentScreen, int layer, String title,
                          @Singular List<InfoElement> elements, @Singular List<InfoButton> buttons) {
        super(currentScreen, layer, ELEMENT_WIDTH * Math.max(1, elements.size()) + 80, 600);
        this.title = title;
        this.elements = elements;
        this.buttons = buttons;
    }

    @Override
    public void draw(float mouseX, float mouseY, boolean drawBackground) {
        super.draw(mouseX, mouseY, drawBackground);
        RenderUtils.drawRectangleNoEdges(modalX, modalY, modalWidth, modalHeight, ScaleManager.get(10), Color.BLACK, 0.9F, true);
        CustomFontRenderer.drawString(FontTypes.minecraftFive, title, modalCenterX, modalY + ScaleManager.get(30), ScaleManager.get(36), 0xFFFFFF, PlaceType.CENTERED);

        float x = modalX + ScaleManager.get(40);
        for (InfoElement element : elements) {
            float y = modalY + ScaleManager.get(100);
            RenderUtils.drawRect(x + ScaleManager.get(80), y, ScaleManager.get(200), ScaleManager.get(200), element.getImage());
            y += ScaleManager.get(220);
            for (String line : element.getLines()) {
                CustomFontRenderer.drawString(FontTypes.minecraftFive, line, x + ScaleManager.get(ELEMENT_WIDTH / 2), y, ScaleManager.get(18), 0xFFFFFF, PlaceType.CENTERED);
                y += ScaleManager.get(24);
            }
            x += ScaleManager.get(ELEMENT_WIDTH);
        }

        float buttonWidth = ScaleManager.get(300);
        float buttonX = modalCenterX - (buttonWidth * buttons.size()) / 2F;
        float buttonY = modalY + modalHeight - ScaleManager.get(BUTTON_HEIGHT + 30);
        for (InfoButton button : buttons) {
            RenderUtils.drawRectangleNoEdges(buttonX, buttonY, buttonWidth, ScaleManager.get(BUTTON_HEIGHT), ScaleManager.get(4), button.getBackgroundColors()[0], 1F, true);
            CustomFontRenderer.drawString(FontTypes.minecraftFive, button.getText(), buttonX + buttonWidth / 2, buttonY + ScaleManager.get(20), ScaleManager.get(28), 0xFFFFFF, PlaceType.CENTERED);
            if (currentScreen.isHover(buttonX, buttonY, buttonWidth, ScaleManager.get(BUTTON_HEIGHT), layer) && currentScreen.isClicked()) {
                button.getOnClick().accept(currentScreen);
            }
            buttonX += buttonWidth;
        }
    }
}
