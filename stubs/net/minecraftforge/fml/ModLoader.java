// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraftforge.fml;

import com.mojang.brigadier.CommandDispatcher;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

// Loads the one mod whose META-INF/mods.toml is on the classpath, as Forge does.
public class ModLoader {
    public static String modId;
    public static Object mod;
    public static final IEventBus modBus = new EventBus();
    // The client registration events as the mod filled them (posted only for Dist.CLIENT).
    public static EntityRenderersEvent.RegisterRenderers renderers;
    public static RegisterColorHandlersEvent.Item itemColors;
    public static RegisterKeyMappingsEvent keyMappings;

    // Runs once per program; later calls do nothing.
    public static synchronized void load(Dist side) {
        if (mod != null) return;
        try {
            URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("no META-INF/mods.toml on the classpath");
            String text = new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8);
            // The first modId after [[mods]] (the dependency tables name other mods).
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text.substring(Math.max(0, text.indexOf("[[mods]]"))));
            if (!m.find()) throw new IllegalStateException("no modId in " + toml);
            // Only this one mod is loaded, and its modId is found with a regular expression
            // instead of a TOML parser; Forge parses the whole file and loads every mod it lists.
            modId = m.group(1);

            Class<?> modClass = null;
            List<Class<?>> subscribers = new ArrayList<>();
            for (String name : annotatedClasses(toml)) {
                Class<?> c;
                try { c = Class.forName(name, false, ModLoader.class.getClassLoader()); } catch (Throwable t) { continue; }
                Mod a = c.getAnnotation(Mod.class);
                if (a != null && a.value().equals(modId)) modClass = c;
                Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (s != null && (s.modid().isEmpty() || s.modid().equals(modId)) && Arrays.asList(s.value()).contains(side)) subscribers.add(c);
            }
            if (modClass == null) throw new IllegalStateException("no class annotated @Mod(\"" + modId + "\")");

            new FMLJavaModLoadingContext(modBus);
            mod = modClass.getDeclaredConstructor().newInstance();
            for (Class<?> c : subscribers)
                (c.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw e instanceof RuntimeException r ? r : new RuntimeException(e);
        }

        // The host's own entries are there before any mod registers.
        Blocks.BY_NAME.forEach(ForgeRegistries.BLOCKS::register);
        Items.BY_NAME.forEach(ForgeRegistries.ITEMS::register);
        for (int i = 0; i < ForgeRegistries.ALL.size(); i++) modBus.post(new RegisterEvent(ForgeRegistries.ALL.get(i)));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new EntityAttributeModificationEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        // These setup events run in sequence on the calling thread, whereas Forge dispatches
        // FMLCommonSetupEvent and FMLClientSetupEvent to mods in parallel.
        modBus.post(new FMLCommonSetupEvent());
        if (side == Dist.CLIENT) {
            modBus.post(renderers = new EntityRenderersEvent.RegisterRenderers());
            modBus.post(itemColors = new RegisterColorHandlersEvent.Item());
            modBus.post(keyMappings = new RegisterKeyMappingsEvent());
            modBus.post(new FMLClientSetupEvent());
        }
    }

    // The start program calls this when the server starts, with the server's command dispatcher.
    public static void serverStarting(CommandDispatcher<CommandSourceStack> dispatcher) {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    // Classes in the directory or jar that holds mods.toml whose bytes name the @Mod annotations
    // (sorted by name, so registration order is stable).
    private static List<String> annotatedClasses(URL toml) throws Exception {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile();
            for (JarEntry e : Collections.list(jar.entries()))
                if (e.getName().endsWith(".class") && marked(jar.getInputStream(e).readAllBytes())) names.add(e.getName());
        } else {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : (Iterable<Path>) files::iterator)
                    if (p.toString().endsWith(".class") && marked(Files.readAllBytes(p))) names.add(root.relativize(p).toString().replace('\\', '/'));
            }
        }
        names.replaceAll(n -> n.substring(0, n.length() - 6).replace('/', '.'));
        Collections.sort(names);
        return names;
    }

    private static boolean marked(byte[] classFile) {
        // A class counts when its bytes contain this descriptor prefix anywhere, so a class that
        // only refers to Mod or Mod.EventBusSubscriber also matches; Forge reads the annotations
        // with a class-file scanner.
        return new String(classFile, StandardCharsets.ISO_8859_1).contains("Lnet/minecraftforge/fml/common/Mod");
    }
}
