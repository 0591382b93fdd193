/*
 * A pickup that stays hidden until spawn puts it just above the screen at a random column. It then
 * drifts down 5 pixels on each paint until despawn hides it.
 */
package SpaceShip4042;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Type 1 gives a life, type 2 the power-up; hidden until spawned.
 */
public final class Meteor {
	private Sprite sprite;
	private Random random = new Random();
	private int x, y, areaWidth;

	public final Sprite getSprite() {
		return this.sprite;
	}

	public Meteor(int areaWidth, int type) {
		this.areaWidth = areaWidth;
		try {
			this.sprite = new SpriteFactory().createMeteor(type);
			this.sprite.setVisible(false);
		} catch (Exception ex) {
			System.out.print(ex);
		}
	}

	public final void spawn() {
		// nextInt needs a bound above zero, so the area must be wider than the sprite; the image
		// then always fits inside it.
		this.x = this.random.nextInt(this.areaWidth - this.sprite.getWidth());
		this.y = -this.sprite.getHeight();
		this.sprite.setVisible(true);
	}

	public final void despawn() {
		this.sprite.setVisible(false);
	}

	public final void paint(Graphics g) {
		this.sprite.setPosition(this.x, this.y);
		this.sprite.paint(g);
		this.y += 5;
	}
}
