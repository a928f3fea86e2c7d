// Stand-in for Minecraft 1.12.2's EntityPlayer (stubs/, see README): a name, an id and two hands.
package net.minecraft.entity.player;

import java.util.UUID;

import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ITextComponent;

/**
 * Keeps a name, a random id and two held stacks; the game takes a player's id from its profile.
 */
public abstract class EntityPlayer {
	public final Container field_71069_bz = new Container();
	private final String name;
	private final UUID id = UUID.randomUUID();
	private ItemStack mainHand = ItemStack.field_190927_a, offHand = ItemStack.field_190927_a;

	protected EntityPlayer(String name) {
		this.name = name;
	}

	public String func_70005_c_() {
		return name;
	}

	public UUID func_110124_au() {
		return id;
	}

	public ItemStack func_184586_b(EnumHand hand) {
		return hand == EnumHand.MAIN_HAND ? mainHand : offHand;
	}

	public ItemStack func_184614_ca() {
		return mainHand;
	}

	public void func_184611_a(EnumHand hand, ItemStack stack) {
		if (hand == EnumHand.MAIN_HAND) {
			mainHand = stack;
		} else {
			offHand = stack;
		}
	}

	public void func_145747_a(ITextComponent message) {
	}
}
