/*
 * Receives a rectangle's position and size as floats.
 */
package su.ixneren.games.client.util;

@FunctionalInterface
public interface XYWHConsumer
{
    public void accept(float x, float y, float width, float height);
}
