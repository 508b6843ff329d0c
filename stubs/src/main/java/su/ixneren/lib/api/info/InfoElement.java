// Stand-in for metalib's InfoElement: an image with lines of text under it, in an info pane.
package su.ixneren.lib.api.info;

import lombok.Builder;
import lombok.Getter;
import lombok.Singular;
import net.minecraft.util.ResourceLocation;

import java.util.List;

@Getter
@Builder
public class InfoElement {
    private final ResourceLocation image;
    @Singular
    private final List<String> lines;
}
