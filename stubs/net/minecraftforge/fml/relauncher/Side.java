// Stand-in for Forge's Side (stubs/, see README).
package net.minecraftforge.fml.relauncher;

/**
 * Forge's Side also has isClient and isServer methods; this stub has neither.
 */
public enum Side {
	CLIENT, SERVER
}
