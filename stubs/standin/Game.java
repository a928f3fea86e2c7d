// Stand-in for the game's side of a session (stubs/, see README): one server with two players,
// player one's client in this process, and the mods on the classpath loaded the way Forge loads
// them (their @Mod.EventHandler methods, then the item registry event), once.
package standin;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

public final class Game {
	private static boolean modsLoaded;
	public final MinecraftServer server = new MinecraftServer();
	public final EntityPlayerMP one = new EntityPlayerMP(server, "Player1"), two = new EntityPlayerMP(server, "Player2");
	public final EntityPlayerSP client = new EntityPlayerSP(one);
	public final Minecraft mc = new Minecraft(client);

	private Game() {
		// The server's changes to player one's inventory reach the client as a copy.
		one.field_71069_bz.sync = () -> client.func_184611_a(EnumHand.MAIN_HAND, one.func_184614_ca().func_77946_l());
	}

	public static synchronized Game start() throws Exception {
		if (!modsLoaded) {
			loadMods();
			modsLoaded = true;
		}
		return new Game();
	}

	private static void loadMods() throws Exception {
		Path classes = new File(Game.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toPath();
		List<Path> files;
		try (Stream<Path> walk = Files.walk(classes)) {
			files = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
		}
		for (Path file : files) {
			String name = classes.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
			Class<?> type = Class.forName(name, false, Game.class.getClassLoader());
			if (!type.isAnnotationPresent(Mod.class)) {
				continue;
			}
			Object mod = type.newInstance();
			for (Method m : type.getMethods()) {
				// Only preinit handlers run here, whereas Forge also sends init and postinit
				// events to @Mod.EventHandler methods.
				if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0] == FMLPreInitializationEvent.class) {
					m.invoke(mod, new FMLPreInitializationEvent(Side.CLIENT));
				}
			}
		}
		MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<Item>(item -> Item.field_150901_e.func_82595_a(item.getRegistryName(), item)));
	}

	/** Puts a new stack of the registered item in player one's hand. */
	public void hold(String itemName) {
		String[] name = itemName.split(":");
		one.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Item.field_150901_e.func_82594_a(new ResourceLocation(name[0], name[1]))));
		one.field_71069_bz.func_75142_b();
	}

	/** Player one right-clicks what the hand holds, on the client and then on the server. */
	public void rightClick() {
		client.func_184614_ca().func_77973_b().func_77659_a(new World(true), client, EnumHand.MAIN_HAND);
		one.func_184614_ca().func_77973_b().func_77659_a(one.func_71121_q(), one, EnumHand.MAIN_HAND);
	}

	public GuiScreen screen() {
		return mc.field_71462_r;
	}

	/**
	 * Posts once per call, unlike Forge, which posts ClientTickEvent at both the START and END
	 * phases of a tick.
	 */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
	}
}
