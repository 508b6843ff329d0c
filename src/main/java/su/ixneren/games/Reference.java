/*
 * Gathers the mod's identifying constants in one class that cannot be instantiated, so the mod id,
 * dependency string, mixin config name and proxy class names stay consistent wherever they are
 * used.
 */
package su.ixneren.games;

public class Reference {

    private Reference() {
    }

    // MetaGames info
    public static final String MOD_ID = "metagames";
    public static final String MOD_NAME = "MetaGames";
    public static final String VERSION = "1.0.0";
    public static final String MOD_GROUP = "su.ixneren.games";
    public static final String DEPENDENCIES = "required-after:metalib";
    public static final String MIXIN_CONFIG = "mixins.metagames.json";
    // Proxies location's
    public static final String SERVER_PROXY_LOCATION = MOD_GROUP + ".proxy.ServerProxy";
    public static final String CLIENT_PROXY_LOCATION = MOD_GROUP + ".proxy.ClientProxy";
    /**
     * The mod id followed by a colon, which gives "metagames:".
     */
    public static final String RESOURCE_PREFIX = MOD_ID + ":";

}
