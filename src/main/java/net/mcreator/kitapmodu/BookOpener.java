/*
 * Shows a new CustomBookGui, built from the given player and item stack, as the client's current
 * screen.
 */
package net.mcreator.kitapmodu;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class BookOpener {
	
    public static void open(EntityPlayer player, ItemStack stack) {
        Minecraft.func_71410_x().func_147108_a(new CustomBookGui(player, stack));
    }
    
}
