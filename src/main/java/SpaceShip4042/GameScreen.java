/*
 * Runs the game on its own thread. reset builds the player, five enemies, two meteors, the sound
 * player and, on wide screens, a scrolling background, and it must run before start. Each pass of
 * run reads the keys, updates the player, resolves meteor pickups and enemy and bullet collisions,
 * spawns meteors on timers, draws and flushes the frame, then sleeps frameDelay milliseconds.
 * Score changes set speedUp, which the next frame consumes to halve the delay. Touch input moves
 * the ship on drag and fires on release.
 */
package SpaceShip4042;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public final class GameScreen extends GameCanvas implements Runnable, CommandListener {
	private mMain midlet;
	private Display display;
	private Command backCommand = new Command("", Command.BACK, 1);
	private Command menuCommand = new Command("", Command.STOP, 1);
	private Player player;
	private Enemy[] enemies;
	private Meteor lifeMeteor;
	private Meteor powerMeteor;
	private Sprite background;
	private SoundPlayer sound;
	/**
	 * Volatile because stop writes it from another thread while the loop thread reads it.
	 */
	private volatile boolean running;
	private boolean speedUp;
	private boolean largeScreen;
	/**
	 * Milliseconds slept per frame: halved on a power pickup and on each new thousand points,
	 * doubled when a powered ship is hit; for example 100 goes to 50 and then 25, and once integer
	 * halving reaches 0 it stays 0.
	 */
	private int frameDelay;
	private int lifeMeteorInterval;
	private int powerMeteorInterval;
	private int frameCount;
	private int screenWidth, screenHeight;
	private int score, scrollOffset, scrollY, lifeMeteorTimer, powerMeteorTimer;

	public GameScreen(mMain midlet) {
		super(true);
		this.setFullScreenMode(true);
		this.midlet = midlet;
		this.display = this.midlet.getDisplay();
		this.addCommand(backCommand);
		this.addCommand(menuCommand);
		this.setCommandListener(this);
	}

	public final void reset() {
		try {
			screenWidth = this.getWidth();
			screenHeight = this.getHeight();
			// The same 240-pixel width threshold selects the background, the enemy flag and the
			// sound player setting.
			largeScreen = screenWidth >= 240;
			player = new Player(screenWidth, screenHeight);
			lifeMeteor = new Meteor(screenWidth, 1);
			powerMeteor = new Meteor(screenWidth, 2);
			sound = new SoundPlayer(largeScreen);
			running = false;
			speedUp = false;
			frameDelay = 100;
			lifeMeteorInterval = 1250;
			powerMeteorInterval = 1000;
			frameCount = 0;
			score = 0;
			scrollOffset = 300;
			scrollY = 0;
			// Timers start at 750, so the first life meteor spawns after about 500 frames (1250 - 750)
			// and the first power meteor after about 250 (1000 - 750).
			lifeMeteorTimer = 750;
			powerMeteorTimer = 750;
			enemies = new Enemy[5];
			// Enemies start staggered 120 pixels apart above the top edge, at 0 down to -480, with
			// types cycling 0, 1, 2.
			enemies[0] = new Enemy(screenWidth, 0, 0, !largeScreen);
			enemies[1] = new Enemy(screenWidth, 1, -120, !largeScreen);
			enemies[2] = new Enemy(screenWidth, 2, -240, !largeScreen);
			enemies[3] = new Enemy(screenWidth, 0, -360, !largeScreen);
			enemies[4] = new Enemy(screenWidth, 1, -480, !largeScreen);
			
			if (largeScreen) {
				background = new SpriteFactory().createBackground();
			}
		} catch (Exception ex) {
			System.out.print(ex);
		}
	}
	
	public final void start() {
		running = true;
		// Each start launches a new thread; reset has already set running to false, and this sets
		// it to true so the new loop runs.
		new Thread(this).start();
	}
	
	public final void stop() {
		// The loop only checks the flag between frames, so the current frame, including its sleep,
		// still completes.
		running = false;
	}

	public final void run() {
		while (running) {
			try {
				player.setInput(getKeyStates());
				player.update();

				// background
				if (largeScreen) {
					// scrollY equals scrollOffset minus the image height, so the background slides
					// down one pixel per frame. With height 600 it starts at -300, and offset
					// wraps to 0 once it reaches 900; on that frame scrollY keeps its previous
					// value.
					if (scrollOffset >= background.getHeight() + 300) {
						scrollOffset = 0;
					} else {
						scrollY = scrollOffset - background.getHeight();
					}
				}

				// check collision with player and meteors
				boolean pickedUp = false;
				Sprite ship = this.player.getSprite();
				// The else-if lets at most one meteor be picked up per frame.
				if (lifeMeteor.getSprite().isVisible() && lifeMeteor.getSprite().collidesWith(ship, true)) {
					// despawn
					lifeMeteor.despawn();
					// extra life
					this.player.addLife();
					pickedUp = true;
				} else if (powerMeteor.getSprite().isVisible() && powerMeteor.getSprite().collidesWith(ship, true)) {
					// despawn
					powerMeteor.despawn();
					// put on transform animation
					this.player.powerUp();
					// speed up
					if (frameDelay >= 1) {
						frameDelay /= 2;
					}
					pickedUp = true;
				}
				if (pickedUp) {
					sound.playPickup();
				}

				// check collision with player and enemies
				if (checkCollision(this.player.getSprite(), false)) {
					if (this.player.isPowered()) {
						// This doubling must come before onHit, because onHit clears the powered
						// flag; it undoes the halving from the power pickup.
						frameDelay *= 2;
					}
					// powerDown
					this.player.onHit();
					sound.playPlayerHit();
				}
				
				// check if bullets hit any enemies
				for (int i = 0; i < this.player.getBullets().size(); ++i) {
					// A hit bullet is hidden but stays in the vector until it leaves the screen;
					// hidden sprites no longer report collisions.
					if (checkCollision(((Bullet) this.player.getBullets().elementAt(i)).getSprite(), true)) {
						((Bullet) this.player.getBullets().elementAt(i)).getSprite().setVisible(false);
					}
				}
				
				// The loop ends after this frame, and the score screen receives the final score.
				if (this.player.getLives() <= 0) {
					running = false;
					display.setCurrent(new ScoreScreen(midlet, score));
				}
				
				// every 1000 points increase speed
				if (speedUp) {
					speedUp = false;
					if (frameDelay >= 1) {
						frameDelay /= 2;
					}
				}
				
				// spawn the meteors on their timers while not powered up
				if (!this.player.isPowered()) {
					// The timer restarts at 0 after a spawn, so later spawns come every interval
					// plus one frames.
					if (lifeMeteorTimer >= lifeMeteorInterval) {
						lifeMeteorTimer = 0;
						lifeMeteor.spawn();
					} else {
						lifeMeteorTimer += 1;
					}
					if (powerMeteorTimer >= powerMeteorInterval) {
						powerMeteorTimer = 0;
						powerMeteor.spawn();
					} else {
						powerMeteorTimer += 1;
					}
				}
				
				// draw background
				Graphics g = this.getGraphics();
				g.setColor(0x00000000);
				g.fillRect(0, 0, this.getWidth(), this.getHeight());
				if (largeScreen) {
					background.setPosition(0, scrollY);
					background.paint(g);
				}
				
				// draw player
				this.player.paint(g);

				// draw and check if out of bounds
				for (int i = 0; i < enemies.length; ++i) {
					// An enemy is respawned once it passes 150 pixels below the screen, and one
					// that got past still visible earns 10 points.
					if (enemies[i].getY() <= screenHeight + 150) {
						enemies[i].paint(g);
					} else {
						// up the score if the enemy left the screen still visible
						if (enemies[i].getSprite().isVisible()) {
							addScore(10);
						}
						// respawn since out of bounds
						enemies[i].respawn();
					}
				}

				// draw information and controls
				g.setColor(0x00FFFFFF);
				g.drawString("SCORE: " + score, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawString("LIFE: " + this.player.getLives(), this.getWidth(), 0, Graphics.TOP | Graphics.RIGHT);
				g.drawString("MENU", 0, this.getHeight(), Graphics.BOTTOM | Graphics.LEFT);

				// draw meteors
				lifeMeteor.paint(g);
				powerMeteor.paint(g);

				// tell the device to show what we have just drawn
				this.flushGraphics();

				// increase counters
				frameCount += 1;
				scrollOffset += 1;
				
				// wait and proceed
				Thread.sleep(frameDelay);
			} catch (Exception ex) {
				System.out.print(ex);
			}
		}
	}
	
	/**
	 * Flags the speed-up whenever the points carry the score into a new thousand.
	 */
	private void addScore(int points) {
		// The check compares thousands before and after the addition: 990 plus 30 gives 1020, and
		// 1 is greater than 0, so speedUp is set.
		if ((score + points) / 1000 > score / 1000) {
			speedUp = true;
		}
		score += points;
	}

	/**
	 * Returns true at the first visible enemy overlapping the sprite. A ship contact hides that
	 * enemy. A bullet kills it for 30 points when the ship is powered or the enemy's hit count is
	 * 1 or less; otherwise the enemy only takes a hit.
	 */
	private boolean checkCollision(Sprite sprite, boolean fromBullet) {
		for (int i = 0; i < enemies.length; ++i) {
			if (enemies[i].getSprite().isVisible() && enemies[i].getSprite().collidesWith(sprite, true)) {
				if (!fromBullet) {
					enemies[i].getSprite().setVisible(false);
				} else {
					if (this.player.isPowered()) {
						enemies[i].getSprite().setVisible(false);
						addScore(30);
						sound.playKill();
					} else {
						if (enemies[i].getHits() <= 1) {
							enemies[i].getSprite().setVisible(false);
							addScore(30);
							sound.playKill();
						} else {
							enemies[i].takeHit();
						}
					}
				}
				return true;
			}
		}
		return false;
	}

	public final void commandAction(Command command, Displayable screen) {
		// Both commands lead to the menu, and getMenu also stops the game loop.
		if (command == menuCommand) {
			display.setCurrent(midlet.getMenu());
		} else if (command == backCommand) {
			display.setCurrent(midlet.getMenu());
		}
	}

	protected final void pointerDragged(int x, int y) {
		// Centres the ship on the pointer, with no clamping to the screen here.
		player.setPosition(x - player.getSprite().getWidth()/2, y - player.getSprite().getHeight()/2);
	}

	protected final void pointerPressed(int x, int y) {
	}

	protected final void pointerReleased(int x, int y) {
		// Player.shoot fires only while canFire is set, and the next update re-enables it whenever
		// the fire key is not held.
		player.shoot();
	}
}
