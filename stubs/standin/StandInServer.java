// Stand-in for the host that loads the mod (Forge on a Minecraft server), and a console to try it.
package standin;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.*;
import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.IForgeRegistry;

public class StandInServer {
	public static final Map<ResourceLocation, Item> ITEMS = new LinkedHashMap<>();
	private static final CommandDispatcher<CommandSource> DISPATCHER = new CommandDispatcher<>();
	private static final World WORLD = new World(false);

	static {
		// Minecraft ships a log4j backend that shows warnings; log4j-api's simple logger does that here.
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		System.setProperty("org.apache.logging.log4j.simplelog.level", "WARN");
		try {
			load();
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	// Loads the mod that META-INF/mods.toml names from the classes beside it, in Forge's order.
	private static void load() throws Exception {
		Path toml = Paths.get(StandInServer.class.getResource("/META-INF/mods.toml").toURI()), root = toml.getParent().getParent();
		String modId = new String(Files.readAllBytes(toml), "UTF-8").replaceAll("(?s).*modId\\s*=\\s*\"([^\"]+)\".*", "$1");
		FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId);
		List<Class<?>> classes = new ArrayList<>();
		for (Object file : Files.walk(root).filter(path -> path.toString().endsWith(".class")).toArray())
			classes.add(Class.forName(root.relativize((Path) file).toString().replaceAll("\\.class$", "").replace(File.separatorChar, '.'), false,
					StandInServer.class.getClassLoader()));
		for (Class<?> type : classes)
			for (Field field : type.getDeclaredFields())
				if (field.isAnnotationPresent(CapabilityInject.class))
					CapabilityManager.INSTANCE.injections.add(field);
		for (Class<?> type : classes) {
			if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
				type.getConstructor().newInstance();
			// Every annotated class goes on the game bus; Forge also checks the annotation's mod
			// id, side and bus.
			if (type.isAnnotationPresent(Mod.EventBusSubscriber.class))
				MinecraftForge.EVENT_BUS.register(type);
		}
		// A null registry name is stored as a key here; Forge rejects it.
		IForgeRegistry<Item> items = values -> Arrays.stream(values).forEach(item -> ITEMS.put(item.getRegistryName(), item));
		context.getModEventBus().post(new RegistryEvent.Register<>(items));
		context.getModEventBus().post(new FMLCommonSetupEvent());
		// Posted once here; Minecraft posts it each time the server builds its commands.
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
	}

	public static ServerPlayerEntity join() {
		Minecraft.func_71410_x().field_71439_g = new PlayerEntity(new World(true));
		return new ServerPlayerEntity(WORLD);
	}

	public static void command(ServerPlayerEntity player, String line) throws CommandSyntaxException {
		DISPATCHER.execute(line.replaceFirst("^/", ""), new CommandSource(WORLD, player));
	}

	public static void tick(PlayerEntity player) {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
		player.field_70713_bf.values().removeIf(effect -> --effect.duration <= 0);
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
	}

	public static Item item(String id) {
		return Optional.ofNullable(ITEMS.get(new ResourceLocation(id))).orElseThrow(() -> new IllegalArgumentException("Unknown item: " + id));
	}

	// Reads lines from standard input; after each, prints what the player was sent, its slots and its effects.
	public static void main(String[] args) throws IOException {
		ServerPlayerEntity player = join();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			try {
				if (line.startsWith("/"))
					command(player, line);
				else if (words[0].equals("give"))
					player.field_71071_by.func_70441_a(new ItemStack(item(words[1])));
				else if (words[0].equals("wear"))
					player.field_71071_by.field_70460_b.set(2, new ItemStack(item(words[1])));
				else if (words[0].equals("tick"))
					for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--)
						tick(player);
				else
					System.out.println("Lines: /<command>, give <item id>, wear <item id>, tick [n]");
			} catch (Exception e) {
				System.out.println("Error: " + e.getMessage());
			}
			player.messages.forEach(message -> System.out.println(message.replaceAll("\u00A7.", "")));
			player.field_71135_a.sent.forEach(packet -> System.out.println("packet: " + packet));
			player.messages.clear();
			player.field_71135_a.sent.clear();
			List<ItemStack> slots = player.field_71071_by.slots();
			for (int i = 0; i < slots.size(); i++)
				if (!slots.get(i).func_190926_b())
					System.out.println("  slot " + i + ": " + slots.get(i));
			player.field_70713_bf.values().forEach(effect -> System.out.println("  effect: " + effect));
		}
	}
}
