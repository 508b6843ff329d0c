// Stand-in for metalib's MetaTextInput: a one-line text field with focus, a character filter, a maximum length,
// typing and backspace, cursor and selection (typing replaces the selection), and a click that focuses it.
package su.ixneren.lib.api.gui.components;

import su.ixneren.lib.api.fonts.CustomFont;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.gui.utils.ScaleManager;

import java.util.regex.Pattern;

import org.lwjgl.input.Keyboard;

public class MetaTextInput {
    private final float fontSize;
    private CustomFont font = FontTypes.minecraftFive;
    private int textColor = 0xFFFFFF;
    private Pattern filter;
    private int maxStringLength = 32;
    private Runnable runnableDrawBackground;
    private String text = "";
    private float x, y, width, height;
    private boolean focused;
    private boolean canUnFocus = true;
    private int cursorPosition;
    private int selectionPos;
    private int cursorCounter;

    public MetaTextInput(float fontSize) {
        this.fontSize = fontSize;
    }

    public MetaTextInput setFont(CustomFont font) {
        this.font = font;
        return this;
    }

    public MetaTextInput setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public MetaTextInput setFilter(Pattern filter) {
        this.filter = filter;
        return this;
    }

    public MetaTextInput setMaxStringLength(int maxStringLength) {
        this.maxStringLength = maxStringLength;
        return this;
    }

    public MetaTextInput setRunnableDrawBackground(Runnable runnableDrawBackground) {
        this.runnableDrawBackground = runnableDrawBackground;
        return this;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text.length() > maxStringLength ? text.substring(0, maxStringLength) : text;
        this.cursorPosition = this.selectionPos = this.text.length();
    }

    public MetaTextInput updateCords(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public void drawTextBox() {
        if (runnableDrawBackground != null) runnableDrawBackground.run();
        CustomFontRenderer.drawString(font, text, x, y, ScaleManager.get(fontSize), textColor, su.ixneren.lib.api.fonts.PlaceType.DEFAULT);
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void setCanUnFocus(boolean canUnFocus) {
        this.canUnFocus = canUnFocus;
    }

    public void setCursorPosition(int position) {
        this.cursorPosition = Math.max(0, Math.min(position, text.length()));
        this.selectionPos = this.cursorPosition;
    }

    public void setSelectionPos(int position) {
        this.selectionPos = Math.max(0, Math.min(position, text.length()));
    }

    public void updateCursorCounter() {
        cursorCounter++;
    }

    public void mouseClicked(int mouseX, int mouseY, int button) {
        boolean inside = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        if (inside) {
            focused = true;
        } else if (canUnFocus) {
            focused = false;
        }
    }

    public boolean textboxKeyTyped(char typedChar, int keyCode) {
        if (!focused) return false;
        int start = Math.min(cursorPosition, selectionPos);
        int end = Math.max(cursorPosition, selectionPos);
        if (keyCode == Keyboard.KEY_BACK) {
            if (start != end) replace(start, end, "");
            else if (start > 0) replace(start - 1, start, "");
        } else if (keyCode == Keyboard.KEY_LEFT) {
            setCursorPosition(cursorPosition - 1);
        } else if (keyCode == Keyboard.KEY_RIGHT) {
            setCursorPosition(cursorPosition + 1);
        } else if (keyCode == Keyboard.KEY_HOME) {
            setCursorPosition(0);
        } else if (keyCode == Keyboard.KEY_END) {
            setCursorPosition(text.length());
        } else if (typedChar != 0 && (filter == null || filter.matcher(String.valueOf(typedChar)).matches())) {
            if (text.length() - (end - start) < maxStringLength) replace(start, end, String.valueOf(typedChar));
        } else {
            return false;
        }
        return true;
    }

    private void replace(int start, int end, String with) {
        text = text.substring(0, start) + with + text.substring(end);
        setCursorPosition(start + with.length());
    }
}
