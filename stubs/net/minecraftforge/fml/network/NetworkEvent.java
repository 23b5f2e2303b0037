// Stand-in for Forge 36.
package net.minecraftforge.fml.network;

public class NetworkEvent {
	public static class Context {
		// The loopback handles a message on the game's own thread, so the work runs at once.
		public void enqueueWork(Runnable work) { work.run(); }

		public void setPacketHandled(boolean handled) {}
	}
}
