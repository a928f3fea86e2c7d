/*
 * Registers this object on the Forge event bus so that item registration and the per-tick photo
 * update reach it. On the client it also registers the sound-volume handler. Both book items share
 * one item class whose right-click opens the book only on the side where world.field_72995_K is
 * true.
 */
package net.mcreator.kitapmodu;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Modun girisi: ag kanalini yukler, yazilabilir kitabi (kitap) ve imzali kitabi (imzalanmiskitap)
 * kaydeder; istemcide ses seviyelerini ve fotograf dokularini baglar.
 */
@Mod(modid = Kitapmodu.MODID)
public class Kitapmodu {
	/**
	 * Registry namespace for both items, giving kitapmodu:kitap and kitapmodu:imzalanmiskitap.
	 */
	public static final String MODID = "kitapmodu";

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		// KitapNetwork yuklenince kanal acilir ve dort mesaj kaydedilir
		SimpleNetworkWrapper channel = KitapNetwork.INSTANCE;
		// Without this registration registerItems and onClientTick would receive no events.
		MinecraftForge.EVENT_BUS.register(this);
		// The sound handler is registered only on the client side.
		if (event.getSide() == Side.CLIENT) {
			MinecraftForge.EVENT_BUS.register(new PlaySoundVolumes());
		}
	}

	@SubscribeEvent
	public void registerItems(RegistryEvent.Register<Item> event) {
		// The two items differ only in their name.
		event.getRegistry().registerAll(new BookItem("kitap"), new BookItem("imzalanmiskitap"));
	}

	@SubscribeEvent
	public void onClientTick(TickEvent.ClientTickEvent event) {
		// No phase check, so PhotoManager.tick runs for both the START and the END event of each
		// client tick.
		PhotoManager.tick();
	}

	private static class BookItem extends Item {
		BookItem(String name) {
			setRegistryName(MODID, name);
			func_77655_b(name);
			func_77625_d(1);
		}

		@Override
		public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
			ItemStack stack = player.func_184586_b(hand);
			// On the other side nothing opens, but both sides return SUCCESS with the held stack
			// unchanged.
			if (world.field_72995_K) {
				BookOpener.open(player, stack);
			}
			return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
		}
	}
}
