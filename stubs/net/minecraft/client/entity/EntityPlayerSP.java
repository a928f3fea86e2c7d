// Stand-in for Minecraft 1.12.2's client player (stubs/, see README); serverPlayer stands for its
// connection to the server.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

public class EntityPlayerSP extends EntityPlayer {
	public final EntityPlayerMP serverPlayer;

	public EntityPlayerSP(EntityPlayerMP serverPlayer) {
		super(serverPlayer.func_70005_c_());
		this.serverPlayer = serverPlayer;
	}
}
