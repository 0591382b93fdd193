package SpaceShip4042;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Falls down the screen; a higher type takes more bullets.
 */
public final class Enemy {
	private Sprite sprite;
	private Random random = new Random();
	private int x, y, areaWidth, type, hits;

	public final Sprite getSprite() {
		return this.sprite;
	}

	public final int getY() {
		return this.y;
	}

	public final int getHits() {
		return this.hits;
	}

	public Enemy(int areaWidth, int type, int y, boolean small) {
		this.areaWidth = areaWidth;
		this.type = type;
		this.y = y;
		this.hits = type + 1;
		try {
			this.sprite = new SpriteFactory().createEnemy(type, small);
			this.x = this.random.nextInt(areaWidth - this.sprite.getWidth());
		} catch (Exception ex) {
			System.out.print(ex);
		}
	}

	public final void takeHit() {
		this.hits -= 1;
	}

	public final void paint(Graphics g) {
		this.sprite.setPosition(this.x, this.y);
		this.sprite.paint(g);
		// The enemy falls 5 pixels per paint, as a bullet climbs in Bullet.paint.
		this.y += 5;
	}

	/**
	 * Goes back 600 pixels, the length of GameScreen's five enemies 120 apart, so the spacing stays.
	 */
	public final void respawn() {
		this.y -= 600;
		this.x = this.random.nextInt(this.areaWidth - this.sprite.getWidth());
		this.hits = this.type + 1;
		this.sprite.setVisible(true);
	}
}
