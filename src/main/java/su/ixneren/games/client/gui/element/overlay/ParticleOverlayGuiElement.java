/*
 * Draws one texture centred on a randomly jittered point, sized from a 200x200 target at the
 * current progress and fading out as that progress rises. A float animation that starts on its own
 * drives the progress. The second stage has auto-next set, so the animation moves on into its
 * third stage without further calls. Reaching that stage makes isDead return true.
 */
package su.ixneren.games.client.gui.element.overlay;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import su.ixneren.games.client.util.MiscUtils;
import su.ixneren.games.client.util.anim.AnimationFloat;
import su.ixneren.games.client.util.anim.Stage;
import su.ixneren.games.client.util.anim.interfaces.IAnimationTimer;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.scale.IScaleWH;
import su.ixneren.lib.api.gui.utils.scale.ScaleWH;

public class ParticleOverlayGuiElement implements OverlayGuiElement {

    private final IAnimationTimer<Float> process = AnimationFloat.of()
            .add(Stage.of(0f, 1000))
            .add(Stage.of(1f, 1000).setAutoNext(true))
            .add(Stage.of(1f, 1000))
            .setAutoStart(true);
    private final ResourceLocation location;
    private final float x;
    private final float y;
    private final IScaleWH targetSize = ScaleWH.of(200, 200);


    private ParticleOverlayGuiElement(ResourceLocation location, float x, float y, float spawnRange) {
        this.location = location;
        // The offset is spawnRange times a random float, with a random sign, so it lies between
        // -spawnRange and spawnRange. For example, spawnRange 10, nextFloat 0.3 and a false
        // nextBoolean give x - 3.
        this.x = x + (MiscUtils.random.nextBoolean() ? 1 : -1) * spawnRange * MiscUtils.random.nextFloat();
        this.y = y + (MiscUtils.random.nextBoolean() ? 1 : -1) * spawnRange * MiscUtils.random.nextFloat();
    }

    public static ParticleOverlayGuiElement of(ResourceLocation location, float x, float y, float spawnRange) {
        return new ParticleOverlayGuiElement(location, x, y, spawnRange);
    }

    @Override
    public boolean isDead() {
        // Stage index 2 is the third stage, reached after the auto-next second stage.
        return process.getCurrentStageIndex() == 2;
    }

    @Override
    public void draw() {
        float progress = this.process.getFloat();

        // Both sides are read at the current progress. Together with x and y as the centre, this
        // keeps the sprite centred while it changes size.
        float w = targetSize.getW(progress);
        float h = targetSize.getH(progress);

        // Alpha is the inverse of progress, so a progress of 0.25 draws at 0.75 opacity and a
        // progress of 1 is fully transparent.
        GL11.glColor4f(1, 1, 1, 1 - progress);
        RenderUtils.drawRect(
                x - w / 2,
                y - h / 2,
                w, h,
                location
        );
        // This restores opaque white so the fading alpha does not carry over into later draws.
        GL11.glColor4f(1, 1, 1, 1);
    }
}
