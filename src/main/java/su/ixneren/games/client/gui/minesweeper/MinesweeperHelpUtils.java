/*
 * Builds the help modal for the minesweeper screen. It has three illustrated steps: pick a
 * currency and a bet to start, opening a currency slot multiplies the bet while a bomb ends the
 * game, and more slots opened means a bigger win. A single continue button closes the modal by
 * setting the current modal pane to null.
 */
package su.ixneren.games.client.gui.minesweeper;

import lombok.experimental.UtilityClass;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.MetaAsset;
import su.ixneren.lib.api.info.EnumColorScheme;
import su.ixneren.lib.api.info.InfoButton;
import su.ixneren.lib.api.info.InfoElement;
import su.ixneren.lib.api.info.InfoModalPane;

/**
 * Lombok's UtilityClass makes the members static and blocks instantiation. That is why
 * GuiMinesweeper calls createInfoPane on the class.
 */
@UtilityClass
public class MinesweeperHelpUtils {
    /**
     * Each call builds a new pane bound to the given screen. The button's handler clears the modal
     * pane on the screen it receives.
     */
    public InfoModalPane createInfoPane(GuiScreenMeta gui) {
        return InfoModalPane.builder()
                .title("§aПомощь:§f Сапёр")
                .currentScreen(gui)

                .layer(730)

                .element(
                        InfoElement.builder()
                                .image(MetaAsset.of("metagames", "textures/gui/elements/help/help1.png"))
                                .line("§7Выбери §aвалюту§7, введи размер")
                                .line("§7ставки и можешь §aначинать игру§7!")
                                .build()
                )
                .element(
                        InfoElement.builder()
                                .image(MetaAsset.of("metagames", "textures/gui/elements/help/help2.png"))
                                .line("§7Если откроешь слот с валютой, то")
                                .line("§bприумножишь ставку§7. Если в слоте")
                                .line("§7будет §cбомба §7- игра завершится")
                                .build()
                )
                .element(
                        InfoElement.builder()
                                .image(MetaAsset.of("metagames", "textures/gui/elements/help/help3.png"))
                                .line("§7Чем больше слотов за игру")
                                .line("§7открываешь - §aтем больше выигрыш!")
                                .build()
                )

                .button(
                        InfoButton.builder()
                                .text("Продолжить")
                                .onClick(g -> g.setCurrentModalPane(null))
                                .backgroundColors(EnumColorScheme.GREEN_BUTTON.getColors())
                                .build()
                )

                .build();
    }
}
