// Stand-in for the global property store ("blackboard") that LaunchWrapper gives Mixin:
// one map of named properties for the whole JVM.
package io.github.tox1cozz.mixinbooterlegacy.service;

import java.util.HashMap;
import java.util.Map;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

/**
 * Properties sit in a static map of this class keyed by name, not in LaunchWrapper's
 * Launch.blackboard, so keys made twice from one name reach one entry.
 */
public class GlobalPropertyService implements IGlobalPropertyService {

    private static final Map<String, Object> PROPERTIES = new HashMap<String, Object>();

    private static final class Key implements IPropertyKey {
        private final String name;

        Key(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    @Override
    public IPropertyKey resolveKey(String name) {
        return new Key(name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key) {
        synchronized (PROPERTIES) {
            return (T) PROPERTIES.get(key.toString());
        }
    }

    @Override
    public void setProperty(IPropertyKey key, Object value) {
        synchronized (PROPERTIES) {
            PROPERTIES.put(key.toString(), value);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        synchronized (PROPERTIES) {
            Object value = PROPERTIES.get(key.toString());
            return value != null ? (T) value : defaultValue;
        }
    }

    @Override
    public String getPropertyString(IPropertyKey key, String defaultValue) {
        synchronized (PROPERTIES) {
            Object value = PROPERTIES.get(key.toString());
            return value != null ? value.toString() : defaultValue;
        }
    }
}
