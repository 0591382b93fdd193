package SpaceShip4042;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Loads the game's images from the jar's resources and makes a new sprite of each on every call.
 */
public final class SpriteFactory {
	private Sprite load(String name) throws IOException {
		return new Sprite(Image.createImage(name));
	}

	public final Sprite createLargeSplash() throws IOException {
		return load("/splash_large.png");
	}

	public final Sprite createSmallSplash() throws IOException {
		return load("/splash_small.png");
	}

	public final Image createPanelFrame() throws IOException {
		return Image.createImage("/panel.png");
	}

	public final Sprite createPanel() throws IOException {
		return new Sprite(createPanelFrame());
	}

	public final Sprite createBullet() throws IOException {
		return load("/bullet.png");
	}

	public final Sprite createAltBullet() throws IOException {
		return load("/bullet_alt.png");
	}

	/**
	 * The ship's 12 frames of 45x45 pixels stand in a 4x4 grid: 0-2 bank left, 3-5 face ahead,
	 * 6-8 bank right and 9-11 show a hit.
	 */
	public final Sprite createShip() throws IOException {
		return new Sprite(Image.createImage("/ship.png"), 45, 45);
	}

	public final Sprite createPoweredShip() throws IOException {
		return new Sprite(Image.createImage("/ship_powered.png"), 45, 45);
	}

	public final Sprite createBackground() throws IOException {
		return load("/background.png");
	}

	/**
	 * Types 0, 1 and 2; small screens get the small images.
	 */
	public final Sprite createEnemy(int type, boolean small) throws IOException {
		return load("/enemy" + type + (small ? "_small.png" : ".png"));
	}

	/**
	 * Type 1 is the extra-life meteor, type 2 the power-up one.
	 */
	public final Sprite createMeteor(int type) throws IOException {
		return load("/meteor" + type + ".png");
	}
}
