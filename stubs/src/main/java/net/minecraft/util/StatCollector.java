// Stand-in for Minecraft 1.7.10's StatCollector: translates keys from the .lang files of the host's language
// found on the class path (assets/<domain>/lang/<lang>.lang), falling back to en_US; prints a missing key.
package net.minecraft.util;

import host.HostLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class StatCollector {
    public static String language = "en_US";
    private static Map<String, String> translations;

    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            translations = new HashMap<>();
            load("en_US");
            if (!"en_US".equals(language)) load(language);
        }
        return translations;
    }

    private static void load(String lang) {
        try {
            for (String domain : new String[]{"minecraft", "metalib", "metagames"}) {
                Enumeration<URL> urls = StatCollector.class.getClassLoader().getResources("assets/" + domain + "/lang/" + lang + ".lang");
                while (urls.hasMoreElements()) {
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            int eq = line.indexOf('=');
                            if (eq > 0 && !line.startsWith("#")) translations.put(line.substring(0, eq), line.substring(eq + 1));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** translateToLocal */
    public static String func_74838_a(String key) {
        String value = translations().get(key);
        if (value == null) {
            // Minecraft also returns the key, but prints nothing.
            HostLog.print("missing lang key: " + key);
            return key;
        }
        return value;
    }

    /** translateToLocalFormatted */
    public static String func_74837_a(String key, Object... args) {
        // A bad format string throws here, unlike Minecraft, which returns "Format error: "
        // followed by the pattern.
        return String.format(func_74838_a(key), args);
    }
}
