// Stand-in for metalib's PlaceType: where a string stands against its x: from it, centred on it, or ending at it.
package su.ixneren.lib.api.fonts;

public enum PlaceType {
    DEFAULT, CENTERED, LEFT
}
