/*
 * Declares a named store of animation timers: a template is registered once under a name, and
 * separate timers are then fetched per name and index, per identifier object, or at the shared
 * index. recreate discards stored timers, and setInitializer supplies the code that registers
 * templates again.
 */
package su.ixneren.games.client.util.anim.storage;

import java.awt.Color;
import java.util.function.Consumer;

import su.ixneren.games.client.util.anim.interfaces.IAnimationTimer;

/**
 * Позволяет создать и удобно управлять анимациями, которые в рамках одного экрана
 * могут понадобится более чем в одном экземпляре.
 *
 * @see AnimationStorageImpl
 * @see AbstractAnimationStorage
 */
public interface AnimationStorage {
    /**
     * Index used when no identifier is given, so every call without an index or object lands on
     * this one slot.
     */
    int COMMON_ANIMATION_INDEX = -1;

    AnimationStorage register(String name, IAnimationTimer animationTimer);

    <T> IAnimationTimer<T> get(String name, int index);

    <T> IAnimationTimer<T> get(String name, Object identifierObject);

    <T> IAnimationTimer<T> get(String name);

    float getFloat(String name, int index);

    float getFloat(String name, Object identifierObject);

    float getFloat(String name);

    Color getColor(String name, int index);

    Color getColor(String name, Object identifierObject);

    Color getColor(String name);

    AnimationStorage setInitializer(Consumer<AnimationStorage> initializer);

    boolean isInitializerNull();

    AnimationStorage clear();

    AnimationStorage recreate();

    AnimationStorage recreate(String animationName, int identityIndex);

    AnimationStorage recreate(String animationName, Object identityObject);

    AnimationStorage recreate(String animationName);

}
