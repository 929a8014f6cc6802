// Stand-in of Forge 1.20.1's mod loading: reads a mod jar (or class folder) and starts the mods in it as Forge does.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URLClassLoader;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private ModLoader() {
    }

    /**
     * Reads META-INF/mods.toml, constructs each @Mod class, posts the registry event on its bus,
     * loads its configs from config/ under gameDir, and registers its client event subscribers.
     */
    public static List<ModLoadingContext> load(Path modFile, Path gameDir) throws IOException, ReflectiveOperationException {
        Map<String, FMLJavaModLoadingContext> mods = new LinkedHashMap<>();
        List<Class<?>> classes = new ArrayList<>();
        try (FileSystem jar = Files.isDirectory(modFile) ? null : FileSystems.newFileSystem(modFile)) {
            Path root = jar == null ? modFile : jar.getPath("/");
            Path modsToml = root.resolve("META-INF/mods.toml");
            if (!Files.exists(modsToml)) {
                throw new IllegalArgumentException(modFile + " is not a mod: it has no META-INF/mods.toml");
            }
            String jarVersion = jarVersion(root.resolve("META-INF/MANIFEST.MF"));
            try (Reader reader = Files.newBufferedReader(modsToml)) {
                List<Config> entries = new TomlParser().parse(reader).get("mods");
                for (Config entry : entries) {
                    String modId = entry.get("modId");
                    mods.put(modId, new FMLJavaModLoadingContext());
                    System.out.println("Loading mod " + modId + " version " + entry.<String>get("version").replace("${file.jarVersion}", jarVersion));
                }
            }
            ClassLoader loader = new URLClassLoader(new URL[] {modFile.toUri().toURL()}, ModLoader.class.getClassLoader());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(".class", "").replace('/', '.');
                    classes.add(Class.forName(name, false, loader));
                }
            }
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                FMLJavaModLoadingContext context = mods.get(mod.value());
                ModLoadingContext.current = context;
                type.getDeclaredConstructor().newInstance();
                // Forge posts RegisterEvent once per registry, naming that registry, and only
                // after every mod is constructed; this stub posts one bare event on each mod's bus
                // right after that mod's constructor.
                context.getModEventBus().post(new RegisterEvent());
                for (ModConfig config : context.configs) {
                    config.spec().load(gameDir.resolve("config").resolve(config.fileName()));
                }
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Forge registers these subscribers while constructing each mod; this stub registers
            // them only after every mod is built, and only for classes that list the client dist.
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? mods.get(subscriber.modid()).getModEventBus() : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        return new ArrayList<>(mods.values());
    }

    private static String jarVersion(Path manifest) throws IOException {
        if (!Files.exists(manifest)) {
            return "NONE";
        }
        try (InputStream in = Files.newInputStream(manifest)) {
            String version = new Manifest(in).getMainAttributes().getValue("Implementation-Version");
            return version == null ? "NONE" : version;
        }
    }
}
