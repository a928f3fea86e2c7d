// Stand-in for Forge's ByteBufUtils (stubs/, see README): a string is a VarInt byte length, then
// its UTF-8 bytes.
package net.minecraftforge.fml.common.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

public class ByteBufUtils {
	public static void writeUTF8String(ByteBuf to, String string) {
		byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
		int length = bytes.length;
		while ((length & ~0x7F) != 0) {
			to.writeByte((length & 0x7F) | 0x80);
			length >>>= 7;
		}
		to.writeByte(length);
		to.writeBytes(bytes);
	}

	public static String readUTF8String(ByteBuf from) {
		int length = 0;
		// Forge limits the length prefix to two VarInt bytes; this loop takes any.
		for (int shift = 0;; shift += 7) {
			byte b = from.readByte();
			length |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) {
				break;
			}
		}
		return from.readBytes(length).toString(StandardCharsets.UTF_8);
	}
}
