/*
 * Draws an element at x, y and scale, given a hover test.
 */
package su.ixneren.games.client.util;

@FunctionalInterface
public interface ElementDrawConsumer
{
    public void accept(HoverPredicate isHover, float x, float y, float scale);
}
