// Stand-in for Minecraft 1.12.2's ItemStack (stubs/, see README): an item, its tag, and a custom
// name kept under display/Name as the game keeps it.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Has no count or damage; with no custom name, the display name is the item's untranslated key
 * plus .name, where the game translates it.
 */
public final class ItemStack {
	public static final ItemStack field_190927_a = new ItemStack((Item) null);
	private final Item item;
	private NBTTagCompound tag;

	public ItemStack(Item item) {
		this.item = item;
	}

	public Item func_77973_b() {
		return item;
	}

	public boolean func_190926_b() {
		return item == null;
	}

	public NBTTagCompound func_77978_p() {
		return tag;
	}

	public void func_77982_d(NBTTagCompound value) {
		tag = value;
	}

	public ItemStack func_77946_l() {
		ItemStack copy = new ItemStack(item);
		copy.tag = tag == null ? null : tag.func_74737_b();
		return copy;
	}

	public ItemStack func_151001_c(String name) {
		if (tag == null) {
			tag = new NBTTagCompound();
		}
		if (!tag.func_74764_b("display")) {
			tag.func_74782_a("display", new NBTTagCompound());
		}
		tag.func_74775_l("display").func_74778_a("Name", name);
		return this;
	}

	public boolean func_82837_s() {
		return tag != null && tag.func_74775_l("display").func_74764_b("Name");
	}

	public String func_82833_r() {
		return func_82837_s() ? tag.func_74775_l("display").func_74779_i("Name") : item.func_77658_a() + ".name";
	}

	public void func_135074_t() {
		if (tag == null) {
			return;
		}
		NBTTagCompound display = tag.func_74775_l("display");
		display.func_82580_o("Name");
		if (display.func_82582_d()) {
			tag.func_82580_o("display");
		}
		if (tag.func_82582_d()) {
			tag = null;
		}
	}
}
