/*
 * Button shape styles; NO_EDGE is the default and only constant.
 */
package su.ixneren.games.client.gui.element.button;

public enum ButtonType {
    NO_EDGE
}
