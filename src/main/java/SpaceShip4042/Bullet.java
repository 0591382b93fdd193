/*
 * Models one shot that travels straight up the screen: the constructor picks the sprite from the
 * type (2 gives the normal bullet, any other value the alternate one), and each paint call draws
 * it and then advances it.
 */
package SpaceShip4042;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Bullet {
	private Sprite sprite;
	private int x, y;
	
	public final Sprite getSprite() {
		return this.sprite;
	}
	
	public final int getY() {
		return y;
	}
	
	public Bullet(int x, int y, int type) {
		// set coordinates of each new bullet
		this.x = x;
		this.y = y;
		try {
			SpriteFactory factory = new SpriteFactory();
			if (type == 2) {
				this.sprite = factory.createBullet();
			} else {
				this.sprite = factory.createAltBullet();
			}
		} catch (Exception ex) {
			System.out.print(ex);
		}
	}
	
	public final void paint(Graphics g) {
		// render the bullet and set counters
		sprite.setPosition(x, y);
		sprite.paint(g);
		// Moving after drawing means the next frame shows the bullet 20 pixels higher, and Player
		// drops it once y falls below 0.
		y -= 20;
	}
}
