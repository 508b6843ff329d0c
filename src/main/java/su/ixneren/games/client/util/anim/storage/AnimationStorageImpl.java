/*
 * Keeps registered template timers by name and hands out copies keyed by "name:index". Each copy
 * is made on the first get for its key and reused after that. recreate() wipes both maps and
 * replays the initializer so the templates come back, while recreate(name, index) drops a single
 * copy so that the next get copies the template anew.
 */
package su.ixneren.games.client.util.anim.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import lombok.var;

import su.ixneren.games.client.util.anim.AnimationBroken;
import su.ixneren.games.client.util.anim.interfaces.IAnimationTimer;

public class AnimationStorageImpl extends AbstractAnimationStorage {
    private final Map<String, IAnimationTimer> name2original = new HashMap<>();
    private final Map<String, IAnimationTimer> name2animation = new HashMap<>();
    private Consumer<AnimationStorage> initializer;

    public static AnimationStorageImpl of() {
        return new AnimationStorageImpl();
    }

    @Override
    public AnimationStorage register(String name, IAnimationTimer animationTimer) {
        // Replacing a template does not touch copies already handed out; those stay until they are
        // recreated or cleared.
        name2original.put(name, animationTimer);
        return this;
    }

    /**
     * @return Пустой animationTimer, если не зарегистрирован.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> IAnimationTimer<T> get(String name, int index) {
        var id = name + ":" + index;
        var timer = name2animation.get(id);
        if (timer == null) {
            var original = name2original.get(name);
            if (original != null) {
                timer = original.copy();
                name2animation.put(id, timer);
            } else {
                // An unregistered name gets the shared AnimationBroken.INSTANCE, which is not
                // cached, so a later register still yields a real copy for that key.
                timer = AnimationBroken.INSTANCE;
            }
        }
        return timer;
    }

    @Override
    public AnimationStorage setInitializer(Consumer<AnimationStorage> initializer) {
        this.initializer = initializer;
        // Runs the new initializer at once; passing null leaves the storage empty, because
        // recreate clears both maps first.
        return recreate();
    }

    @Override
    public boolean isInitializerNull() {
        return initializer == null;
    }

    @Override
    public AnimationStorage clear() {
        name2animation.clear();
        name2original.clear();
        return this;
    }

    @Override
    public AnimationStorage recreate() {
        clear();
        if (initializer != null) {
            initializer.accept(this);
        }
        return this;
    }

    @Override
    public AnimationStorage recreate(String animationName, int identityIndex) {
        var id = animationName + ":" + identityIndex;
        name2animation.remove(id);
        return this;
    }
}
