/*
 * Asking an empty storage for an unregistered name returns the AnimationBroken singleton. Chained
 * add and setCycle calls on it keep returning that same instance.
 */
package su.ixneren.games.client.util.anim.storage;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import su.ixneren.games.client.util.anim.AnimationBroken;
import su.ixneren.games.client.util.anim.Stage;

class AnimationStorageImplTest {

    @Test
    void anUnregisteredNameGivesThePlaceholderAndAChainedBuildStaysOnIt() {
        AnimationStorage animations = AnimationStorageImpl.of();

        assertSame(AnimationBroken.INSTANCE, animations.get("missing", 0).add(Stage.of(0f)).add(Stage.of(1f)).setCycle(true));
    }
}
