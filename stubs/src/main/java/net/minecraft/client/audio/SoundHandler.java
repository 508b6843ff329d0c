// Stand-in for Minecraft 1.7.10's SoundHandler (the sound device): prints each sound played, and a sound that no
// sounds.json on the class path names.
package net.minecraft.client.audio;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import host.HostLog;
import net.minecraft.util.ResourceLocation;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public class SoundHandler {
    private Set<String> known;

    /** playSound */
    public void func_147682_a(ISound sound) {
        // Plays nothing and only prints the location, unlike Minecraft, which hands the sound to
        // its sound system.
        ResourceLocation location = sound.func_147650_b();
        HostLog.print("sound: " + location);
        if (!known().contains(location.toString())) {
            HostLog.print("missing sound: " + location);
        }
    }

    private Set<String> known() {
        if (known == null) {
            known = new HashSet<>();
            // Only these three domains are searched, unlike Minecraft, which reads sounds.json
            // from every domain its resources hold.
            for (String domain : new String[]{"minecraft", "metalib", "metagames"}) {
                try {
                    Enumeration<URL> urls = getClass().getClassLoader().getResources("assets/" + domain + "/sounds.json");
                    while (urls.hasMoreElements()) {
                        try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                            JsonObject sounds = new JsonParser().parse(reader).getAsJsonObject();
                            sounds.keySet().forEach(name -> known.add(domain + ":" + name));
                        }
                    }
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return known;
    }
}
