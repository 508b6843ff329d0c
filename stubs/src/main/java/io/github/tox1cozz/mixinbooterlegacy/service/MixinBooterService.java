// Stand-in for MixinBooterLegacy's Mixin service (the real one runs on Forge's LaunchWrapper):
// a minimal Mixin service for launch.Launch. It is also the class provider (classes come from
// TransformingClassLoader) and the bytecode provider (class files read from the class path).
package io.github.tox1cozz.mixinbooterlegacy.service;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

/**
 * Unlike Mixin's LaunchWrapper service, this one gives no transformer provider or class tracker
 * (both null) and no platform agents, and it reads class bytes straight from the class path.
 * getTransformer and gotoDefaultPhase work only after Mixin has offered its transformer factory
 * and wired the service during MixinBootstrap.init().
 */
public class MixinBooterService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {

    private IMixinTransformerFactory transformerFactory;
    private IMixinTransformer transformer;
    private IConsumer<MixinEnvironment.Phase> phaseConsumer;

    @Override
    public String getName() {
        return "MixinBooterLegacy stand-in";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory) {
            transformerFactory = (IMixinTransformerFactory) internal;
        }
        super.offer(internal);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        this.phaseConsumer = phaseConsumer;
    }

    /** Moves Mixin to the DEFAULT phase, the one in which mixin configs are applied. */
    public void gotoDefaultPhase() {
        if (phaseConsumer == null) {
            throw new IllegalStateException("Mixin did not wire the service; call MixinBootstrap.init() first");
        }
        phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
    }

    /** The one Mixin transformer of this JVM, created on first use. */
    public synchronized IMixinTransformer getTransformer() {
        if (transformer == null) {
            if (transformerFactory == null) {
                throw new IllegalStateException("Mixin offered no transformer factory; call MixinBootstrap.init() first");
            }
            transformer = transformerFactory.createTransformer();
        }
        return transformer;
    }

    /** Logs warnings and errors to stderr, drops the rest (stdout belongs to the game). */
    @Override
    protected ILogger createLogger(String name) {
        return new LoggerAdapterConsole(name) {
            @Override
            public void log(Level level, String message, Object... params) {
                if (shown(level)) {
                    super.log(level, message, params);
                }
            }

            @Override
            public void log(Level level, String message, Throwable t) {
                if (shown(level)) {
                    super.log(level, message, t);
                }
            }

            @Override
            public void catching(Level level, Throwable t) {
                if (shown(level)) {
                    super.catching(level, t);
                }
            }
        };
    }

    private static boolean shown(Level level) {
        return level == Level.WARN || level == Level.ERROR || level == Level.FATAL;
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        // Null here, where Mixin's LaunchWrapper service returns itself, so Mixin sees no other
        // class transformers.
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        // Empty, while the LaunchWrapper service names an FML platform agent, so no agent acts on
        // the primary container.
        return Collections.emptyList();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return TransformingClassLoader.get().getResourceAsStream(name);
    }

    // IClassProvider

    @Override
    @Deprecated
    public URL[] getClassPath() {
        return TransformingClassLoader.get().getURLs();
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return findClass(name, true);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, TransformingClassLoader.get());
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, MixinBooterService.class.getClassLoader());
    }

    // IClassBytecodeProvider

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
            throws ClassNotFoundException, IOException {
        // There are no other transformers to run, so runTransformers changes nothing.
        InputStream in = getResourceAsStream(name.replace('.', '/') + ".class");
        if (in == null) {
            throw new ClassNotFoundException(name);
        }
        try {
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        } finally {
            in.close();
        }
    }
}
