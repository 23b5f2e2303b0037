// Stand-in for Minecraft 1.16.5.
package net.minecraft.potion;

public class EffectInstance {
	public final Effect effect;
	public int duration;
	public final int amplifier;

	/**
	 * Drops ambient and showParticles; Minecraft keeps them.
	 */
	public EffectInstance(Effect effect, int duration, int amplifier, boolean ambient, boolean showParticles) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	@Override public String toString() { return effect + " " + amplifier + ", " + duration + " ticks"; }
}
