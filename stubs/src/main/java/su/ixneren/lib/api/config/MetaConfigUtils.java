// Stand-in for metalib's config loader: on first start writes config/<dir>/<name>.json under the game folder with every
// @MetaConfigField (a @MetaConfigCategory class as a nested object); on later starts reads the edited values back
// into the static fields, then writes the file again so that it holds every field.
package su.ixneren.lib.api.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializer;
import cpw.mods.fml.common.Loader;
import net.minecraft.util.ResourceLocation;
import su.ixneren.lib.api.config.annotations.MetaConfig;
import su.ixneren.lib.api.config.annotations.MetaConfigCategory;
import su.ixneren.lib.api.config.annotations.MetaConfigField;
import su.ixneren.lib.api.fonts.CustomFont;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.gui.utils.scale.IScaleWH;
import su.ixneren.lib.api.gui.utils.scale.ScaleValue;
import su.ixneren.lib.api.gui.utils.scale.ScaleWH;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class MetaConfigUtils {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping()
            .registerTypeAdapter(ResourceLocation.class, (JsonSerializer<ResourceLocation>) (src, type, ctx) -> new JsonPrimitive(src.toString()))
            .registerTypeAdapter(ResourceLocation.class, (JsonDeserializer<ResourceLocation>) (json, type, ctx) -> new ResourceLocation(json.getAsString()))
            .registerTypeAdapter(CustomFont.class, (JsonSerializer<CustomFont>) (src, type, ctx) -> new JsonPrimitive(src.getName()))
            .registerTypeAdapter(CustomFont.class, (JsonDeserializer<CustomFont>) (json, type, ctx) -> FontTypes.byName(json.getAsString()))
            .registerTypeAdapter(ScaleValue.class, (JsonSerializer<ScaleValue>) (src, type, ctx) -> new JsonPrimitive(src.getValue()))
            .registerTypeAdapter(ScaleValue.class, (JsonDeserializer<ScaleValue>) (json, type, ctx) -> ScaleValue.of(json.getAsFloat()))
            .registerTypeHierarchyAdapter(IScaleWH.class, (JsonSerializer<IScaleWH>) (src, type, ctx) -> {
                JsonObject object = new JsonObject();
                object.addProperty("width", src.getWidth());
                object.addProperty("height", src.getHeight());
                return object;
            })
            .registerTypeAdapter(IScaleWH.class, (JsonDeserializer<IScaleWH>) (json, type, ctx) ->
                    ScaleWH.of(json.getAsJsonObject().get("width").getAsFloat(), json.getAsJsonObject().get("height").getAsFloat()))
            .create();

    private MetaConfigUtils() {
    }

    public static void loadStaticMapConfig(Class<?> configClass) {
        MetaConfig config = configClass.getAnnotation(MetaConfig.class);
        File file = new File(new File(Loader.instance().getConfigDir(), config.dir()), config.name() + ".json");
        try {
            if (file.isFile()) {
                read(configClass, new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
            }
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), GSON.toJson(write(configClass)).getBytes(StandardCharsets.UTF_8));
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException("Config " + file + " could not be loaded", e);
        }
    }

    private static void read(Class<?> configClass, JsonObject json) throws IllegalAccessException {
        for (Field field : configClass.getDeclaredFields()) {
            if (isConfigField(field) && json.has(field.getName())) {
                field.setAccessible(true);
                field.set(null, GSON.fromJson(json.get(field.getName()), field.getGenericType()));
            }
        }
        for (Class<?> category : configClass.getDeclaredClasses()) {
            JsonElement nested = json.get(category.getSimpleName());
            if (category.isAnnotationPresent(MetaConfigCategory.class) && nested != null && nested.isJsonObject()) {
                read(category, nested.getAsJsonObject());
            }
        }
    }

    private static JsonObject write(Class<?> configClass) throws IllegalAccessException {
        JsonObject json = new JsonObject();
        for (Field field : configClass.getDeclaredFields()) {
            if (isConfigField(field)) {
                field.setAccessible(true);
                json.add(field.getName(), GSON.toJsonTree(field.get(null), field.getGenericType()));
            }
        }
        for (Class<?> category : configClass.getDeclaredClasses()) {
            if (category.isAnnotationPresent(MetaConfigCategory.class)) {
                json.add(category.getSimpleName(), write(category));
            }
        }
        return json;
    }

    private static boolean isConfigField(Field field) {
        return field.isAnnotationPresent(MetaConfigField.class) && Modifier.isStatic(field.getModifiers());
    }
}
