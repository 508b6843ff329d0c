/*
 * Primitive float supplier, so callers avoid boxing to Float.
 */
package su.ixneren.games.client.util;

@FunctionalInterface
public interface FloatSupplier
{
    public float getAsFloat();
}
