// Stand-in for metalib's FontTypes: the fonts the mod draws with.
package su.ixneren.lib.api.fonts;

public final class FontTypes {
    public static final CustomFont minecraftFive = new CustomFont("minecraftFive", 24);
    public static final CustomFont minecraftSeven = new CustomFont("minecraftSeven", 24);

    private FontTypes() {
    }

    public static CustomFont byName(String name) {
        return "minecraftSeven".equals(name) ? minecraftSeven : minecraftFive;
    }
}
