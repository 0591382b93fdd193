/*
 * Short tones for pickups, hits and kills, played only when constructed with enabled true.
 */
package SpaceShip4042;

import javax.microedition.media.Manager;

/**
 * Plays the game's short tones when enabled.
 */
public final class SoundPlayer {
	private boolean enabled;

	public SoundPlayer(boolean enabled) {
		this.enabled = enabled;
	}

	private void play(int note) {
		if (this.enabled) {
			try {
				// Note, 100 ms, volume 80; any failure is printed and play returns normally.
				Manager.playTone(note, 100, 80);
			} catch (Exception ex) {
				System.out.print(ex);
			}
		}
	}

	public final void playPickup() {
		play(84);
	}

	public final void playPlayerHit() {
		play(48);
	}

	public final void playKill() {
		play(72);
	}
}
