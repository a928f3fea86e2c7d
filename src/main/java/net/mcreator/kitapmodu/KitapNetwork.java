/*
 * Creates the mod's network channel and registers four message types under fixed discriminators,
 * three handled on the server and one on the client. Registration runs in the static block, that
 * is when the class is first loaded.
 */
package net.mcreator.kitapmodu;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public class KitapNetwork {
    public static final SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel("kitapmodu_ch");

    static {
        // The numbers 0 to 3 identify each message type on the wire, so client and server must
        // register the same type under the same number.
        INSTANCE.registerMessage(MessageSaveBook.Handler.class, MessageSaveBook.class, 0, Side.SERVER);
        INSTANCE.registerMessage(MessageSetLanguage.Handler.class, MessageSetLanguage.class, 1, Side.SERVER);
        INSTANCE.registerMessage(MessageChatEffect.Handler.class, MessageChatEffect.class, 2, Side.SERVER);
        INSTANCE.registerMessage(MessagePlayEffectClient.Handler.class, MessagePlayEffectClient.class, 3, Side.CLIENT);
    }
}
