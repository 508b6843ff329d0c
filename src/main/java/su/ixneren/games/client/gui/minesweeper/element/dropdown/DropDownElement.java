/*
 * Contract for one MetaDropDown row: its height and how it draws.
 */
package su.ixneren.games.client.gui.minesweeper.element.dropdown;

public interface DropDownElement {

    float getHeight();

    void render(MetaDropDown parent, float x, float y, float w, float h);

}
