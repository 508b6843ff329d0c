// Stand-in for Forge Mod Loader 1.7.10's Loader: where the game keeps its config folder.
package cpw.mods.fml.common;

import java.io.File;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    private File configDir = new File("config");

    public static Loader instance() {
        return INSTANCE;
    }

    public File getConfigDir() {
        return configDir;
    }

    public void setConfigDir(File configDir) {
        this.configDir = configDir;
    }
}
