/*
 * Turns each convenience overload of AnimationStorage into a call on the (name, int index) form
 * and leaves register, get(name, index) and the recreate and initializer methods to a subclass. An
 * identifier object becomes Objects.hashCode(object), so a null object maps to index 0 and objects
 * with equal hashes share one slot. The name-only overloads use COMMON_ANIMATION_INDEX, which is
 * -1.
 */
package su.ixneren.games.client.util.anim.storage;

import java.awt.Color;
import java.util.Objects;

import su.ixneren.games.client.util.anim.interfaces.IAnimationTimer;

/**
 * Для поддержки пустых методов вместо nullable аргументов.
 * Позволяет вызывать, например, AnimationStorage#get(String), что равно AnimationStorage#get(String, -1)
 *
 * @see AnimationStorage
 * @see AnimationStorageImpl
 */
public abstract class AbstractAnimationStorage implements AnimationStorage {
    @Override
    public AnimationStorage recreate(String name, Object identifierObject) {
        return recreate(name, Objects.hashCode(identifierObject));
    }

    @Override
    public AnimationStorage recreate(String name) {
        return recreate(name, COMMON_ANIMATION_INDEX);
    }

    @Override
    public <T> IAnimationTimer<T> get(String name, Object identifierObject) {
        return get(name, Objects.hashCode(identifierObject));
    }

    @Override
    public <T> IAnimationTimer<T> get(String name) {
        return get(name, COMMON_ANIMATION_INDEX);
    }

    /**
     * Resolves the timer through the subclass get(name, index), so any lookup or creation that
     * method performs also happens here, and then returns whatever float the timer reports at this
     * moment.
     */
    @Override
    public float getFloat(String name, int index) {
        return get(name, index).getFloat();
    }

    @Override
    public float getFloat(String name, Object identifierObject) {
        return getFloat(name, Objects.hashCode(identifierObject));
    }

    @Override
    public float getFloat(String name) {
        //-1 обозначает "далее не применяем сдвиг индекса на хеш объекта"
        return getFloat(name, COMMON_ANIMATION_INDEX);
    }

    /**
     * Follows the same path as getFloat but reads a Color from the timer instead of a float.
     */
    @Override
    public Color getColor(String name, int index) {
        return get(name, index).getColor();
    }

    @Override
    public Color getColor(String name, Object identifierObject) {
        return getColor(name, Objects.hashCode(identifierObject));
    }

    @Override
    public Color getColor(String name) {
        return getColor(name, COMMON_ANIMATION_INDEX);
    }

}
