package SpaceShip4042;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * Owns the ship sprite, its bullets and lives; a hit while powered costs the power-up instead of a
 * life.
 */
public final class Player {
	private Sprite sprite;
	private Vector bullets;
	private int x, y, animFrame, areaWidth, areaHeight, input, lives;
	private boolean canFire;
	private boolean powered;

	public final Sprite getSprite() {
		return this.sprite;
	}
	
	public final Vector getBullets() {
		return this.bullets;
	}
	
	public final void setInput(int input) {
		this.input = input;
	}

	public final int getLives() {
		return this.lives;
	}
	
	public final boolean isPowered() {
		return this.powered;
	}
	
	public Player(int areaWidth, int areaHeight) {
		try {
			this.sprite = new SpriteFactory().createShip();
			this.bullets = new Vector();
			this.x = (areaWidth - sprite.getWidth()) / 2;
			this.y = (areaHeight - sprite.getHeight()) / 2;
			this.sprite.setPosition(this.x, this.y);
			this.animFrame = 0;
			this.areaWidth = areaWidth;
			this.areaHeight = areaHeight;
			this.lives = 3;
			this.canFire = true;
			this.powered = false;
		} catch (Exception ex) {
			System.out.print(ex);
		}
	}

	public final void paint(Graphics g) {
		// draw bullets and remove them when out of bounds
		for (int i = 0; i < bullets.size(); ++i) {
			if (((Bullet) bullets.elementAt(i)).getY() >= 0) {
				((Bullet) bullets.elementAt(i)).paint(g);
			} else {
				bullets.removeElementAt(i);
				// The next bullet has moved into slot i.
				i -= 1;
			}
		}
		// draw player
		sprite.setPosition(x, y);
		sprite.paint(g);
	}
	
	/**
	 * Fires at most once until a frame sees the fire key released, since only update sets canFire
	 * back to true.
	 */
	public final void shoot() {
		// add a new bullet to the vector if we can fire
		if (canFire) {
			if (powered) {
				// Powered ships fire type 1, which Bullet maps to the alternate sprite.
				bullets.addElement(new Bullet(sprite.getX() + 22, sprite.getY(), 1));
			} else {
				bullets.addElement(new Bullet(sprite.getX() + 22, sprite.getY(), 2));
			}
			canFire = false;
		}
	}

	/**
	 * Frames 3-5 face ahead, 0-2 bank left and 6-8 bank right; animFrame cycles 0, 1, 2. Right
	 * wins when both sides are held.
	 */
	public final void update() {
		// reset frame
		sprite.setFrame(3 + animFrame);
		// update graphics and coordinates
		if ((input & GameCanvas.FIRE_PRESSED) != 0) {
        	// shoot
        	shoot();
        } else {
        	// if released then we can fire in the next frame
        	canFire = true;
        }
        // Each pressed direction moves 15 pixels, clamped with fixed margins of 60 below and 45
        // right rather than the sprite size.
        if ((input & GameCanvas.UP_PRESSED) != 0) {
            // move up
        	y = Math.max(0, y - 15);
        }
        if ((input & GameCanvas.DOWN_PRESSED) != 0) {
        	// move down
            y = Math.min(areaHeight - 60, y + 15);
        }
        if ((input & GameCanvas.LEFT_PRESSED) != 0) {
            // move left
        	x = Math.max(0, x - 15);
        	sprite.setFrame(0 + animFrame);
        }
        if ((input & GameCanvas.RIGHT_PRESSED) != 0) {
        	x = Math.min(areaWidth - 45, x + 15);
        	sprite.setFrame(6 + animFrame);
        }
        // if processed 2 cycles of animation then restart
        if (animFrame >= 2) {
        	animFrame = 0;
        } else {
        	animFrame += 1;
        }
	}

	public final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	public final void onHit() {
		// pick the hit frame from the horizontal direction, neutral when moving vertically
		if ((input & GameCanvas.UP_PRESSED) != 0 || (input & GameCanvas.DOWN_PRESSED) != 0) {
			// Hit frames 9-11 go on the current sprite; when powered it is replaced right after,
			// so the hit frame is seen only when unpowered.
			sprite.setFrame(10);
		} else {
			if ((input & GameCanvas.LEFT_PRESSED) != 0) {
				sprite.setFrame(9);
			} else if ((input & GameCanvas.RIGHT_PRESSED) != 0) {
				sprite.setFrame(11);
			} else {
				sprite.setFrame(10);
			}
		}
		// instead of killing her directly... reset to a non powerup state
		if (powered) {
			try {
				this.sprite = new SpriteFactory().createShip();
			} catch (Exception ex) {
				System.out.print(ex);
			}
			powered = false;
		} else {
			lives -= 1;
		}
	}
	
	public final void addLife() {
		lives += 1;
	}
	
	public final void powerUp() {
		try {
			this.sprite = new SpriteFactory().createPoweredShip();
			this.sprite.setPosition(this.x, this.y);
		} catch (Exception ex) {
			System.out.print(ex);
		}
		this.powered = true;
	}
}
