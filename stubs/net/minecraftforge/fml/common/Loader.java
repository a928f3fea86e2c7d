// Stand-in for Forge's Loader (stubs/, see README): the stand-in game's folder is target/run.
package net.minecraftforge.fml.common;

import java.io.File;

public class Loader {
	private static final Loader INSTANCE = new Loader();

	public static Loader instance() {
		return INSTANCE;
	}

	public File getConfigDir() {
		return new File("target/run/config");
	}
}
