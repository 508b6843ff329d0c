/*
 * Tests hover over the rectangle at x, y with width w and height h.
 */
package su.ixneren.games.client.util;

@FunctionalInterface
public interface HoverPredicate
{
    public boolean isHover(float x, float y, float w, float h);
}
