// Stand-in for Minecraft 1.12.2's Item with Forge's registry name (stubs/, see README).
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;

/**
 * Keeps the registry and unlocalized names and the stack size; calling setRegistryName again
 * replaces the name here, where Forge throws.
 */
public class Item {
	public static final RegistryNamespaced<ResourceLocation, Item> field_150901_e = new RegistryNamespaced<ResourceLocation, Item>();
	private ResourceLocation registryName;
	private String unlocalizedName = "";
	private int maxStackSize = 64;

	public Item setRegistryName(String modId, String name) {
		registryName = new ResourceLocation(modId, name);
		return this;
	}

	public ResourceLocation getRegistryName() {
		return registryName;
	}

	public Item func_77655_b(String name) {
		unlocalizedName = name;
		return this;
	}

	public Item func_77625_d(int size) {
		maxStackSize = size;
		return this;
	}

	public String func_77658_a() {
		return "item." + unlocalizedName;
	}

	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
		return new ActionResult<ItemStack>(EnumActionResult.PASS, player.func_184586_b(hand));
	}
}
