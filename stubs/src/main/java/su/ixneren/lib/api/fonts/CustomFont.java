// Stand-in for metalib's CustomFont: a named font with its base size.
package su.ixneren.lib.api.fonts;

public class CustomFont {
    private final String name;
    private final float size;

    public CustomFont(String name, float size) {
        this.name = name;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public float getSize() {
        return size;
    }
}
