// Stand-in for Minecraft 1.16.5.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class ServerPlayerEntity extends PlayerEntity {
	public final ServerPlayNetHandler field_71135_a = new ServerPlayNetHandler();
	public final List<String> messages = new ArrayList<>();

	public ServerPlayerEntity(World world) { super(world); }

	/**
	 * Only records the text; Minecraft sends it to the client.
	 */
	@Override public void func_146105_b(ITextComponent message, boolean actionBar) {
		messages.add((actionBar ? "action bar: " : "chat: ") + message.getString());
	}
}
