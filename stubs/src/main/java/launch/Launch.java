// The launcher of the console run (stands in for Forge's LaunchWrapper + MixinBooterLegacy):
// boots Mixin, hands it the mixin configs of every @LateMixin loader on the class path,
// then starts host.ConsoleHost through the transforming class loader so the mixins apply.
package launch;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

import io.github.tox1cozz.mixinbooterlegacy.service.MixinBooterService;
import io.github.tox1cozz.mixinbooterlegacy.service.TransformingClassLoader;

public final class Launch {

    private static final String HOST_CLASS = "host.ConsoleHost";

    private static final String LATE_MIXIN = "Lio/github/tox1cozz/mixinbooterlegacy/LateMixin;";
    private static final String LATE_MIXIN_LOADER = "io.github.tox1cozz.mixinbooterlegacy.ILateMixinLoader";

    /** Set once Mixin is booted; Mixin can boot (and make its transformer) only once per JVM. */
    private static ClassLoader loader;

    private Launch() {
    }

    public static void main(String[] args) {
        try {
            run(args);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Boots Mixin (the first time in this JVM only), then runs host.ConsoleHost.main(args),
     * loaded through the transforming class loader, which is also made the thread's context loader.
     */
    public static void run(String[] args) throws Exception {
        ClassLoader classLoader = boot();
        Class<?> host = Class.forName(HOST_CLASS, true, classLoader);
        if (host.getClassLoader() != classLoader) {
            throw new IllegalStateException(HOST_CLASS + " was not loaded by the transforming class loader");
        }
        Thread.currentThread().setContextClassLoader(classLoader);
        Method main = host.getMethod("main", String[].class);
        try {
            main.invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Exception) {
                throw (Exception) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw e;
        }
    }

    /** Returns the transforming class loader, booting Mixin first if this JVM has not yet. */
    private static synchronized ClassLoader boot() throws Exception {
        if (loader != null) {
            return loader;
        }
        if (System.getProperty("mixin.service") == null) {
            System.setProperty("mixin.service", MixinBooterService.class.getName());
        }
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);

        ClassLoader classLoader = TransformingClassLoader.get();
        Method getMixinConfigs = Class.forName(LATE_MIXIN_LOADER, false, classLoader).getMethod("getMixinConfigs");
        for (String name : findAnnotated(LATE_MIXIN)) {
            Constructor<?> constructor = Class.forName(name, true, classLoader).getDeclaredConstructor();
            constructor.setAccessible(true);
            List<?> configs = (List<?>) getMixinConfigs.invoke(constructor.newInstance());
            for (Object config : configs) {
                Mixins.addConfiguration((String) config);
            }
        }

        ((MixinBooterService) MixinService.getService()).gotoDefaultPhase();
        loader = classLoader;
        return loader;
    }

    /**
     * Names of the classes in the class-path directories whose class file carries the annotation of this
     * descriptor (read, not loaded), as the host's loaders find @LateMixin, @Mod and the packet marks.
     */
    public static Set<String> findAnnotated(String descriptor) throws IOException {
        Set<String> found = new TreeSet<String>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File dir = new File(entry);
            if (entry.isEmpty() || !dir.isDirectory()) {
                continue;
            }
            List<Path> classFiles;
            try (Stream<Path> files = Files.walk(dir.toPath())) {
                classFiles = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classFiles) {
                try (InputStream in = Files.newInputStream(file)) {
                    ClassReader reader = new ClassReader(in);
                    if (hasAnnotation(reader, descriptor)) {
                        found.add(reader.getClassName().replace('/', '.'));
                    }
                }
            }
        }
        return found;
    }

    private static boolean hasAnnotation(ClassReader reader, String descriptor) {
        final boolean[] found = {false};
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String annotation, boolean visible) {
                if (descriptor.equals(annotation)) {
                    found[0] = true;
                }
                return null;
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return found[0];
    }
}
