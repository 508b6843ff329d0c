/*
 * Base for GUI elements. It tracks a hover flag and notifies registered handlers only when that
 * flag changes.
 */
package su.ixneren.games.client.gui.element;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Consumer;

public abstract class AbstractElement {

    protected final Collection<Consumer<Boolean>> hoverHandlers = new ArrayList<>();
    protected final Collection<Runnable> mouseEnterHandlers = new ArrayList<>();
    protected final Collection<Runnable> mouseLeaveHandlers = new ArrayList<>();

    protected boolean hovered = false;

    /**
     * Repeating the same value every frame does nothing. On a change, hover consumers get the new
     * state first, then enter or leave runnables run.
     */
    protected void updateHovered(boolean hovered) {
        if (this.hovered != hovered) {
            this.hovered = hovered;
            callHandlers(this.hoverHandlers, consumer -> consumer.accept(hovered));
            callHandlers(hovered ? this.mouseEnterHandlers : this.mouseLeaveHandlers, Runnable::run);
        }
    }

    protected <T> void callHandlers(Iterable<T> iterable, Consumer<T> consumer) {
        iterable.forEach(consumer);
    }

    public boolean isHovered() {
        return this.hovered;
    }

}
